package com.mideto;

import android.app.Activity;

/**
 * Pairs an activity with a connector. The connector is null on construction.
 */
public final class ActivityHolder {

    public FunctionAdapter connector;
    public final Activity activity;

    public ActivityHolder(final Activity activity) {

        this.connector = null;
        this.activity = activity;
    }
}
