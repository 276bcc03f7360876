/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package com.mideto;

public abstract class EmptyBase {}
