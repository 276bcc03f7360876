/*
 * Main screen of the app, kept in a static instance field so receivers and helpers can reach it
 * and its shared DeviceConnectionManager. onCreate finishes duplicate or USB-launched copies, then
 * sets up the binding, billing storage, controls restored from preferences, and the main fragment.
 * Each lifecycle callback forwards a state code to App.setState. Once back or destroy has set the
 * shutdown state, later pause and resume calls no longer change it. Results from the document
 * pickers become persisted URI permissions, and a picked file is handed to the fragment.
 */
package com.mideto.stm32utils;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.documentfile.provider.DocumentFile;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;
import com.mideto.ActivityHolder;
import com.mideto.AppStateListener;
import com.mideto.BillingManager;
import com.mideto.ConsoleLog;
import com.mideto.DelayedAction;
import com.mideto.DeviceConnectionManager;
import com.mideto.FullscreenVisibilityListener;
import com.mideto.FunctionAdapter;
import com.mideto.ImmersiveMode;
import com.mideto.MainActivityBinding;
import com.mideto.MainFragment;
import com.mideto.PreferenceStore;
import com.mideto.StateChangeTask;
import com.mideto.StatusListener;
import com.mideto.ViewClickHandler;

public class MainActivity extends Activity implements AppStateListener, StatusListener {
    public MainActivityBinding binding;
    /**
     * Set to false in onCreate; checkReady reports it.
     */
    public volatile boolean ready;
    public volatile BillingManager storage;
    public volatile ConsoleLog console;

    public static volatile MainActivity instance;
    public static volatile DeviceConnectionManager deviceManager;
    public ActivityHolder storageHelper;

    /**
     * Returns false when there is no instance. When the activity exists but is not ready, it can
     * first show the R.string.afv toast.
     */
    public static boolean checkReady(boolean toastIfFail) {
        if (instance == null) return false;
        if (instance.ready) return true;
        else {
            if (toastIfFail) App.showToastResource(R.string.afv);
            return false;
        }
    }

    // For static method access
    public static MainActivity getInstance() {
        return instance;
    }

    public static void showMessage(String message) {
        // Runs the message on the UI thread through DelayedAction with argument 4, and is silently
        // skipped when no activity exists.
        if (instance != null) instance.runOnUiThread(new DelayedAction(message, 4));
    }

    public static void setBarVisible(boolean visible) {
        if (instance == null) return;
        if(visible) instance.binding.bar.setVisibility(View.VISIBLE);
        else instance.binding.bar.setVisibility(View.GONE);
    }

    @Override
    public final void onStateChanged(int message) {
        if (instance == null)  return;
        instance.runOnUiThread(new StateChangeTask(message));
        if (message == 303) ImmersiveMode.hideSystemUi(this);
    }

    public final void saveFile(String filename, boolean quorum) {
        // With quorum the package name is cut to its first 15 characters, so it must be at least
        // that long or substring throws. For example, a 21-character package name keeps only its
        // first 15 characters before "_" and the file name.
        if (quorum)
            storage.querySkuDetails(this,getPackageName().
                    substring(0,15) + "_" + filename);
        else
            storage.querySkuDetails(this,getPackageName() +
                    "_" + filename);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityHolder holder = storageHelper;
        if (!App.isShutdown()) {
            Context context = holder.activity;
            // Folder picked: keep access to it
            if (requestCode == 1234 && resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                // Only the read and write grant bits are kept, which are the flags
                // takePersistableUriPermission accepts, so access lasts beyond this session.
                int flags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                App.appContext.getContentResolver().takePersistableUriPermission(uri, flags);
                DocumentFile folder = DocumentFile.fromTreeUri(context, uri);
                // A folder that is not both readable and writable is reported with a toast.
                if (!folder.canWrite() || !folder.canRead()) {
                    App.showToast(context.getResources().getString(R.string.err_save));
                }
            }
            // Single file picked: hand it to the fragment if a request is pending
            if (requestCode == 4524 && resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                int flags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                App.appContext.getContentResolver().takePersistableUriPermission(uri, flags);
                DocumentFile file = DocumentFile.fromSingleUri(context, uri);
                // The file is loaded only if a request was pending, and the pending request is
                // cleared either way.
                if (holder.pendingRequest != null) {
                    MainFragment.loadDocument(file);
                }
                holder.pendingRequest = null;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch that only brought an existing task to the front and carries no extras is closed
        // at once.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (getIntent().getExtras() == null) {
                finish();
                return;
            }
        }

        // Launches carrying a USB device extra are also finished, as is any second copy while an
        // instance exists, so only one activity holds the static fields.
        if (getIntent().getParcelableExtra(UsbManager.EXTRA_DEVICE) != null) {
            finish();
            return;
        }
        if (instance != null) {
            finish();
            return;
        }

        storageHelper = new ActivityHolder(this);
        ready = false;
        // App.setState(0) notifies existing listeners before this activity becomes instance on the
        // next line.
        App.setState(0);
        instance = this;

        // Immersive mode defaults to on. The registered listener receives later system UI
        // visibility changes, and the call below hides the system bars now.
        ImmersiveMode.enabled = PreferenceStore.getBoolean2("setImmersiveMode", true);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(this));
        ImmersiveMode.hideSystemUi(this);

        // Shared static manager that the USB and Bluetooth receivers use for their disconnect
        // events.
        deviceManager = new DeviceConnectionManager(this);

        binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        binding.setViewClickHandler(new ViewClickHandler(binding, this));

        storage = new BillingManager(this, this);

        binding.sendButton.setVisibility(View.GONE);

        // Version
        App app = App.instance;
        // Shows "V" plus the version name, or just "V" when no App instance exists.
        binding.versionText.setText("V" + (app != null ? app.versionName : ""));

        setBarVisible(false);

        // Speed spinner
        ArrayAdapter<CharSequence> adapterDS = ArrayAdapter.createFromResource(this,
                R.array.array_speed, R.layout.spinner_item);
        adapterDS.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.speedSpinner.setAdapter(adapterDS);
        String[] speeds = getResources().getStringArray(R.array.array_speed);
        int iSpeeds = 0;
        // Finds the index of the speed saved under "SS", defaulting to 57600. For example, with
        // entries 9600 and 57600 and nothing saved, the loop stops at index 1. Each entry must
        // parse as an integer or valueOf throws.
        for (int n = speeds.length; iSpeeds < n; iSpeeds++) {
            if (Integer.valueOf(speeds[iSpeeds]).intValue() == PreferenceStore.getPrefs().getInt("SS", 57600)) {
                break;
            }
        }
        // A saved speed missing from the array leaves iSpeeds at the array length, so the first
        // entry is chosen instead.
        if (iSpeeds >= speeds.length) iSpeeds = 0;
        binding.speedSpinner.setSelection(iSpeeds);

        // Auto Open
        binding.autoOpenCheckBox.setChecked(PreferenceStore.getBoolean2("AO", false));

        binding.sbCheckBox.setChecked(PreferenceStore.getBoolean2("sb", false));


        // Name text saved under "bln", defaulting to "STM32_"; invalidate redraws the field with
        // it.
        binding.nameField.rightText = PreferenceStore.getPrefs().getString("bln", "STM32_");
        binding.nameField.invalidate();
        binding.nameField.inputType = InputType.TYPE_CLASS_TEXT;
        binding.nameField.textListener = new FunctionAdapter(0);

        MainFragment f = MainFragment.instance;
        // Set the content of the frame using a fragment; a recreated activity keeps the restored one.
        if (savedInstanceState == null) {
            FragmentTransaction ft = instance.getFragmentManager().beginTransaction();
            ft.add(R.id.contentFrame, new MainFragment()).addToBackStack(null);
            ft.commit();
        }

        try {
            // Updates the security provider through Google Play services, and a repairable failure
            // requests an error dialog for its status code.
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), this, 0);
        } catch (GooglePlayServicesNotAvailableException e) {
        }
    }

    @Override
    public final void onBackPressed() {
        // The connection is reset and shutdown is marked before the default back handling, so
        // listeners receive 305 and are cleared while the activity still exists.
        deviceManager.resetConnection();
        App.setState(3);
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        // Only the activity held in instance reports shutdown and clears the field, so a duplicate
        // finished in onCreate leaves the running one untouched.
        if (this == instance) {
            App.setState(3);
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Skipped after shutdown, so a later pause cannot overwrite state 3.
        if (!App.isShutdown()) App.setState(2);
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // permissions and grantResults are parallel arrays read at the same index. Only a
                // denied WRITE_EXTERNAL_STORAGE under request code 1 shows the bar.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];

                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            // Denied
                            setBarVisible(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        // Skipped after shutdown, so a later resume cannot overwrite state 3.
        if (!App.isShutdown()) App.setState(1);
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time focus returns, the system bars are hidden again.
        if (hasFocus) {
            ImmersiveMode.hideSystemUi(this);
        }
    }
}
