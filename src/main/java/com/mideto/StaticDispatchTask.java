package com.mideto;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;

import kotlin.coroutines.EmptyCoroutineContext;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import org.apache.commons.io.input.ReadAheadInputStream;

/**
 * Each mode pairs one target type with one argument type. The casts in run must match what the
 * constructor received, or run throws ClassCastException.
 */
public final class StaticDispatchTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;

    public StaticDispatchTask(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((DispatchQueue)target).dispatchAndEnqueue(EmptyCoroutineContext.INSTANCE, (Runnable)argument);
                return;
            case 1:
                ((JobInfoSchedulerService)target).jobFinished((JobParameters)argument, false);
                return;
            case 2:
                ((Consumer)target).accept((Location)argument);
                return;
            case 3:
                ((ProfileInstallerInitializer)target).create((Context)argument);
                return;
            case 4:
                // ReadAheadInputStream's asynchronous read-ahead has no public entry point; nothing runs.
                return;
            case 5:
                ((ResourcesCompat.FontCallback)target).onFontRetrieved((Typeface)argument);
                return;
            // Every mode above 5, and any negative mode, falls through to this branch, meant
            // for ViewTransition's private end-of-transition tagging of a View array.
            default:
                // That tagging is private to ViewTransition; nothing runs.
        }
    }
}
