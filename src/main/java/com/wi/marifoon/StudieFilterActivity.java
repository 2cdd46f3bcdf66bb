/*
 * Splits the catalog's questions into blocks of BLOCK_SIZE and lists one title per block. A click
 * passes that block's question numbers and its title to ShowQuestionsActivity.
 */
package com.wi.marifoon;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists the catalog's questions in blocks; choosing a block starts a quiz over its questions.
 */
public class StudieFilterActivity extends AppCompatActivity {
    private static final int BLOCK_SIZE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypedArray catalog = getResources().obtainTypedArray(R.array.vragen);
        // Only the catalog's length is needed, so the typed array is recycled at once.
        final int questionCount = catalog.length();
        catalog.recycle();

        final ArrayList<String> blockTitles = new ArrayList<>();
        // With 13 questions the blocks are 1–5, 6–10 and 11–13; Math.min cuts the last block off
        // at the question count.
        for (int first = 1; first <= questionCount; first += BLOCK_SIZE) {
            blockTitles.add(getString(R.string.question_block, first, Math.min(first + BLOCK_SIZE - 1, questionCount)));
        }

        ListView blockList = new ListView(this);
        blockList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, blockTitles));
        blockList.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> questions = new ArrayList<>();
            // Recomputes the range from the list position so that it matches the title. Position 2
            // gives 11 to 15, capped at questionCount.
            for (int nr = position * BLOCK_SIZE + 1; nr <= Math.min((position + 1) * BLOCK_SIZE, questionCount); nr++) {
                // Numbers are passed as strings, the form that getQuestionItem and
                // BookmarkDatabase take.
                questions.add("" + nr);
            }
            Intent intent = new Intent(this, ShowQuestionsActivity.class);
            intent.putStringArrayListExtra(ShowQuestionsActivity.EXTRA_QUESTIONS, questions);
            intent.putExtra(ShowQuestionsActivity.EXTRA_TITLE, blockTitles.get(position));
            startActivity(intent);
        });
        setContentView(blockList);
    }
}
