/*
 * Static helpers: one unwraps an Optional with zero as the fallback, and two remove the list
 * elements that a FileFilterPredicate matches.
 */
package com.mideto;

import java.util.List;
import java.util.Optional;

public abstract class OptionalUtils {
    public static Object orElseZero(Optional optional) {
        // The fallback 0 is boxed to Integer, so an empty Optional yields Integer 0.
        return optional.orElse(0);
    }

    public static void removeMatching(List list, FileFilterPredicate fileFilterPredicate) {
        list.removeIf(fileFilterPredicate);
    }

    public static void removeIf(List list, FileFilterPredicate fileFilterPredicate) {
        list.removeIf(fileFilterPredicate);
    }
}
