/*
 * Base class for the Robolectric tests. Before each test it resets the app's static singletons and
 * the billing lists. start() builds MainActivity, runs it through its lifecycle and drains the
 * main looper, and after each test the activity is torn down. waitFor lets background threads work
 * by alternating main-looper idling with short sleeps until a condition holds.
 */
package com.mideto.stm32utils;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import com.android.billingclient.api.TestStore;
import com.mideto.FlashController;
import com.mideto.PreferenceStore;
import com.mideto.SerialReceiver;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does and clears the statics the app keeps between starts.
 */
public abstract class AppHarness {
    public ActivityController<MainActivity> controller;

    /**
     * Statics outlive an activity within one test JVM, so each test starts from nulls and from the
     * unpaid state.
     */
    @Before
    public void clearStatics() {
        MainActivity.instance = null;
        MainActivity.deviceManager = null;
        PreferenceStore.prefs = null;
        SerialReceiver.instance = null;
        FlashController.enabled = false;
        TestStore.clear();
    }

    @After
    public void stop() {
        // Skipped when the test never started the app.
        if (controller != null) controller.pause().stop().destroy();
        TestStore.clear();
    }

    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's threads run, idling the main looper, until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The condition is checked after each idle, so work done on the main looper counts before
        // the deadline check; the 20 ms sleeps give the other threads time to run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the log shows the message of the string resource. */
    public void waitForMessage(int id) {
        MainActivity activity = controller.get();
        String text = activity.getString(id);
        // Matches the resource's text anywhere in the log's HTML.
        waitFor(text, () -> activity.console.html.contains(text));
    }
}
