/*
 * Shows a colored message box with a title line, optionally followed by a percentage, and a sub
 * line centred beneath it. update chooses the background, stores the title, enters or leaves
 * progress mode, refits the text and shows the box. updateProgress then rewrites the percentage.
 * Becoming visible starts a Timer running a UsbDeviceScanTask every 25 ms, and any other
 * visibility cancels it. onSizeChanged measures the text bounds that onDraw uses to place both
 * lines.
 */
package com.mideto.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mideto.DisplayHelper;
import com.mideto.ProgressHandler;
import com.mideto.TypefaceCache;
import com.mideto.UsbDeviceScanTask;
import com.mideto.stm32utils.R;

import java.io.File;
import java.util.Timer;

public class WarningViewProgress extends FrameLayout {

	/**
	 * Several fields are volatile, so a value written on one thread is visible to reads on other
	 * threads.
	 */
	public volatile int progress;
	public volatile String title;
	public volatile String displayText;
	public String subText;
	
	public Paint titlePaint;
	public Paint subTextPaint;
	public Rect titleBounds;
	public Rect subTextBounds;
	public int textCenterX;
	public int textBaselineY;
	
	public volatile int maxProgress;
    public long startTime;
	public long lastUpdateTime;
	public volatile long elapsedTime;
	public Timer timer;
	
    public final ProgressHandler refreshTask = new ProgressHandler(this);
	public final void updateProgress(int progress) {
		// A maxProgress of 0 means the box is not in progress mode; returning early also avoids
		// dividing by zero.
		if (this.maxProgress == 0)
			return;
		this.progress = progress;
		// Integer division truncates the percentage: progress 37 of 150 gives 3700 / 150 = 24, so
		// the text reads "title (24%) ...".
		displayText = title + " (" + this.progress * 100 / maxProgress + "%) ...";
	}

	public final void update(int messageId, int color, int max, String text) {
		// Only Color.RED selects the red box; every other color gets the green one.
		if (color == Color.RED) {
            setBackgroundResource(R.drawable.warning_box);
        } else
            setBackgroundResource(R.drawable.warning_box_green);
		this.title = text;
		// Message id 1 starts progress mode at 0%. Any other id shows the bare title, and it sets
		// maxProgress to 0 so that later updateProgress calls are ignored.
		if (messageId == 1) {
			displayText = this.title + " (0%) ...";
			this.maxProgress = max;
			updateProgress(0);
		} else {
			displayText = this.title + " ...";
			this.maxProgress = 0;
		}

		// Refits the text to the new title at the current size; this also relayouts and redraws.
		onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
		setVisibility(VISIBLE);
	}

	public final void reset() {
		setVisibility(GONE);
	}

	public WarningViewProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	public WarningViewProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public WarningViewProgress(Context context) {
		super(context);
		initPaints();
	}

	/**
	 * Both paints get the same setup and only their later text sizes differ. The bundled font is
	 * skipped in the layout editor.
	 */
	public final void initPaints() {
		title="";
		subText="";
		titlePaint = new Paint();
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setStrokeWidth(1);
		titlePaint.setStrokeCap(Paint.Cap.SQUARE);
		titlePaint.setColor(Color.WHITE);
		titlePaint.setAntiAlias(true);
		titlePaint.setAlpha(180);
		if (!isInEditMode()) {
			titlePaint.setTypeface(TypefaceCache.loadTypeface(getContext(), "fonts" + File.separator + "bender.ttf"));
		}
		titlePaint.setTextSize(14);
		titlePaint.setAntiAlias(true);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		
		subTextPaint = new Paint();
		subTextPaint.setStyle(Paint.Style.FILL);
		subTextPaint.setStrokeWidth(1);
		subTextPaint.setStrokeCap(Paint.Cap.SQUARE);
		subTextPaint.setColor(Color.WHITE);
		subTextPaint.setAntiAlias(true);
		subTextPaint.setAlpha(180);
		if (!isInEditMode()) {
			subTextPaint.setTypeface(TypefaceCache.loadTypeface(getContext(), "fonts" + File.separator + "bender.ttf"));
		}
		subTextPaint.setTextSize(14);
		subTextPaint.setAntiAlias(true);
		subTextPaint.setTextAlign(Paint.Align.CENTER);

		titleBounds = new Rect();
		subTextBounds = new Rect();
		progress = 0;
		maxProgress = 0;
		// The view starts visible, so this GONE is not ignored; the timer is still null, so
		// nothing is cancelled.
		setVisibility(GONE);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The title baseline sits 3% of the height below the middle, plus the title height; a
		// height of 200 with a title 20 high gives 100 + 6 + 20 = 126.
		textBaselineY = (int) (getHeight() / 2 + (getHeight() * 0.03f) + titleBounds.height());
		canvas.drawText(displayText, textCenterX, textBaselineY, titlePaint);
		
		// The sub line goes one sub-text height plus 0.9 title heights lower; a sub-text height of
		// 25 gives 126 + 25 + 18 = 169.
		textBaselineY = (int) (textBaselineY + subTextBounds.height() + (titleBounds.height() * 0.9f));
		System.currentTimeMillis();
		canvas.drawText(subText, textCenterX, textBaselineY, subTextPaint);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		final int availableWidth = getWidth();
		// Before the first layout the width is 0, so the centre and bounds keep their old values
		// until a real size arrives.
		if (availableWidth > 0) {
			textCenterX = getWidth() / 2;
			// Widest expected title, used only to size the title paint
			String measureText = title + " (99%) ...";
			DisplayHelper.fitTextSize(titlePaint, (int) (getHeight() * 0.112f), measureText);
			titlePaint.getTextBounds(measureText, 0, measureText.length(), titleBounds);
			// The sub paint is fitted to 14% of the height, using a fixed "00 / 00" sample for its
			// size and bounds.
			DisplayHelper.fitTextSize(subTextPaint, (int) (getHeight() * 0.14f), "00 / 00");
			subTextPaint.getTextBounds("00 / 00", 0, "00 / 00".length(), subTextBounds);
		}

		requestLayout();
		invalidate();
	}

	@Override
	public void onDetachedFromWindow() {
		// A box still shown when its screen closes is hidden, which stops its timer.
		reset();
		super.onDetachedFromWindow();
	}

	@Override
	public final void setVisibility(int visibility) {
        // Repeating the current visibility returns here, so a second Timer is never started while
        // one is already running.
        if (getVisibility() == visibility)
            return;
        if (visibility == VISIBLE) {
            startTime = System.currentTimeMillis();
            timer = new Timer();
            timer.scheduleAtFixedRate(new UsbDeviceScanTask(this, 3), 0, 25);
        } else {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        }
        super.setVisibility(visibility);
    }
}
