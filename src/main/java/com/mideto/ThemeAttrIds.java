package com.mideto;

import com.mideto.stm32utils.R;

// Attribute id arrays of styleable sets
public abstract class ThemeAttrIds {
    /**
     * Each array is ascending, and a styled-attribute lookup returns values indexed by position in
     * it.
     */
    public static final int[] attrIds = {
            2130968803, 2130968804, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812,
            2130968813, 2130968814, 2130968815, 2130968816
    };

    public static final int[] secondaryAttrIds = {
            2130969000, 2130969001, 2130969011
    };

    /**
     * The custom font attributes the views read: index 0 the family, index 1 the style.
     */
    public static final int[] customFontAttrs = R.styleable.CustomFont;

    public static final int[] tertiaryAttrIds = {
            2130968842, 2130968851
    };
}
