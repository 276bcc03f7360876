package com.mideto;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

public final class StartupTaskRunnable implements Runnable {
    public final int mode;
    public final Context context;

    /**
     * The context comes before the mode here, the reverse of the field order.
     */
    public StartupTaskRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 go to AppCompatDelegate. Mode 2 and any other value go to
        // ProfileInstallerInitializer. All of them receive the stored context.
        switch(this.mode) {
            case 0:
                AppCompatDelegate.a(this.context);
                return;
            case 1:
                AppCompatDelegate.b(this.context);
                return;
            case 2:
                ProfileInstallerInitializer.c(this.context);
                return;
            default:
                ProfileInstallerInitializer.b(this.context);
                return;
        }
    }
}
