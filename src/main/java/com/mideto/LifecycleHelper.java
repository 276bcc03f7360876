/*
 * Returns a LifecycleRegistryOwner's Lifecycle by calling its getLifecycle directly.
 */
package com.mideto;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public abstract class LifecycleHelper {

    public static Lifecycle lifecycleOf(LifecycleRegistryOwner owner) {
        return owner.getLifecycle();
    }
}
