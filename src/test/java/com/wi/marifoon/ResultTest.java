/*
 * Builds the results screen directly from its three intent extras. It checks the texts and the
 * animated circle values, and the interstitial dialog that closes the screen from the menu button
 * or from back. It also checks the ad pause after an ad click, rewinding the stored click time to
 * test where the pause ends.
 */
package com.wi.marifoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wi.utils.AdConstants;
import com.wi.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    private ResultActivity showResults(int correct, int wrong, int questions) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("CORRECT_ANSWERS", correct)
                .putExtra("WRONG_ANSWERS", wrong)
                .putExtra("AMOUNT_OF_QUESTIONS", questions);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private float circleValue(ResultActivity result, int id) {
        // Reads the view's private percent field, the value its arc is drawn from.
        return ReflectionHelpers.<Float>getField(result.findViewById(id), "percent");
    }

    @Test
    public void resultsShowTheScoreAndTheInterstitialClosesThem() {
        ResultActivity result = showResults(3, 1, 5);
        assertEquals("Resultaat", result.getSupportActionBar().getTitle());
        assertEquals("3 van 5 goed", ((TextView) result.findViewById(R.id.tv_good)).getText().toString());
        assertEquals("1 van 5 fout", ((TextView) result.findViewById(R.id.tv_wrong)).getText().toString());
        // 2000 ms lets the circle animations reach their end values.
        AppTesting.idle(2000);
        // 3 of 5 is 60 percent and 1 of 5 is 20; the delta absorbs float rounding.
        assertEquals(60, circleValue(result, R.id.circle_pv_correct), 0.01);
        assertEquals(20, circleValue(result, R.id.circle_pv_wrong), 0.01);

        result.findViewById(R.id.btn_to_menu).performClick();
        AlertDialog interstitial = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(interstitial.isShowing());
        assertFalse(result.isFinishing());
        ((FrameLayout) interstitial.findViewById(android.R.id.custom)).getChildAt(0).performClick();
        // Clicking the dialog's custom view is expected to record an ad click, which pauses ads at
        // once.
        assertFalse(AppUtils.shouldShowAd(result));
        interstitial.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs posted work so that closing the dialog can finish the activity before the check.
        AppTesting.idle(0);
        assertTrue(result.isFinishing());
    }

    @Test
    public void backShowsTheInterstitialBeforeClosing() {
        ResultActivity result = showResults(1, 0, 1);
        result.onBackPressed();
        AlertDialog interstitial = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(interstitial.isShowing());
        assertFalse(result.isFinishing());
        // A plain dismiss, with no button pressed, still finishes the screen.
        interstitial.dismiss();
        AppTesting.idle(0);
        assertTrue(result.isFinishing());
    }

    @Test
    public void adsPauseAfterAClickForTheInterval() {
        assertTrue(AppUtils.shouldShowAd(RuntimeEnvironment.getApplication()));
        AppUtils.markAdClicked(RuntimeEnvironment.getApplication());
        assertFalse(AppUtils.shouldShowAd(RuntimeEnvironment.getApplication()));

        // With ads paused, the menu button skips the interstitial; the toast text and the
        // immediate finish show that path.
        ResultActivity result = showResults(1, 0, 1);
        result.findViewById(R.id.btn_to_menu).performClick();
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());

        // A click that lies the whole interval back no longer holds ads back.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong(result.getString(R.string.keyLastAdClick),
                        System.currentTimeMillis() - AdConstants.maxIntervalSeconds * 1000L).apply();
        // A click exactly maxIntervalSeconds*1000 ms back (300 s, so 300000 ms) meets the >= in
        // shouldShowAd, so at that boundary ads show again.
        assertTrue(AppUtils.shouldShowAd(RuntimeEnvironment.getApplication()));
    }
}
