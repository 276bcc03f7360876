/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.mideto;

public abstract class BaseComponent {
}
