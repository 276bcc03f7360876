/*
 * Builds a TextView that loads one of three bundled typefaces by family number and paints its text
 * grey. It registers a VersionClickListener as its click handler, and it draws an optional
 * rightText flush with the right padding. initAttributes runs from every constructor, and it sets
 * the style field before applyTypeface reads it. Input types passed in are only recorded in the
 * inputType field.
 */
package com.mideto.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mideto.FunctionAdapter;
import com.mideto.TypefaceCache;
import com.mideto.ThemeAttrIds;
import com.mideto.VersionClickListener;

import java.io.File;

public class EditTextView extends TextView {

	public static final int DEFAULT_STYLE = 0;
	/**
	 * Family 3 selects the Orbitron font; families 1 and 2 are matched by literal values in
	 * initAttributes.
	 */
	public final int orbitronFamily = 3;

	public int fontFamily;
	public int style;
	/**
	 * This initializer runs once the TextView constructor returns, and afterwards only
	 * setInputType changes the value.
	 */
	public int inputType = InputType.TYPE_CLASS_NUMBER;

	public FunctionAdapter textListener;

	/**
	 * The text to draw
	 */
	public String rightText;

	public EditTextView(Context context) {
		super(context);
		initAttributes(null, 0);
	}

	public EditTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs, defStyle);
	}

	public EditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs, 0);
	}

	public final void initAttributes(AttributeSet attrs, int defStyle) {
		final TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttrIds.customFontAttrs, defStyle, 0);
		fontFamily = a.getInt(0, 0);
		style = a.getInt(1, DEFAULT_STYLE);
		a.recycle();

		Typeface tf = null;
		if (fontFamily == 1) {
			tf = TypefaceCache.loadTypeface(getContext(), "fonts" + File.separator + "bender.ttf");
			// Each branch loads its font through TypefaceCache and hands it to applyTypeface;
			// family 0 or any unlisted value leaves the default typeface.
			applyTypeface(tf);
		} else if (fontFamily == 2) {
			tf = TypefaceCache.loadTypeface(getContext(), "fonts" + File.separator + "bender_light.otf");
			applyTypeface(tf);
		} else if (fontFamily == orbitronFamily) {
			tf = TypefaceCache.loadTypeface(getContext(), "fonts" + File.separator + "orbitron_regular.ttf");
			applyTypeface(tf);
		}

		// The grey is set on the shared paint directly rather than through setTextColor.
		super.getPaint().setColor(Color.rgb(170, 174, 179));

		setClickable(true);
		// Any later setOnClickListener call replaces this listener.
		setOnClickListener(new VersionClickListener(this, 3));
	}

	public final void applyTypeface(Typeface tf) {
		if (style != Typeface.BOLD && style != Typeface.ITALIC) {
			setTypeface(tf);
		} else {
			// This branch is reached only for style 1 or 2, so 1 maps to BOLD and 2 to ITALIC;
			// style 3 takes the plain branch above.
			setTypeface(tf, (style == 1 ? Typeface.BOLD : Typeface.ITALIC));
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		getPaint().setTextAlign(Paint.Align.LEFT);
		super.onDraw(canvas);
		if (rightText != null && !rightText.isEmpty()) {
			getPaint().setTextAlign(Paint.Align.RIGHT);
			// rightText uses whatever color the shared paint holds after super.onDraw,
			// right-aligned at width minus right padding on the first baseline.
			canvas.drawText(rightText, getWidth() - getPaddingRight(), getBaseline(), super.getPaint());
		}
	}

	// Only stores the input type; it is not applied to the view
	@Override
	public final void setInputType(int inputType) {
		this.inputType = inputType;
	}
}
