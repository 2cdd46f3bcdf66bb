/*
 * Runs a quiz over the question ids passed in the intent, one question at a time with three
 * shuffled answers in three radio buttons. Texts come from AppUtils.getQuestionItem by id and item
 * index: 0 is the question, 1 the correct answer, and 2 and 3 the other answers. The first answer
 * picked is graded and all buttons are then locked; the Next button moves on, and after the last
 * question the counts go to ResultActivity. The toolbar bookmark icon toggles the current question
 * in BookmarkDatabase, and back, up and halt all ask for confirmation before ending the quiz.
 */
package com.wi.marifoon;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.wi.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import app.common.database.BookmarkDatabase;

public class ShowQuestionsActivity extends AppCompatActivity {
    /**
     * Keys that callers such as MainMenuActivity use to pass the question id list and the action
     * bar title.
     */
    public static String EXTRA_QUESTIONS = "questionsArray";
    public static String EXTRA_TITLE = "QUESTION_TITLE";

    /**
     * The three answer buttons in layout order; index i matches checkBox1 to checkBox3 in the
     * checked-change switch.
     */
    ArrayList<RadioButton> answerButtons;
    private PublisherAdView adView;
    private String quizTitle;
    private RadioGroup optionGroup;
    private ScrollView scrollView;
    private TextView questionText;
    private TextView progressText;
    /**
     * Must hold at least one id, since onCreate shows the question at index 0 and the menu reads
     * the current index.
     */
    private ArrayList<String> questionIds;
    private int questionIndex;
    /**
     * Only graded questions are counted, so a question skipped with Next counts in neither total;
     * correct plus wrong can be less than the number of questions.
     */
    private int correctCount;
    private int wrongCount;
    /**
     * The current question's answer texts after shuffling; filled by shuffleOptions and copied
     * onto the buttons by showQuestion.
     */
    ArrayList<String> options = new ArrayList<>();

    private void showExitDialog() {
        // Ask if test may be ended
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(R.string.alert_dialog_end_test);
        builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ends the quiz with the counts reached so far, even partway through the list.
                finishQuiz();
            }
        });
        builder.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });
        builder.create().show();
    }

    /**
     * Grades by comparing the picked text with item 1 while ignoring case; on a wrong pick the
     * correct answer's button is highlighted too.
     */
    private void checkAnswer(RadioButton checkedButton) {
        String questionNr = questionIds.get(questionIndex);
        String checkedAnswer = (String) checkedButton.getText();
        String correctAnswer = AppUtils.getQuestionItem(this, questionNr, 1);

        if (checkedAnswer.equalsIgnoreCase(correctAnswer)) {
            // correctly answered
            checkedButton.setButtonDrawable(R.drawable.correct_answered_checkbox_selector);
            correctCount++;
            AppUtils.playSound(this, R.raw.ok);
        } else {
            // incorrectly answered
            checkedButton.setButtonDrawable(R.drawable.wrong_answered_checkbox_selector);
            wrongCount++;
            AppUtils.playSound(this, R.raw.wrong);
        }
        // disable all buttons
        for (int i=0; i<3; i++) {
            RadioButton rb = answerButtons.get(i);
            // set correct answer highlighted
            if (!rb.equals(checkedButton)) {
                String btnText = (String) rb.getText();
                if (btnText.equalsIgnoreCase(correctAnswer) ) {
                    rb.setButtonDrawable(R.drawable.correct_answered_checkbox_selector);
                }
            }
            rb.setEnabled(false);
        }
    }

    private void shuffleOptions()
    {
        // Get the current question's number
        String questionNr = questionIds.get(questionIndex);

        // The list is reused for every question, so it is cleared first to keep it at exactly
        // three entries.
        options.clear();
        options.add(AppUtils.getQuestionItem(this, questionNr, 1));
        options.add(AppUtils.getQuestionItem(this, questionNr, 2));
        options.add(AppUtils.getQuestionItem(this, questionNr, 3));

        // A new time-seeded Random on each call gives a different answer order each time a
        // question is shown.
        long seed = System.nanoTime();
        Collections.shuffle(options, new Random(seed));
    }

    /**
     * Increments first, then reports whether the new index is still inside the list; after the
     * last question the index stays one past the end and the caller finishes the quiz.
     */
    private boolean advanceQuestion() {
        questionIndex++;
        if (questionIndex < questionIds.size()) {
            return true;
        } else {
            return false;
        }
    }

    private void showQuestion()
    {
        // Get the question's number
        String questionNr = questionIds.get(questionIndex);
        // The format takes a one-based position and the total: index 0 of 20 ids shows as 1 and
        // 20.
        String str_questionOf = getResources().getString(R.string.question_progress);

        Log.i("Bram", "aQuestion_nr=" + questionNr);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar!= null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setSubtitle(String.format(str_questionOf, questionIndex+1, questionIds.size()));
            actionBar.setTitle (quizTitle);
        }
        // Triggers onPrepareOptionsMenu, so the bookmark icon shows the state of the new question.
        invalidateOptionsMenu();
        progressText.setText(String.format(str_questionOf, questionIndex+1, questionIds.size()));
        // A new question starts at the top even if the previous one was scrolled down.
        this.scrollView.scrollTo(0,0);

        String questionString = AppUtils.getQuestionItem(this, questionNr, 0);
        this.questionText.setText(questionString);

        shuffleOptions();

        // Re-enables the buttons and restores the neutral drawable left over from the previous
        // grading.
        for (int i=0; i<3; i++) {
            RadioButton rb = answerButtons.get(i);
            rb.setEnabled(true);
            rb.setText(options.get(i));
            rb.setButtonDrawable(R.drawable.checkbox_selector);
        }

        // reset RadioGroup
        optionGroup.setOnCheckedChangeListener(null);
        optionGroup.clearCheck();
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch(i){
                    case R.id.checkBox1:
                        checkAnswer(answerButtons.get(0));
                        break;
                    case R.id.checkBox2:
                        checkAnswer(answerButtons.get(1));
                        break;
                    case R.id.checkBox3:
                        checkAnswer(answerButtons.get(2));
                        break;
                }
            }
        });
    }

    private void finishQuiz() {
            // The extra keys match the ones ResultActivity reads, and finish removes the quiz so
            // back from the results does not return to it.
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("CORRECT_ANSWERS", correctCount);
            intent.putExtra("WRONG_ANSWERS", wrongCount);
            intent.putExtra("AMOUNT_OF_QUESTIONS", questionIds.size());
            startActivity(intent);
            finish();
    }
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_questions);

        // setup banner ad
        adView = findViewById(R.id.ad_view_show_questions);
        AppUtils.loadAd(this, adView);

        // get arguments from the intent
        Intent intent = getIntent();
        // The list of question ids comes from the caller and is indexed by questionIndex for the
        // rest of the quiz.
        questionIds = intent.getStringArrayListExtra(EXTRA_QUESTIONS);
        quizTitle = getIntent().getStringExtra(EXTRA_TITLE);

        // find fields
        scrollView = findViewById(R.id.scrollview);
        questionText = findViewById(R.id.tvQuestion);
        optionGroup = findViewById(R.id.radioGroup);

        answerButtons = new ArrayList<RadioButton>();
        answerButtons.add(findViewById(R.id.checkBox1));
        answerButtons.add(findViewById(R.id.checkBox2));
        answerButtons.add(findViewById(R.id.checkBox3));

        Button nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                if (advanceQuestion()) {
                    showQuestion();
                } else {
                    finishQuiz();
                }
            }
        });
        progressText = findViewById(R.id.tv_fragen_info);
        // Shows the first question at index 0; the Next button handles every question after it.
        showQuestion();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.studie_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            // The halt item and the up arrow share the confirmation dialog with the back key.
            case R.id.halt:
            case android.R.id.home:
                showExitDialog();
                return true;
            case R.id.marking:
                BookmarkDatabase db = BookmarkDatabase.getInstance(this);
                // Flips the bookmark of the current question; invalidating the menu then redraws
                // its icon.
                boolean questionMarked = db.isBookmarked(questionIds.get(questionIndex));
                db.setBookmarked(questionIds.get(questionIndex), !questionMarked);
                invalidateOptionsMenu();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The studie_menu resource must contain the marking item, because its icon is set here
        // without a null check.
        MenuItem item=menu.findItem(R.id.marking);
        BookmarkDatabase db = BookmarkDatabase.getInstance(this);
        boolean questionMarked = db.isBookmarked(questionIds.get(questionIndex));
        Resources resources = getResources();
        if(questionMarked){
            item.setIcon(resources.getDrawable(R.drawable.ic_bookmark_full)); //change icon
        } else {
            item.setIcon(resources.getDrawable(R.drawable.ic_bookmark_empty)); //change icon
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView!= null) {
            // Shows or hides the banner on each resume, using the same rule as the other ad
            // screens.
            if (AppUtils.shouldShowAd(this)) {
                adView.setVisibility(View.VISIBLE);
                adView.resume();
            } else {
                adView.setVisibility(View.GONE);
            }
        }
    }
}
