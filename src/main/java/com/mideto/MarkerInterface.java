/*
 * Declares an interface with no methods, usable only as a type tag.
 */
package com.mideto;

public interface MarkerInterface {}
