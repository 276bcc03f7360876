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
                String pattern0= pattern;
                String name = (String) obj;
                return pattern0.equals(name);
            case 1:
                String pattern1= pattern;
                IOCase sensitivity = (IOCase) obj;
                return sensitivity.getName().equals(pattern1);
            default:
                String pattern2= pattern;
                String filename = (String) obj;
                return org.apache.commons.io.FilenameUtils.wildcardMatch(pattern2, filename);
        }
    }
}
