/*
 * Tests a value against a fixed pattern in one of three ways chosen by kind: exact string
 * equality, equality with an IOCase's name, or a commons-io wildcard match.
 */
package com.mideto;

import java.util.function.Predicate;

import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.WildcardFilter;

public final class NamePredicate implements Predicate
{
    public final int kind;
    public final String pattern;

    public NamePredicate(String pattern, int kind)
    {
        this.kind = kind;
        this.pattern = pattern;
    }

    @Override
    public final boolean test(Object obj)
    {
        switch (kind) {
            case 0:
                String name = (String) obj;
                // With a non-null pattern, a null name gives false.
                return pattern.equals(name);
            case 1:
                IOCase sensitivity = (IOCase) obj;
                return sensitivity.getName().equals(pattern);
            default:
                String filename = (String) obj;
                return org.apache.commons.io.FilenameUtils.wildcardMatch(pattern, filename);
        }
    }
}
