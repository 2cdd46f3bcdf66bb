/*
 * Covers a five-question quiz opened from the first study block. It plays the quiz to the end and
 * checks the result counts, confirms the dialog that guards an early end, and toggles the bookmark
 * from the action bar. setUp reaches the quiz through the app's own intents, so the extras are the
 * ones StudieFilterActivity builds.
 */
package com.wi.marifoon;

import static com.wi.marifoon.AppTesting.nextStartedIntent;
import static com.wi.marifoon.AppTesting.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuView;

import com.wi.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.common.database.BookmarkDatabase;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private ShowQuestionsActivity quiz;

    /** Starts the app, then the first block of the study filter. */
    @Before
    public void setUp() {
        AppTesting.resetDatabase();
        AppTesting.startApp();
        StudieFilterActivity filter = Robolectric.buildActivity(StudieFilterActivity.class).setup().get();
        // The filter screen's only view is the ListView set as content, so it is the content
        // frame's first child.
        ListView blocks = (ListView) ((ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0);
        // Three blocks of five mean the test catalog holds 11 to 15 questions.
        assertEquals(3, blocks.getCount());
        // A null view is enough because the click listener uses only the position.
        blocks.performItemClick(null, 0, 0);
        quiz = openStarted(ShowQuestionsActivity.class);
    }


    /** The option button showing the right answer (right = true) or a wrong one. */
    private RadioButton option(String questionNr, boolean right) {
        // Item 1 is the right answer, so comparing each button's text with it selects a matching
        // button for right=true and a non-matching one for right=false.
        String correct = AppUtils.getQuestionItem(quiz, questionNr, 1);
        for (RadioButton button : quiz.answerButtons) {
            if (button.getText().toString().equals(correct) == right) {
                return button;
            }
        }
        throw new AssertionError("no such option");
    }

    @Test
    public void blockPlaysToTheResults() {
        assertEquals("Vragen 1 t/m 5", quiz.getSupportActionBar().getTitle());
        assertEquals("Vraag 1/5", quiz.getSupportActionBar().getSubtitle());

        option("1", true).performClick();
        // After one answer every option is disabled, so a question can be answered only once.
        for (RadioButton button : quiz.answerButtons) {
            assertFalse(button.isEnabled());
        }
        quiz.findViewById(R.id.btn_next).performClick();
        assertEquals("Vraag 2/5", quiz.getSupportActionBar().getSubtitle());
        option("2", false).performClick();
        // Four more taps: three move through questions 3 to 5, left unanswered, and one goes past
        // the last question.
        for (int i = 0; i < 4; i++) {
            quiz.findViewById(R.id.btn_next).performClick();
        }

        Intent results = nextStartedIntent();
        assertEquals(ResultActivity.class.getName(), results.getComponent().getClassName());
        // Unanswered questions 3 to 5 count as neither right nor wrong, while AMOUNT_OF_QUESTIONS
        // stays 5. The -1 defaults expose a missing extra.
        assertEquals(1, results.getIntExtra("CORRECT_ANSWERS", -1));
        assertEquals(1, results.getIntExtra("WRONG_ANSWERS", -1));
        assertEquals(5, results.getIntExtra("AMOUNT_OF_QUESTIONS", -1));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void endingAsksFirst() {
        quiz.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running posted work first means a deferred finish or start would show up before the
        // asserts.
        AppTesting.idle(0);
        assertFalse(quiz.isFinishing());
        assertNull(nextStartedIntent());

        // The halt menu item opens the same confirmation; its positive button ends the quiz and
        // opens the results.
        shadowOf(quiz).clickMenuItem(R.id.halt);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTesting.idle(0);
        openStarted(ResultActivity.class);
        assertTrue(quiz.isFinishing());
    }

    /** The resource of the bookmark icon that the action bar shows. */
    private int markingIcon() {
        // Pending work runs first so that the action bar reflects the last invalidated menu before
        // the icon is read.
        AppTesting.idle(0);
        MenuView.ItemView marking = quiz.findViewById(R.id.marking);
        // getCreatedFromResId gives the drawable resource that the icon was loaded from.
        return shadowOf(marking.getItemData().getIcon()).getCreatedFromResId();
    }

    @Test
    public void markingTogglesTheBookmark() {
        BookmarkDatabase db = BookmarkDatabase.getInstance(quiz);
        assertEquals(R.drawable.ic_bookmark_empty, markingIcon());
        // Question 1 is the one on screen, so marking adds exactly "1".
        shadowOf(quiz).clickMenuItem(R.id.marking);
        assertEquals(Arrays.asList("1"), db.getBookmarkedQuestions());
        assertEquals(R.drawable.ic_bookmark_full, markingIcon());

        shadowOf(quiz).clickMenuItem(R.id.marking);
        assertTrue(db.getBookmarkedQuestions().isEmpty());
        assertEquals(R.drawable.ic_bookmark_empty, markingIcon());
    }
}
