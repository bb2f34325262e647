/*
 * ViewPager whose swipe gestures can be switched off. While scrollable is false, intercepting and
 * touch handling both return false without reaching ViewPager, so pages change only from code.
 * Swiping stays off until setScrollable(true).
 */
package com.galvimex.project.widet;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {
    public boolean scrollable;

    public ViewPagerFixed(Context context) {
        super(context);
        scrollable = false;
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollable = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits: when scrollable is false, super is never called, so ViewPager
        // never sees the gesture.
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
