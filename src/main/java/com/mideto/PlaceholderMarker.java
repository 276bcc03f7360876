/*
 * Empty abstract type with no fields, methods or constructor declared.
 */
package com.mideto;

public abstract class PlaceholderMarker {
}
