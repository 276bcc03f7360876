// Stand-in for a third-party fast-scroll thumb (not the real library): a plain rectangle at the edge of
// a FastScrollRecyclerView, moved sideways by offsetX to show or hide it. Only the members the app's
// code uses.
package com.mideto.views.recyclerview_fastscroll.views;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mideto.DelayedAction;
import com.mideto.LayoutUtils;

public class FastScroller {
    /**
     * view and recyclerView are the same RecyclerView; the app's code reads both names.
     */
    public final FastScrollRecyclerView view;
    public final FastScrollRecyclerView recyclerView;

    /**
     * The show or hide animation of offsetX, whichever ran last.
     */
    public Animator animator;
    /**
     * True while the show animation runs.
     */
    public boolean animating;
    public boolean autoHide = true;
    public boolean dragging;
    /**
     * Hides the thumb (DelayedAction kind 2) hideDelay ms after the last scroll.
     */
    public final Runnable hideAction = new DelayedAction(this, 2);
    public int hideDelay = 1500;
    /**
     * Thumb width in pixels; offsetX = width (or -width right-to-left) hides the thumb.
     */
    public final int width;

    private final int thumbHeight;
    private final Paint paint = new Paint();
    private int offsetX;
    private float dragStartY;
    private int dragStartTop;

    public FastScroller(FastScrollRecyclerView recyclerView) {
        this.view = recyclerView;
        this.recyclerView = recyclerView;
        float density = recyclerView.getResources().getDisplayMetrics().density;
        this.width = Math.round(6 * density);
        this.thumbHeight = Math.round(48 * density);
        paint.setColor(0x80000000);
        if (autoHide) {
            recyclerView.postDelayed(hideAction, hideDelay);
        }
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        view.invalidate();
    }

    /**
     * Nothing to scroll: the content fits the view.
     */
    private boolean fits() {
        return view.computeVerticalScrollRange() <= view.computeVerticalScrollExtent();
    }

    private int thumbTop() {
        int scrollable = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
        int track = view.getHeight() - thumbHeight;
        return (int) ((long) view.computeVerticalScrollOffset() * track / scrollable);
    }

    private int thumbLeft() {
        if (LayoutUtils.isRtl(view.getResources())) {
            return offsetX;
        }
        return view.getWidth() - width + offsetX;
    }

    void draw(Canvas canvas) {
        if (fits()) {
            return;
        }
        int left = thumbLeft();
        int top = thumbTop();
        canvas.drawRect(left, top, left + width, top + thumbHeight, paint);
    }

    /**
     * Handles a drag of the thumb; returns true when the event belongs to the drag.
     */
    boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (fits() || Math.abs(offsetX) >= width) {
                    return false;
                }
                // The touch area is three thumb widths wide, on the thumb's side.
                int left = thumbLeft();
                int top = thumbTop();
                float x = event.getX();
                float y = event.getY();
                if (x < left - width || x > left + 2 * width || y < top || y > top + thumbHeight) {
                    return false;
                }
                dragging = true;
                dragStartY = y;
                dragStartTop = top;
                view.removeCallbacks(hideAction);
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                // The thumb follows the finger, and the list scrolls by the same fraction.
                int track = view.getHeight() - thumbHeight;
                if (track > 0) {
                    int newTop = Math.max(0, Math.min(track, dragStartTop + Math.round(event.getY() - dragStartY)));
                    int scrollable = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
                    int target = (int) ((long) newTop * scrollable / track);
                    view.scrollBy(0, target - view.computeVerticalScrollOffset());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (autoHide) {
                    view.postDelayed(hideAction, hideDelay);
                }
                return true;
            default:
                return dragging;
        }
    }
}
