/*
 * Small static helpers: some turn outline clipping or nested scrolling on or off for a view,
 * others read one named value from a job's PersistableBundle, and one reports a
 * JobInfoSchedulerService job as done. Each call acts only on the object passed in.
 */
package com.mideto;

import android.app.job.JobParameters;
import android.os.PersistableBundle;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.utils.widget.MotionButton;
import androidx.constraintlayout.utils.widget.MotionLabel;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Locale;

public abstract class ViewJobUtils {

    /**
     * Only outline clipping is turned off. Enabled state and visibility stay as
     * they were.
     */
    public static void disableClipToOutline(ImageFilterView view) {
        view.setClipToOutline(false);
    }

    public static void disableClipToOutline(MotionButton motionButton) {
        motionButton.setClipToOutline(false);
    }

    public static void disableClipToOutline(MotionLabel label) {
        label.setClipToOutline(false);
    }

    public static void disableNestedScrolling(View view) {
        view.setNestedScrollingEnabled(false);
    }

    public static void enableClipToOutline(MotionButton motionButton) {
        motionButton.setClipToOutline(true);
    }

    public static void enableClipToOutline(MotionLabel label) {
        label.setClipToOutline(true);
    }

    public static void enableNestedScrolling(View view) {
        view.setNestedScrollingEnabled(true);
    }

    /**
     * A missing "attemptNumber" key yields 0, the same as a stored 0, so the two cases look alike
     * to callers.
     */
    public static int getAttemptNumber(PersistableBundle bundle) {
        return bundle.getInt("attemptNumber");
    }

    /**
     * getString returns null when the key is absent; the same holds for getExtras below.
     */
    public static String getBackendName(PersistableBundle bundle) {
        return bundle.getString("backendName");
    }

    public static String getExtras(PersistableBundle bundle) {
        return bundle.getString("extras");
    }

    public static int getPriority(PersistableBundle bundle) {
        return bundle.getInt("priority");
    }

    /**
     * Returns null if the locale has no value for key, and throws IllegalArgumentException when
     * key is not a well-formed Unicode extension key.
     */
    public static String getUnicodeLocaleType(String key, Locale locale) {
        return locale.getUnicodeLocaleType(key);
    }

    public static void finishJob(JobInfoSchedulerService service, JobParameters parameters) {
        // Passing false tells the scheduler not to reschedule this job.
        service.jobFinished(parameters, false);
    }
}
