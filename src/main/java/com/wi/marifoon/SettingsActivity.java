/*
 * Builds its screen from a single Switch made in code. The switch shows the stored
 * sound-on-answers flag and writes each change straight back under the same key.
 */
package com.wi.marifoon;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One switch, sound on answers, kept in the default shared preferences that AppUtils.playSound
 * reads.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final String key = getString(R.string.keySoundOnAnswers);

        Switch soundSwitch = new Switch(this);
        soundSwitch.setText(R.string.sound_on_answers);
        // Converts 16 density-independent pixels to pixels; at density 2.0 that is 32 px on each
        // side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        soundSwitch.setPadding(padding, padding, padding, padding);
        // The default true matches the default that playSound reads, so with nothing stored the
        // switch shows on and sounds play.
        soundSwitch.setChecked(preferences.getBoolean(key, true));
        soundSwitch.setOnCheckedChangeListener((button, isChecked) -> preferences.edit().putBoolean(key, isChecked).apply());
        setContentView(soundSwitch, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
