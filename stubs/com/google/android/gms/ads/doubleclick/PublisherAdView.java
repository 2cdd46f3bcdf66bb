// Stand-in for Google's ads SDK, which no registry here serves: a plain banner placeholder that
// shows the word "Ad" once a request is loaded.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

public class PublisherAdView extends TextView {
    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad");
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
