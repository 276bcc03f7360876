/*
 * Returns CreationExtras.Empty.INSTANCE for any factory and ignores the argument.
 */
package com.mideto;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class  ViewModelExtras {
    public static CreationExtras creationExtras(HasDefaultViewModelProviderFactory factory) {
        return CreationExtras.Empty.INSTANCE;
    }
}
