/*
 * Shows a handbook page bundled in the app assets in a zoomable WebView under a banner ad, and
 * keeps the reader's place across pauses. onPause saves the WebView's vertical scroll offset to an
 * int preference. onResume reads that value back and scrolls to it after a 300 ms delay on the
 * main thread. The banner is paused, resumed, hidden or destroyed in step with the activity
 * lifecycle.
 */
package com.wi.marifoon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.wi.utils.AppUtils;

public class HandbookActivity extends AppCompatActivity {
    private PublisherAdView adView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handbook);

        // getSupportActionBar returns null when the theme has no action bar, so title and up arrow
        // are set only when one exists.
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setSubtitle(R.string.diploma);
            actionBar.setTitle(R.string.handbook);
        }

        // setup banner ad
        adView = findViewById(R.id.ad_view_handbook);
        AppUtils.loadAd(this, adView);

        webView = findViewById(R.id.wv_handbook);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        // Built-in zoom enables pinch zoom, and hiding the display controls keeps the on-screen
        // zoom buttons off the page.
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webView.loadUrl("file:///android_asset/handboek.html");
    }

    @Override
    public void onDestroy() {
        // adView is null when the layout has no view with this id, so every lifecycle call on it
        // is guarded.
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

        // Save current scroll position of webView, to restore later
        int scrollPosition = webView.getScrollY();
        // The offset is stored under one fixed key, so the handbook reopens at the last position
        // saved by any visit.
        AppUtils.saveIntPref(this, R.string.keyWebviewScrollPosition, scrollPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView!= null) {
            // Checked on each resume, so the ad can appear or disappear between visits; GONE also
            // frees the banner's space.
            if (AppUtils.shouldShowAd(this)) {
                adView.setVisibility(View.VISIBLE);
                adView.resume();
            } else {
                adView.setVisibility(View.GONE);
            }
        }

        // Restore previous scroll position of webView after a short delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Default 0 puts the page at the top when no position has been saved; the delay
                // gives the page time to load before scrolling.
                int scrollPosition = AppUtils.getIntPref(HandbookActivity.this, R.string.keyWebviewScrollPosition, 0);
                webView.scrollTo(0,scrollPosition);
            }
        },300);
    }
}
