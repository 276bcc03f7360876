/*
 * Holds process-wide state: a static handle to the App object and its context, a shared toast, the
 * version name, and a lifecycle state code that MainActivity sets. setState turns each state code
 * into a message, passes it to every registered AppStateListener, and drops all listeners once the
 * shutdown state arrives. Toasts are posted on MainActivity's UI thread, so they appear only while
 * that activity exists and the app is not shut down.
 */
package com.mideto.stm32utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.mideto.AppStateListener;

import java.util.ArrayList;

public class App extends MultiDexApplication {
    public static App instance = null; // For singleton access from static methods not only during onCreate()
    public static Context appContext = null;
    public static Toast toast = null;
    public String versionName;
    public volatile int state = 0; // 0 - onCreate, 1 - onResume, 2 - onPause, 3 - onDestroy
    public final ArrayList<AppStateListener> listeners = new ArrayList<>();

    public static void showToastResource(int resId) {
        String str = appContext.getResources().getString(resId);
        showToast(str);
    }

    /**
     * Replaces any toast still on screen with the new text. Any exception while checking the old
     * toast, such as before the first one exists, falls through to making a fresh toast.
     */
    public static void showToast(String str) {
        if (App.isShutdown()) return;
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().runOnUiThread(() -> {
                try {
                    if (toast.getView().isShown()) toast.cancel();
                    toast = Toast.makeText(MainActivity.getInstance(), str, Toast.LENGTH_SHORT);
                } catch (Exception e) {
                    if (App.instance == null) return;
                    toast = Toast.makeText(MainActivity.getInstance(), str, Toast.LENGTH_SHORT);
                }
                toast.show();
            });
        }
    }

    /**
     * Duplicates are detected with equals, so a listener added twice is notified once; calls
     * before onCreate are ignored.
     */
    public static void addListener(AppStateListener listener) {
        if (instance == null) return;
        for (AppStateListener l : instance.listeners)
            if(l.equals(listener)) return;
        instance.listeners.add(listener);
    }

    public static boolean isShutdown() {
        if (instance == null) return true;
        return instance.state == 3;
    }

    public static void setState(int newState) {
        if (instance == null) return;
        instance.state = newState;
        // Translate the state into the message sent to listeners
        int cemsg = 0;
        // State 0 maps to 302, 1 to 303, 2 to 304 and 3 to 305; any other value sends 0.
        switch (instance.state) {
            case 1:
                cemsg = 303;
                break;
            case 2:
                cemsg = 304;
                break;
            case 3:
                cemsg = 305;
                break;
            case 0:
                cemsg = 302;
                break;
        }
        for (AppStateListener l : instance.listeners)
            l.onStateChanged(cemsg);
        // After the shutdown message 305 is delivered the list is emptied, so a listener must add
        // itself again to hear later states.
        if (cemsg == 305) {
            instance.listeners.clear();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned first so the static helpers above work from here on.
        instance = this;
        appContext = getApplicationContext();

        new USBReceiver(appContext);
        try {
            versionName = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

}
