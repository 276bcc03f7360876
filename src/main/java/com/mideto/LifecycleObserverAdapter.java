package com.mideto;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.Job;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    public final Object receiver;
    public final Object target;
    public final int kind;

    public LifecycleObserverAdapter(Object receiver, Object t, int i) {
        kind = i;
        this.receiver = receiver;
        target = t;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner lifecycleOwner, final Lifecycle.Event event) {
        // Kind 0 passes receiver as a LifecycleController and target as a Job. Any other kind
        // passes a MenuHostHelper and a MenuProvider. Mismatched types throw ClassCastException once
        // the branch acts (on destroy).
        switch (kind) {
            case 0 -> {
                // The controller's dispatch queue is private, so it is not paused or resumed here.
                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    ((Job) target).cancel(null);
                    ((LifecycleController) receiver).finish();
                }
            }
            default -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ((MenuHostHelper) receiver).removeMenuProvider((MenuProvider) target);
                }
            }
        }
    }
}
