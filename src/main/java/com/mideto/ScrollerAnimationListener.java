/*
 * Clears the fast scroller's animating flag when its animation ends or is cancelled. This lets
 * FastScrollOnScrollListener start the next animation on a later scroll.
 */
package com.mideto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mideto.views.recyclerview_fastscroll.views.FastScroller;

public final class ScrollerAnimationListener extends AnimatorListenerAdapter {
    public final FastScroller scroller;

    public ScrollerAnimationListener(FastScroller fastScroller) {
        scroller = fastScroller;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        scroller.animating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        scroller.animating = false;
    }
}
