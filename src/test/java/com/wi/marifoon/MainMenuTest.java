/*
 * Reaches the main menu through the launch chain and taps each tile with synthetic touch events,
 * reading back the intent it starts. It also checks the banner against a stored ad click and
 * checks bookmark ordering directly on the database. Each test starts with a fresh
 * BookmarkDatabase singleton.
 */
package com.wi.marifoon;

import static com.wi.marifoon.AppTesting.nextStartedIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wi.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.common.database.BookmarkDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private MainMenuActivity menu;
    private RecyclerView grid;

    @Before
    public void setUp() {
        // This must run before startApp, so that the app and the test share a new database instead
        // of one closed with the previous test's application.
        AppTesting.resetDatabase();
        menu = AppTesting.startApp();
        grid = menu.findViewById(R.id.item_list);
    }

    private void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a single tap for a GestureDetector.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private Intent tapTile(int position) {
        // Works only for a position that is currently laid out; findViewByPosition returns null
        // otherwise.
        View tile = grid.getLayoutManager().findViewByPosition(position);
        tap(tile.getLeft() + tile.getWidth() / 2f, tile.getTop() + tile.getHeight() / 2f);
        // Null when the tap started no activity.
        return nextStartedIntent();
    }

    private String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreens() {
        assertEquals(4, grid.getChildCount());
        assertEquals(HandbookActivity.class.getName(), screenOf(tapTile(0)));
        assertEquals(StudieFilterActivity.class.getName(), screenOf(tapTile(1)));
        assertEquals(SettingsActivity.class.getName(), screenOf(tapTile(3)));

        // With no bookmarks, tile 2 starts nothing and shows a toast instead.
        assertNull(tapTile(2));
        assertEquals(menu.getString(R.string.keine_lesezeichen), ShadowToast.getTextOfLatestToast());

        BookmarkDatabase db = BookmarkDatabase.getInstance(menu);
        // Stored out of order so that the extra must show the numeric order 3, 12.
        db.setBookmarked("12", true);
        db.setBookmarked("3", true);
        Intent quiz = tapTile(2);
        assertEquals(ShowQuestionsActivity.class.getName(), screenOf(quiz));
        assertEquals(Arrays.asList("3", "12"), quiz.getStringArrayListExtra(ShowQuestionsActivity.EXTRA_QUESTIONS));
        assertEquals("Bladwijzers", quiz.getStringExtra(ShowQuestionsActivity.EXTRA_TITLE));

        // A tap below the tiles starts nothing.
        tap(10, grid.getHeight() - 1);
        assertNull(nextStartedIntent());
    }

    @Test
    public void bannerHidesAfterAnAdClick() {
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        View banner = controller.get().findViewById(R.id.ad_view_main_menu);
        assertEquals(View.VISIBLE, banner.getVisibility());

        AppUtils.markAdClicked(menu);
        // The banner is expected to react on resume, so the lifecycle is cycled after the click
        // time is stored.
        controller.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bookmarksAreListedInNumberOrder() {
        BookmarkDatabase db = BookmarkDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Storing 10 before 9 and 2 checks numeric rather than text sorting. Unbookmarking 9
        // checks that 0 counts as not bookmarked.
        db.setBookmarked("10", true);
        db.setBookmarked("9", true);
        db.setBookmarked("2", true);
        db.setBookmarked("9", false);
        assertTrue(db.isBookmarked("10"));
        assertFalse(db.isBookmarked("9"));
        assertEquals(Arrays.asList("2", "10"), db.getBookmarkedQuestions());
    }
}
