/*
 * Builds and evaluates androidx Predicates. and, or and negate return adapter objects, while
 * andTest, orTest and negatedTest evaluate directly. and and or reject a null second predicate at
 * once, and isEqualTo picks a separate predicate for a null target.
 */
package com.mideto;

import androidx.annotation.Nullable;
import androidx.core.util.Predicate;

import java.util.Objects;

public abstract class PredicateUtils {

    public static <T> Predicate<T> and(Predicate predicate, Predicate another) {
        Objects.requireNonNull(another);
        return new PredicateAdapter(predicate, another, 1);
    }

    public static Predicate negate(Predicate predicate) {
        return new MatcherPredicate(predicate, 2);
    }

    public static <T> Predicate<T> or(Predicate predicate, Predicate another) {
        Objects.requireNonNull(another);
        return new PredicateAdapter(predicate, another, 0);
    }

    public static <T> boolean andTest(Predicate predicate, Predicate another, T value) {
        // Short-circuits: another is tested only when predicate passes.
        return predicate.test(value) && another.test(value);
    }

    public static boolean negatedTest(Predicate predicate, Object input) {
        return !predicate.test(input);
    }

    public static <T> boolean orTest(Predicate predicate1, Predicate predicate2, T value) {
        // predicate2 runs only when predicate1 fails.
        return predicate1.test(value) || predicate2.test(value);
    }

    public static Predicate<Object> isEqualTo(@Nullable Object target) {
        return (null == target)
                ? new IntentSanitizerPredicate(11)
                : new MatcherPredicate(target, 1);
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean equalsValue(Object value, Object object) {
        // value must be non-null, or this throws NullPointerException.
        return value.equals(object);
    }

    public static <T> Predicate<T> negateChecked(Predicate predicate) {
        Objects.requireNonNull(predicate);
        // Delegates to the predicate's own negate after the null check.
        return (Predicate<T>) predicate.negate();
    }
}
