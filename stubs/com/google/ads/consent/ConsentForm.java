// Stand-in for Google's consent SDK, which no registry here serves: a plain dialog with the choices
// the builder added instead of the hosted form. Like the real form, it loads after the current
// step and fails to load with no network.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final List<ConsentStatus> choices;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        choices = builder.choices;
    }

    /** Loads the form on the main thread's next turn. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ConsentInformation.isOnline(context)) {
                listener.onConsentFormLoaded();
            } else {
                listener.onConsentFormError("No network connection");
            }
        });
    }

    /** Shows the form; a choice closes it. */
    public void show() {
        String[] labels = new String[choices.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = choices.get(i) == ConsentStatus.PERSONALIZED ? "Personalized ads" : "Non-personalized ads";
        }
        new AlertDialog.Builder(context)
                .setTitle("Ad consent")
                .setCancelable(false)
                .setItems(labels, (dialog, which) -> listener.onConsentFormClosed(choices.get(which), false))
                .show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final List<ConsentStatus> choices = new ArrayList<>();
        private ConsentFormListener listener;

        /**
         * The privacy URL is ignored here. The real form links to it.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            choices.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            choices.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
