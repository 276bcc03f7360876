/*
 * SavedStateProvider whose kind picks the source. Kind 0 writes a ComponentActivity's activity
 * result registry into a new Bundle. Any other kind returns the Bundle from a SavedStateHandle's
 * own provider. owner must match kind.
 */
package com.mideto;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class StateSaver implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object owner;

    public StateSaver(
        Object obj,
        int i
    ) {
        this.kind = i;
        this.owner = obj;
    }
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                Bundle outState = new Bundle();
                ((ComponentActivity) this.owner).getActivityResultRegistry().onSaveInstanceState(outState);
                return outState;
            default:
                return ((SavedStateHandle) this.owner).savedStateProvider().saveState();
        }
    }

}
