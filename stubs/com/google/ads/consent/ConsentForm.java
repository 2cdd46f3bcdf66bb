// Stand-in for Google's consent SDK, which no registry here serves: a plain dialog with the choices
// the builder added instead of the hosted form.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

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

    /** Loads the form; there is nothing to fetch, so it is loaded at once. */
    public void m() {
        listener.c();
    }

    /** Shows the form; a choice closes it. */
    public void n() {
        String[] labels = new String[choices.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = choices.get(i) == ConsentStatus.PERSONALIZED ? "Personalized ads" : "Non-personalized ads";
        }
        new AlertDialog.Builder(context)
                .setTitle("Ad consent")
                .setCancelable(false)
                .setItems(labels, (dialog, which) -> listener.onConsentFormClosed(choices.get(which), false))
                .show();
        listener.d();
    }

    public static class Builder {
        private final Context context;
        private final List<ConsentStatus> choices = new ArrayList<>();
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Adds the personalized choice. */
        public Builder j() {
            choices.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        /** Adds the non-personalized choice. */
        public Builder i() {
            choices.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
