/*
 * Shows the score of a finished quiz as two animated circular progress views with matching text,
 * using counts passed in the intent. When AppUtils.shouldShowAd allows it, onCreate creates an
 * interstitial and starts loading it. The menu button, the back key and the up arrow all lead to
 * showAdThenFinish. That method shows the interstitial if it has loaded, and the ad's close
 * listener then finishes the screen; otherwise it finishes at once.
 */
package com.wi.marifoon;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wi.utils.AppUtils;
import com.wi.utils.CircleProgressView;

public class ResultActivity extends AppCompatActivity {

    /**
     * The three counts are filled only in showResults, from the intent extras.
     */
    private int correctAnswers;
    private int wrongAnswers;
    private int questionCount;
    private InterstitialAd interstitialAd;

    private void loadInterstitialAd() {
        // Request ads
        Bundle extras = new Bundle();
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // The "npa" extra set to "1" asks AdMob for non-personalized ads; any other stored status
        // sends an empty extras bundle.
        if (consentInformation.getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            extras.putString("npa", "1");
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = builder.build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Closing the ad calls finish, so after an ad is shown the screen ends when the user closes it
     * rather than right away.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.interstitial_ad_unit_id_result));
        ad.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdClicked() {
                AppUtils.markAdClicked(ResultActivity.this);
            }
        });
        return ad;
    }

    private void showAdThenFinish() {
        // interstitialAd is null when ads are off, and it may not have loaded yet on a slow
        // network; both cases end the screen without an ad.
        if (interstitialAd!=null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void showResults()
    {
        correctAnswers = getIntent().getIntExtra("CORRECT_ANSWERS", 0);
        wrongAnswers = getIntent().getIntExtra("WRONG_ANSWERS", 0);
        // The default of 1 keeps the percentage divisions below from dividing by zero when the
        // extra is missing.
        questionCount = getIntent().getIntExtra("AMOUNT_OF_QUESTIONS", 1);

        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.results);

        TextView tvCorrect = findViewById(R.id.tv_good);
        CircleProgressView progressCorrect = findViewById(R.id.circle_pv_correct);
        // The cast makes the division a float one: 7 correct out of 10 gives 100*7 = 700, then
        // 700/10.0 = 70.0 percent.
        progressCorrect.setProgressWithAnimation(100*correctAnswers / (float)questionCount, 2000);
        // The format string takes two ints: the count first, then the total number of questions.
        tvCorrect.setText(String.format(this.getResources().getString(R.string.txt_goed), correctAnswers, questionCount));

        TextView tvWrong = findViewById(R.id.tv_wrong);
        CircleProgressView progressWrong = findViewById(R.id.circle_pv_wrong);
        progressWrong.setProgressWithAnimation(100*wrongAnswers/(float)questionCount, 2000);
        tvWrong.setText(String.format(this.getResources().getString(R.string.txt_fout), wrongAnswers, questionCount));

        Button btnToMenu = findViewById(R.id.btn_to_menu);
        btnToMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAdThenFinish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Not the default back action: showAdThenFinish finishes the screen, after the
        // interstitial when one shows.
        showAdThenFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        if (AppUtils.shouldShowAd(this)) {
            interstitialAd = createInterstitialAd();
            loadInterstitialAd();
        }

        showResults();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The up arrow behaves like the back key, so it also goes through the interstitial.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
