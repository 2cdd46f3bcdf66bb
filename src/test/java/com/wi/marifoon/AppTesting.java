package com.wi.marifoon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.common.database.BookmarkDatabase;

/**
 * Starts screens the way the app joins them: from the launch screen on, each through the intent
 * that the previous screen started.
 */
final class AppTesting {
    private AppTesting() {
    }

    /** A fresh database for each test: the helper's singleton outlives Robolectric's application. */
    static void resetDatabase() {
        // Reads the private field "instance" by name, so renaming it in BookmarkDatabase breaks
        // this.
        BookmarkDatabase previous = ReflectionHelpers.getStaticField(BookmarkDatabase.class, "instance");
        if (previous != null) {
            // The old helper is closed before its reference is dropped, so its connection is not
            // left open into the next test.
            previous.close();
        }
        ReflectionHelpers.setStaticField(BookmarkDatabase.class, "instance", null);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent nextStartedIntent() {
        // Takes the intent off the queue; a second call returns the next one, or null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity that the app started last, checking that it is of the expected class. */
    static <T extends Activity> T openStarted(Class<T> expected) {
        Intent intent = nextStartedIntent();
        // Fails here if nothing was started, since the intent is then null.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Starts the app with a stored consent and returns the main menu it opens. */
    static MainMenuActivity startApp() {
        // The consent status is stored before the launch screen is built.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        Robolectric.buildActivity(StartupActivity.class).setup();
        // One second of main-looper time lets the launch screen start the main menu, which
        // openStarted then expects.
        idle(1000);
        return openStarted(MainMenuActivity.class);
    }
}
