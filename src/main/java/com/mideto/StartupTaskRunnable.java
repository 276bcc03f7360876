package com.mideto;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstaller;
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
        // Modes 0 and 1 do nothing (AppCompatDelegate's locale syncs are package-private). Mode 2
        // writes the profile on a background thread, any other value on this one.
        switch(this.mode) {
            case 0:
                // AppCompatDelegate.syncRequestedAndStoredLocales is package-private; nothing to call.
                return;
            case 1:
                // AppLocalesStorageHelper.syncLocalesToFramework is package-private; nothing to call.
                return;
            case 2:
                new Thread(() -> ProfileInstaller.writeProfile(this.context)).start();
                return;
            default:
                ProfileInstaller.writeProfile(this.context);
                return;
        }
    }
}
