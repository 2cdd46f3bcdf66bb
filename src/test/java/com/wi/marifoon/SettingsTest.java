/*
 * Checks that the switch on the settings screen decides whether answering a quiz question plays a
 * sound. setUp registers the two answer sounds with the shadow media player and records every
 * player created. answeringPlaysASound opens a one-question quiz, answers it and reports whether
 * the first new player started. The test reads the switch's default, then flips it off and back
 * on, checking the sound after each state.
 */
package com.wi.marifoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        for (int sound : new int[]{R.raw.ok, R.raw.wrong}) {
            // Each answer sound gets a 200 ms duration and no preparation delay, so a player built
            // on its resource URI can prepare and start at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.wi.marifoon/" + sound),
                    new ShadowMediaPlayer.MediaInfo(200, 0));
        }
        // The listener stays for the whole test and keeps the shadow of each player created, in
        // creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Answers the first question of a quiz and returns whether a sound started. */
    private boolean answeringPlaysASound() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowQuestionsActivity.class)
                .putStringArrayListExtra(ShowQuestionsActivity.EXTRA_QUESTIONS, new ArrayList<>(Arrays.asList("1")));
        ShowQuestionsActivity quiz = Robolectric.buildActivity(ShowQuestionsActivity.class, intent).setup().get();
        // Cleared after the quiz is set up, so only players made by the answer click are counted.
        players.clear();
        ((RadioButton) quiz.findViewById(R.id.checkBox1)).performClick();
        // An empty list means the click made no player at all, which also counts as no sound.
        return !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void soundSwitchDecidesWhetherAnswersPlayASound() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Instellingen", settings.getSupportActionBar().getTitle());
        // The switch is found as the first child of the activity's content view, since it is
        // reached by position rather than by id.
        Switch sound = (Switch) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(sound.isChecked());
        assertTrue(answeringPlaysASound());

        // The setting must hold across the new quiz activity that each call to
        // answeringPlaysASound builds.
        sound.performClick();
        assertFalse(answeringPlaysASound());
        sound.performClick();
        assertTrue(answeringPlaysASound());
    }
}
