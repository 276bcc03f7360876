/*
 * Static string-joining helpers.
 */
package com.mideto;

public abstract class StringUtils {

    public static String concat(String str1, String str2) {
        // A null str1 makes the StringBuilder constructor throw NullPointerException, while a null
        // str2 is appended as "null".
        return new StringBuilder(str1).append(str2).toString();
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String appendBoth(StringBuilder sb, String part1, String part2) {
        sb.append(part1);
        sb.append(part2);
        return sb.toString();
    }
}
