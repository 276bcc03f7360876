/*
 * Registers broadcast receivers through the flag-taking registerReceiver overload. The Activity
 * version keeps the receiver private to this app; the Context version also accepts broadcasts from
 * other apps.
 */
package com.mideto;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class ReceiverRegistry {

    // Flag 4 is Context.RECEIVER_NOT_EXPORTED
    public static void registerActivityReceiver(Activity activity, BroadcastReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    // Flag 2 is Context.RECEIVER_EXPORTED
    public static void registerContextReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
