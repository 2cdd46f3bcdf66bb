/*
 * Reads the installed version name from the package manager and shows it with the app name,
 * centred in one TextView built in code.
 */
package com.wi.marifoon.menu;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wi.marifoon.R;

/**
 * Shows the app's name and version.
 */
public class KtAboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            // Flag 0 asks for no extra package details; only versionName is used.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app always finds its own package.
            throw new IllegalStateException(e);
        }
        TextView aboutText = new TextView(this);
        aboutText.setGravity(Gravity.CENTER);
        aboutText.setTextSize(20);
        // about_text is a format string that takes the app name first and the version second.
        aboutText.setText(getString(R.string.about_text, getString(R.string.app_name), version));
        setContentView(aboutText);
    }
}
