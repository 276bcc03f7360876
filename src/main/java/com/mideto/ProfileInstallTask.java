package com.mideto;

import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;

/**
 * kind 0 (result) and kind 1 (diagnostic) expect a DiagnosticsCallback target; other kinds do
 * nothing. resultCode and payload are passed through unchanged.
 */
public final class ProfileInstallTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int resultCode;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ProfileInstaller.DiagnosticsCallback) target).onResultReceived(resultCode, payload);
                return;

            case 1:
                ((ProfileInstaller.DiagnosticsCallback) target).onDiagnosticReceived(resultCode, payload);
                return;
        }
        // Other kinds do nothing: a DeviceProfileWriter reports through its private callback.
    }

    /**
     * The parameter order (target, resultCode, payload, kind) differs from the field order.
     */
    public ProfileInstallTask(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.resultCode = i;
        this.payload = obj2;
    }
}
