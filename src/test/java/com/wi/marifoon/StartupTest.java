/*
 * Checks the startup screen's path through ad consent to the main menu. With a stored status it
 * opens the menu without a dialog; on first start it shows a form and saves the chosen status.
 * Without a network, a failed status update or form load still leads to the menu. The options
 * menu's about entry and consent entry are also checked, as is the one-time filling of the
 * bookmark table. Each test starts from a reset database.
 */
package com.wi.marifoon;

import static com.wi.marifoon.AppTesting.idle;
import static com.wi.marifoon.AppTesting.nextStartedIntent;
import static com.wi.marifoon.AppTesting.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.wi.marifoon.menu.KtAboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

import app.common.database.BookmarkDatabase;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() {
        // Row counts below depend on an empty table at the start of each test.
        AppTesting.resetDatabase();
    }

    private ConsentStatus storedConsent() {
        return ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).getConsentStatus();
    }

    @Test
    public void storedConsentOpensMainMenuAndFillsTheTableOnce() {
        // With a status already stored, startup must skip the form, so no dialog appears.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(1000);
        openStarted(MainMenuActivity.class);
        assertTrue(startup.isFinishing());
        BookmarkDatabase db = BookmarkDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The first start fills the table with 300 rows.
        assertEquals(300, db.getRowCount());

        // More than 100 rows: a later start does not fill again.
        AppTesting.startApp();
        assertEquals(300, db.getRowCount());
    }

    @Test
    public void firstStartAsksForConsentAndStoresTheChoice() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // While the form is showing, no other activity has been started.
        assertNull(nextStartedIntent());

        // The form lists its choices in the order the builder added them; here item 1 stores
        // NON_PERSONALIZED, as the next line checks.
        shadowOf(form).clickOnItem(1);
        assertEquals(ConsentStatus.NON_PERSONALIZED, storedConsent());
        idle(1000);
        openStarted(MainMenuActivity.class);
        assertTrue(startup.isFinishing());
    }

    @Test
    public void failedConsentStepsStillOpenMainMenu() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The current network info is kept so the test can go back online later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        // Offline: the status update fails.
        network.setActiveNetworkInfo(null);
        // Offline from the start, so the status update fails, yet the menu still opens.
        Robolectric.buildActivity(StartupActivity.class).setup();
        idle(1000);
        openStarted(MainMenuActivity.class);

        // Online for the update, offline when the form loads.
        network.setActiveNetworkInfo(online);
        // Only create and start run, and the network is dropped before idling, so the form load,
        // posted for the main thread's next turn, finds no network. No choice is made, so the
        // status stays UNKNOWN.
        Robolectric.buildActivity(StartupActivity.class).create().start();
        network.setActiveNetworkInfo(null);
        idle(1000);
        assertEquals(ConsentStatus.UNKNOWN, storedConsent());
        openStarted(MainMenuActivity.class);
    }

    @Test
    public void optionsMenuOpensAboutAndAsksForConsentAgain() {
        MainMenuActivity menu = AppTesting.startApp();

        shadowOf(menu).clickMenuItem(R.id.action_about);
        KtAboutActivity about = openStarted(KtAboutActivity.class);
        ViewGroup content = about.findViewById(android.R.id.content);
        // The about screen shows the app name and version on two lines in its first content view.
        assertEquals("Marifoon\nVersie 1.0", ((TextView) content.getChildAt(0)).getText().toString());

        // The consent entry clears the stored status back to UNKNOWN and reopens startup, which
        // then shows the form again.
        shadowOf(menu).clickMenuItem(R.id.action_ad_consent);
        assertEquals(ConsentStatus.UNKNOWN, storedConsent());
        openStarted(StartupActivity.class);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
