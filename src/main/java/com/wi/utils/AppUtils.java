package com.wi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.wi.marifoon.R;

/**
 * Helpers shared by the screens: banner ads and their pause after a click, stored preferences,
 * the question catalog and answer sounds.
 */
public class AppUtils {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Requests a banner; with non-personalized consent the request asks for non-personalized ads
     * only ("npa" set to "1").
     */
    public static void loadAd(Activity activity, PublisherAdView adView) {
        // The extras bundle is always attached; it stays empty unless consent is non-personalized.
        Bundle extras = new Bundle();
        if (ConsentInformation.getInstance(activity).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            extras.putString("npa", "1");
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        adView.loadAd(builder.build());
    }

    /**
     * Ads stay hidden for AdConstants.maxIntervalSeconds seconds after an ad was clicked.
     */
    public static boolean shouldShowAd(Context context) {
        // The default of 0 means no click was ever stored, which always allows ads. A stored time
        // in the future, for example after the clock moved back, keeps them hidden until the
        // interval has passed from that time.
        long lastClick = preferences(context).getLong(context.getString(R.string.keyLastAdClick), 0);
        // The 1000L keeps the product in long: 300 s is 300000 ms. Equality already counts as the
        // interval having passed.
        return System.currentTimeMillis() - lastClick >= AdConstants.maxIntervalSeconds * 1000L;
    }

    public static void markAdClicked(Context context) {
        preferences(context).edit().putLong(context.getString(R.string.keyLastAdClick), System.currentTimeMillis()).apply();
    }

    public static void saveIntPref(Context context, int keyStringRes, int value) {
        preferences(context).edit().putInt(context.getString(keyStringRes), value).apply();
    }

    public static int getIntPref(Context context, int keyStringRes, int defaultValue) {
        return preferences(context).getInt(context.getString(keyStringRes), defaultValue);
    }

    /**
     * Reads question "1", "2", ... from the catalog R.array.vragen: item 0 is the question, item 1
     * the right answer, items 2 and 3 wrong ones.
     */
    public static String getQuestionItem(Context context, String questionNr, int index) {
        Resources resources = context.getResources();
        TypedArray catalog = resources.obtainTypedArray(R.array.vragen);
        // Question "1" is catalog item 0. A non-numeric questionNr throws NumberFormatException,
        // and a number past the catalog throws on the index.
        int questionRes = catalog.getResourceId(Integer.parseInt(questionNr) - 1, 0);
        catalog.recycle();
        // The index runs from 0 to 3, as laid out in the comment above.
        return resources.getStringArray(questionRes)[index];
    }

    /**
     * Plays a raw sound unless sound on answers is switched off in the settings.
     */
    public static void playSound(Context context, int rawRes) {
        if (!preferences(context).getBoolean(context.getString(R.string.keySoundOnAnswers), true)) {
            return;
        }
        // MediaPlayer.create returns null when the sound cannot be prepared; then nothing plays.
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        if (player != null) {
            // No reference is kept, so the player frees itself when playback ends.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
