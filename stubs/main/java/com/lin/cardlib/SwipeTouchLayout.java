// Stand-in for ReSwipeCard cardlib (com.lin.cardlib) written for this project.
package com.lin.cardlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Card root whose swipe listener sees every touch, even over clickable children, and takes the
 * gesture from them once the listener starts a drag.
 */
public class SwipeTouchLayout extends FrameLayout {
    private OnTouchListener swipeTouchListener;

    public SwipeTouchLayout(Context context) {
        super(context);
    }

    public SwipeTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeTouchListener(OnTouchListener listener) {
        swipeTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeTouchListener != null && swipeTouchListener.onTouch(this, ev)
                && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeTouchListener != null && swipeTouchListener.onTouch(this, ev) || super.onTouchEvent(ev);
    }
}
