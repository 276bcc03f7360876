/*
 * Declares no members; being abstract, it can only be subclassed.
 */
package com.mideto;

public abstract class BaseListener {
}
