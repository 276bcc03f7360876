/*
 * Sets a TextView's typeface from a family number and a style number read from the custom font
 * attributes. Families 1 to 3 each load a bundled font through TypefaceCache, and applyTypeface
 * then applies the style and removes font padding. Any other family leaves the view as TextView
 * built it.
 */
package com.mideto.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mideto.ThemeAttrIds;
import com.mideto.TypefaceCache;

import java.io.File;

/**
 * TextView with different font and style
 */
public class SimpleTextView extends TextView {

	/**
	 * These style values equal Typeface.BOLD (1) and Typeface.ITALIC (2); the family values are
	 * the numbers read from attribute index 0.
	 */
	public final int styleBold = 1;
	public final int styleItalic = 2;
	public final int familyBender = 1;
	public final int familyLight = 2;
	public final int familyOrbitron = 3;

	public int fontFamily;
	public int style;

	public SimpleTextView(Context context) {
		super(context);
		initAttributes(null, 0);
	}

	public SimpleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs, defStyle);
	}

	public SimpleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs, 0);
	}

	public final void initAttributes(AttributeSet attrs, int defStyle) {
		final TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttrIds.customFontAttrs, defStyle, 0);
		fontFamily = a.getInt(0, 0);
		// Style is read before the family branches because applyTypeface reads the style field.
		style = a.getInt(1, 0);
		a.recycle();

		Typeface tf = null;
		
		if (fontFamily == familyBender) {
			tf = TypefaceCache.loadTypeface(getContext(), "fonts" + File.separator + "bender.ttf");
			applyTypeface(tf);
		} else if (fontFamily == familyLight) {
			tf = TypefaceCache.loadTypeface(getContext(), "fonts" + File.separator + "bender_light.otf");
			applyTypeface(tf);
		} else if (fontFamily == familyOrbitron) {
			tf = TypefaceCache.loadTypeface(getContext(), "fonts" + File.separator + "orbitron_regular.ttf");
			applyTypeface(tf);
		}
	}

	public final void applyTypeface(Typeface tf) {
		if (style == styleBold) {
			setTypeface(tf, Typeface.BOLD);
		} else if (style == styleItalic) {
			// Any style other than 1 or 2, including 0 or 3, gets the plain typeface.
			setTypeface(tf, Typeface.ITALIC);
		} else {
			setTypeface(tf);
		}
		// Only views with a family of 1 to 3 reach this call, so views of other families keep the
		// default font padding.
		setIncludeFontPadding(false);
	}
}
