/*
 * Draws a second string right-aligned on the main text's baseline, in its own color. Construction
 * reads a font family and style from the custom font attributes, loads a bundled typeface for
 * family 1 or 2, and sets both colors to one grey. onDraw then lets TextView draw the main text
 * before painting rightText over it with the same shared paint.
 */
package com.mideto.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mideto.ThemeAttrIds;
import com.mideto.TypefaceCache;

import java.io.File;

/**
 * TextView with two different colored text runs on a single line
 */
public class DualTextView extends TextView {
	
	/**
	 * The text to draw
	 */
	public String rightText;
	public int rightTextColor;

	public int fontFamily;
	public int style;

	public DualTextView(Context context) {
		super(context);
		initAttributes(null, 0);
	}

	public DualTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs, defStyle);
	}

	public DualTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs, 0);
	}

	/**
	 * Index 0 of ThemeAttrIds.customFontAttrs is read as the font family and index 1 as the style. Family
	 * 0 or an unknown value keeps the default typeface.
	 */
	public final void initAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, ThemeAttrIds.customFontAttrs, defStyle, 0);
        fontFamily = a.getInt(0, 0);
        style = a.getInt(1, 0);
        a.recycle();
        
        Typeface tf=null;
        if (fontFamily == 1) {
    		tf = TypefaceCache.loadTypeface(getContext(), "fonts" + File.separator + "bender.ttf");
			// Style is compared with Typeface.BOLD (1) and ITALIC (2), so any other value,
			// including 3, falls through to the plain setTypeface call.
			if (style == Typeface.BOLD) {
				setTypeface(tf, Typeface.BOLD);
			} else if (style == Typeface.ITALIC) {
				setTypeface(tf, Typeface.ITALIC);
			} else
				setTypeface(tf);
        } else if(fontFamily == 2) {
    		tf = TypefaceCache.loadTypeface(getContext(), "fonts" + File.separator + "bender_light.otf");
			if (style == Typeface.BOLD) {
				setTypeface(tf, Typeface.BOLD);
			} else if (style == Typeface.ITALIC) {
				setTypeface(tf, Typeface.ITALIC);
			} else
				setTypeface(tf);
        } 
		
		// This runs after the TextView constructor has parsed attrs, so the grey replaces any
		// textColor given in XML.
		setTextColor(Color.rgb(170, 174, 179));
		rightTextColor = Color.rgb(170, 174, 179);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// The paint is shared with TextView, and the previous draw may have left it right-aligned
		// in rightTextColor, so alignment and color are restored before the main text is drawn.
		getPaint().setTextAlign(Paint.Align.LEFT);
		getPaint().setColor(getTextColors().getDefaultColor());
		super.onDraw(canvas);
		if (rightText != null && !rightText.isEmpty()) {
			getPaint().setTextAlign(Paint.Align.RIGHT);
			super.getPaint().setColor(rightTextColor);
			// With Align.RIGHT the string ends at width minus right padding, so a width of 300 and
			// padding of 12 end it at x 288.
			canvas.drawText(rightText, getWidth() - getPaddingRight(), getBaseline(), super.getPaint());
		}
	}
}
