package com.mideto;

/**
 * A data structure for three integer values.
 */
public final class IntTriple {
    /**
     * Plain mutable holder; every field starts at 0 and has no range rule.
     */
    public int first;
    public int second;
    public int third;
}
