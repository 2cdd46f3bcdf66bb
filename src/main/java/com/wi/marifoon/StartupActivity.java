/*
 * Decides the ad consent status on launch and only then moves on. onStart requests a consent
 * update. PERSONALIZED and NON_PERSONALIZED are stored again as they are. UNKNOWN shows the
 * consent form when the location is in the EEA or unknown, and is otherwise stored as
 * personalized. The form shows itself once loaded and stores the user's choice when closed. All
 * posted work goes through one main-thread handler that onStop clears, and a later onStart
 * requests consent again.
 */
package com.wi.marifoon;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;

import java.net.MalformedURLException;
import java.net.URL;

import app.common.database.BookmarkDatabase;

/**
 * Launch screen: obtains ad consent, then sets up ads and the bookmark table and opens the main
 * menu. Every path, a failed one too, ends in openMainMenu.
 */
public class StartupActivity extends AppCompatActivity {
    /**
     * Kept in a field because the form loads asynchronously and is shown from the
     * onConsentFormLoaded callback.
     */
    private ConsentForm consentForm;
    /**
     * A single handler lets onStop cancel every delayed task posted by openMainMenu with one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void requestConsentInfo() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String pubid = "pub-0000000000000000";
        // A failed update is logged and the app goes on to the main menu with the stored status.
        consentInformation.requestConsentInfoUpdate(new String[]{pubid}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.i("Bram", "onConsentInfoUpdated: " + consentStatus);
                // The status passed in is written back with setConsentStatus, so ResultActivity
                // and the banner setup can read it from ConsentInformation.
                switch (consentStatus) {
                    case PERSONALIZED:
                        setPersonalizedAds();
                        openMainMenu();
                        break;
                    case NON_PERSONALIZED:
                        setNonPersonalizedAds();
                        openMainMenu();
                        break;
                    case UNKNOWN:
                        ConsentInformation consentInformation = ConsentInformation.getInstance(getBaseContext());
                        // Outside the EEA, an unknown status is treated as consent to personalized
                        // ads without asking.
                        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                            showConsentForm();
                        } else {
                            setPersonalizedAds();
                            openMainMenu();
                        }
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // A failed update is not retried here.
                Log.i("Bram", "onFailedToUpdateConsentInfo: " + errorDescription);
                openMainMenu();
            }
        });
    }

    /**
     * The SDK is initialized inside the delayed task, after consent status is stored. Stopping
     * this screen drops the pending task.
     */
    private void openMainMenu() {
        // Delay a small while before opening the main menu
        handler.postDelayed(new Runnable() {
            public void run() {
                // Initialize admob sdk
                MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.app_id));
                initQuestionDatabase();
                Intent intent = new Intent(StartupActivity.this, MainMenuActivity.class);
                startActivity(intent);
                finish();
            }
        }, 300);
    }

    private void initQuestionDatabase() {
        BookmarkDatabase db = BookmarkDatabase.getInstance(this);
        // A new table has 0 rows and gets filled; any count up to 100 also leads to the fill
        // below, and only more than 100 rows skips it.
        long dbSize=db.getRowCount();
        // Skip filling if more than 100 numbers exist.
        if (dbSize>100) return;

        // The inserts sit between startFill and commitFill, with endFill called last; the fill
        // relies on this order.
        db.startFill();

        // Fill database with 300 numbers.
        for (int i = 1; i <= 300; i++) {
            ContentValues insertValues = new ContentValues();
            // Numbers are stored as text ("1" to "300"), the same string form as the question ids
            // kept in bookmark lists.
            insertValues.put("NUMBER", "" + i);
            insertValues.put("AMOUNT_OF_MARKINGS", 0);
            db.insert(insertValues);
        }
        db.commitFill();
        db.endFill();
    }

    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            // If the URL cannot be parsed, privacyUrl stays null and the builder receives null.
            privacyUrl = new URL("https://privacy-policy.example/page/privacy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(this, privacyUrl);
        consentForm = builder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // A user who prefers an ad-free option gets no stored status here; the main menu
                // is still opened.
                if (userPrefersAdFree) {
                    Log.d("Bram", "Requesting Consent: User prefers AdFree");
                } else {
                    Log.d("Bram", "Requesting Consent: Requesting consent again");
                    switch (consentStatus) {
                        case PERSONALIZED:
                            setPersonalizedAds();
                            break;
                        case NON_PERSONALIZED:
                        // A form closed without a clear choice is stored as non-personalized.
                        case UNKNOWN:
                            setNonPersonalizedAds();
                            break;
                    }
                }
                openMainMenu();
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                Log.d("Bram", "Requesting Consent: onConsentFormError. Error - " + errorDescription);
                openMainMenu();
            }

            @Override
            public void onConsentFormLoaded() {
                // The form is shown as soon as it has loaded, so loading it is enough to put it in
                // front of the user.
                reopenConsentForm();
            }

            @Override
            public void onConsentFormOpened() {
            }
        }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
        // Loading is asynchronous; the result arrives in onConsentFormLoaded or onConsentFormError
        // above.
        consentForm.load();
    }

    private void reopenConsentForm() {
        // consentForm is assigned in showConsentForm before load is called, so it is set by the
        // time the load callback arrives.
        if (consentForm == null) {
            Log.d("Bram", "Consent form is null");
        }
        if (consentForm != null) {
            consentForm.show();
        } else {
            Log.d("Bram", "Not Showing consent form");
        }
    }

    private void setNonPersonalizedAds() {
        ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        Log.i("Bram", "showNonPersonalizedAds()");
    }

    private void setPersonalizedAds() {
        ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.PERSONALIZED);
        Log.i("Bram", "showPersonalizedAds()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running in onStart means every return to this screen, after onStop dropped the pending
        // menu task, asks for consent again.
        requestConsentInfo();
    }

    @Override
    public void onStop() {
        // A null token removes every callback and message on this handler, including a delayed
        // openMainMenu task.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}
