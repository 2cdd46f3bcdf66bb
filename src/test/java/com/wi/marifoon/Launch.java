/*
 * Each step builds an activity from the pending intent, runs it through setup and one second of
 * looper time, then takes the next intent the application recorded. The final screen's view tree
 * is walked depth first and its texts are printed.
 */
package com.wi.marifoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Not a test: starts the app as Android would, with Robolectric as the host. It starts the
 * manifest's launcher activity, runs the main looper, starts each activity that the app asks for
 * and prints the screen it reaches. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // getLaunchIntentForPackage returns the manifest's MAIN/LAUNCHER entry, or null if there
        // is none.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = startActivity(launcher);
        Intent next;
        // getNextStartedActivity removes the intent it returns, so the loop ends once the latest
        // activity has started nothing new.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            activity = startActivity(next);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        // The cast expects the final screen to be an AppCompatActivity; any other activity class
        // throws ClassCastException.
        androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            System.out.println("Action bar: " + actionBar.getTitle());
        }
        printTexts(activity.getWindow().getDecorView());
        // Robolectric keeps the latest dialog even after it has closed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static Activity startActivity(Intent intent) {
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        // One second of looper time lets delayed posts within that second run, so an activity that
        // starts its successor after a short delay is still followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent is expected to name an Activity subclass; an intent without a component
            // throws NullPointerException here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped, even if children inside it are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
