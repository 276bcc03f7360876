/*
 * Static helpers that set constraints on a JobInfo builder: network type, charging, device idle
 * and minimum latency. Two more read keys from a PersistableBundle, and two assign audio
 * attributes or a heads-up view directly to Notification fields.
 */
package com.mideto;

import android.app.Notification;
import android.app.job.JobInfo;
import android.media.AudioAttributes;
import android.os.PersistableBundle;
import android.widget.RemoteViews;

public abstract class NotificationJobHelpers {
    public static void setRequiredAnyNetwork(JobInfo.Builder builder) {
        // Any connected network satisfies the job; the unmetered variant below is stricter.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
    }

    public static boolean containsLongLived(PersistableBundle persistableBundle) {
        // Checks only that the key is present, not its value.
        return persistableBundle.containsKey("extraLongLived");
    }

    public static void setRequiresCharging(JobInfo.Builder builder) {
        builder.setRequiresCharging(true);
    }

    public static void setRequiresDeviceIdle(JobInfo.Builder builder) {
        builder.setRequiresDeviceIdle(true);
    }

    public static int getPersonCount(PersistableBundle persistableBundle) {
        // PersistableBundle returns 0 when the key is absent, so call containsPersonCount first to
        // tell a missing count from a zero.
        return persistableBundle.getInt("extraPersonCount");
    }

    public static void setAudioAttributes(Notification notification, AudioAttributes audioAttributes) {
        // Assigns the public field directly, bypassing Notification.Builder.
        notification.audioAttributes = audioAttributes;
    }

    public static void setHeadsUpContentView(Notification notification, RemoteViews remoteViews) {
        notification.headsUpContentView = remoteViews;
    }

    public static void setRequiredUnmeteredNetwork(JobInfo.Builder builder) {
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
    }

    public static void setMinimumLatency(JobInfo.Builder builder, long j) {
        // Delay in milliseconds before the job may run.
        builder.setMinimumLatency(j);
    }

    public static boolean containsPersonCount(PersistableBundle persistableBundle) {
        return persistableBundle.containsKey("extraPersonCount");
    }
}
