/*
 * Declares no methods or constants; implementing it adds no behaviour.
 */
package com.mideto;

public interface MarkerInterface2 {
}
