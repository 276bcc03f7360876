// Stand-in for a third-party fast-scroll RecyclerView widget (not the real library): a RecyclerView
// that draws a FastScroller thumb and lets it be dragged. Only the members the app's code uses.
package com.mideto.views.recyclerview_fastscroll.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.mideto.FastScrollOnScrollListener;
import com.mideto.ScrollCacheObserver;

public class FastScrollRecyclerView extends RecyclerView {
    /**
     * Cache of item heights by position; ScrollCacheObserver clears it on any adapter change. Nothing
     * fills it in this stand-in.
     */
    public final SparseIntArray g = new SparseIntArray();

    private final FastScroller scroller;
    private final ScrollCacheObserver observer = new ScrollCacheObserver(this);

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new FastScroller(this);
        addOnScrollListener(new FastScrollOnScrollListener(scroller));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        g.clear();
        super.setAdapter(adapter);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        scroller.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scroller.onTouch(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scroller.onTouch(event) || super.onTouchEvent(event);
    }
}
