/*
 * Reacts to each RecyclerView scroll by animating the fast scroller's "offsetX" to 0 and
 * rescheduling its auto-hide. An ObjectAnimator runs that change over 150 ms.
 * ScrollerAnimationListener clears the shared animating flag when the animation ends or is
 * cancelled, so a new animation starts only once the previous one has stopped. Nothing happens
 * while the view is in edit mode.
 */
package com.mideto;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.mideto.views.recyclerview_fastscroll.views.FastScroller;

public final class FastScrollOnScrollListener extends RecyclerView.OnScrollListener {
    public final FastScroller scroller;

    public FastScrollOnScrollListener(FastScroller fastScroller) {
        scroller = fastScroller;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        FastScroller fastScroller = scroller;
        if (!fastScroller.view.isInEditMode()) {
            // The animating flag keeps each scroll callback from restarting an animation that is
            // still running.
            if (!fastScroller.animating) {
                Animator animator = fastScroller.animator;
                if (animator != null) {
                    animator.cancel();
                }
                fastScroller.animator = ObjectAnimator.ofInt(fastScroller, "offsetX", 0);
                fastScroller.animator.setInterpolator(new LinearOutSlowInInterpolator());
                fastScroller.animator.setDuration(150L);
                fastScroller.animator.addListener(new ScrollerAnimationListener(fastScroller));
                fastScroller.animating = true;
                fastScroller.animator.start();
            }
            // Without auto-hide, any pending hide is dropped. With auto-hide, the hide is pushed
            // back to hideDelay after the latest scroll, so the scroller stays shown while
            // scrolling continues.
            if (!fastScroller.autoHide) {
                View view = fastScroller.view;
                if (view != null) {
                    view.removeCallbacks(fastScroller.hideAction);
                    return;
                }
                return;
            }
            View view2 = fastScroller.view;
            if (view2 != null) {
                view2.removeCallbacks(fastScroller.hideAction);
                view2.postDelayed(fastScroller.hideAction, fastScroller.hideDelay);
            }
        }
    }
}
