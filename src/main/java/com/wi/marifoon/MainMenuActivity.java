/*
 * Main menu screen: a grid of tiles from MainMenuAdapter, with a banner ad and an options menu. A
 * tile tap is mapped by its adapter position to the handbook, the study filter, the bookmarked
 * questions or the settings. The bookmarked-questions tile builds its question list from
 * BookmarkDatabase and hands it to ShowQuestionsActivity through intent extras. The options menu
 * opens the about screen, or resets ad consent and runs the startup consent flow again.
 */
package com.wi.marifoon;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.wi.marifoon.menu.KtAboutActivity;
import com.wi.utils.AppUtils;
import com.wi.utils.RecyclerItemTouchListener;

import java.util.ArrayList;

import app.common.adapter.MainMenuAdapter;
import app.common.database.BookmarkDatabase;

public class MainMenuActivity extends AppCompatActivity {
    private PublisherAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        adView = findViewById(R.id.ad_view_main_menu);
        AppUtils.loadAd(this, adView);

        RecyclerView recycler = findViewById(R.id.item_list);
        // The grid does not change size with its content, which lets RecyclerView skip some layout
        // passes.
        recycler.setHasFixedSize(true);
        MainMenuAdapter recyclerAdapter = new MainMenuAdapter(this);

        // The column count comes from an integer resource, so it can differ by screen size or
        // orientation without code changes.
        int numberOfColumns = getResources().getInteger(R.integer.amount_of_mainmenu_columns);
        GridLayoutManager layoutManager = new GridLayoutManager(this, numberOfColumns);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(recyclerAdapter);

        // The positions handled in the switch below depend on the adapter presenting its tiles in
        // the order handbook, study filter, bookmarks, settings.
        recycler.addOnItemTouchListener(
                new RecyclerItemTouchListener(MainMenuActivity.this, new RecyclerItemTouchListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The intent stays null for any other position and for an empty bookmark
                        // list, so such a tap starts nothing.
                        Intent intent = null;
                        switch (position) {
                            case 0:
                                intent = new Intent(MainMenuActivity.this, HandbookActivity.class);
                                break;
                            case 1:
                                intent = new Intent(MainMenuActivity.this, StudieFilterActivity.class);
                                break;
                            case 2:
                                // The bookmarks are read on every tap, so questions marked or
                                // unmarked during a quiz show up the next time this tile is
                                // opened.
                                ArrayList<String> bookmarkedQuestionsList=BookmarkDatabase.getInstance(MainMenuActivity.this).getBookmarkedQuestions();
                                if (bookmarkedQuestionsList.size() > 0) {
                                    intent = new Intent(MainMenuActivity.this, ShowQuestionsActivity.class);
                                    // ShowQuestionsActivity reads the question ids and the title
                                    // from these two extras; the ids are the same strings stored
                                    // in the bookmark table.
                                    intent.putStringArrayListExtra(ShowQuestionsActivity.EXTRA_QUESTIONS, bookmarkedQuestionsList);
                                    String title = MainMenuActivity.this.getResources().getString(R.string.lesezeichen);
                                    intent.putExtra(ShowQuestionsActivity.EXTRA_TITLE, title);
                                    intent.putExtra("SELECTED_FRAGEBOGEN", position);
                                } else {
                                    // With no bookmarks there is nothing to quiz on, so the tap
                                    // shows a short toast and no activity is started.
                                    Toast.makeText(MainMenuActivity.this, R.string.keine_lesezeichen, Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case 3:
                                intent = new Intent(MainMenuActivity.this, SettingsActivity.class);
                                break;
                        }
                        if (intent!= null) {
                            startActivity(intent);
                        }
                    }
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent=null;

        switch (id) {
            case R.id.action_about:
                intent = new Intent(this, KtAboutActivity.class);
                break;
            case R.id.action_ad_consent:
                ConsentInformation consentInformation = ConsentInformation.getInstance(MainMenuActivity.this);
                // Resetting the status to UNKNOWN lets StartupActivity's update report UNKNOWN
                // again, which can lead it to show the consent form.
                consentInformation.setConsentStatus(ConsentStatus.UNKNOWN);
                intent = new Intent(this, StartupActivity.class);
                break;
        }
        if (intent!= null) {
            startActivity(intent);
            // Returning true marks the item as handled; ids not matched above fall through to the
            // default handling.
            return true;
        } else {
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
    public void onResume() {
        super.onResume();
        if (adView!= null) {
            // The same show-or-hide rule as on the other ad screens: the banner is resumed only
            // when ads should show, and otherwise it takes no space.
            if (AppUtils.shouldShowAd(this)) {
                adView.setVisibility(View.VISIBLE);
                adView.resume();
            } else {
                adView.setVisibility(View.GONE);
            }
        }
    }
}
