package com.mideto;

import android.app.Activity;

/**
 * Pairs an activity with a pending file request. The request is null until a file is asked for.
 */
public final class ActivityHolder {

    public FunctionAdapter pendingRequest;
    public final Activity activity;

    public ActivityHolder(final Activity activity) {

        this.pendingRequest = null;
        this.activity = activity;
    }
}
