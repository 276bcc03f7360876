package com.mideto;

/**
 * Empty type. SerialSpeedSelectionListener casts its host to MainActivityBindingImpl, so hosts passed
 * there must be that class.
 */
public interface UiHost {
}
