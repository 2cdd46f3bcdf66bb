/*
 * Opens HandbookActivity and checks its titles and the asset page it loaded. It then scrolls the
 * page, destroys the activity and expects a fresh instance to come back at the same scroll offset.
 */
package com.wi.marifoon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HandbookTest {

    @Test
    public void handbookShowsThePageAndKeepsItsPlace() throws IOException {
        ActivityController<HandbookActivity> controller = Robolectric.buildActivity(HandbookActivity.class).setup();
        HandbookActivity handbook = controller.get();
        assertEquals("Handboek", handbook.getSupportActionBar().getTitle());
        assertEquals("Basiscertificaat Marifonie", handbook.getSupportActionBar().getSubtitle());
        WebView page = handbook.findViewById(R.id.wv_handbook);
        assertEquals("file:///android_asset/handboek.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset throws IOException if the page is not packaged, which fails the test.
        handbook.getAssets().open("handboek.html").close();

        page.scrollTo(0, 400);
        controller.pause().stop().destroy();

        HandbookActivity reopened = Robolectric.buildActivity(HandbookActivity.class).setup().get();
        // Runs the main looper's posted tasks for 300 ms before the scroll offset is read.
        AppTesting.idle(300);
        assertEquals(400, ((WebView) reopened.findViewById(R.id.wv_handbook)).getScrollY());
    }
}
