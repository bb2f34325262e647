// Stand-in for ReSwipeCard cardlib (com.lin.cardlib) written for this project.
package com.lin.cardlib;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Settings of a card deck; override any of them. Directions are ItemTouchHelper flags
 * (UP 1, DOWN 2, LEFT 4, RIGHT 8).
 */
public class CardSetting {
    private OnSwipeCardListener listener;

    /** Directions in which a released card may leave the deck. */
    public int couldSwipeOutDirection() {
        return getSwipeDirection();
    }

    public boolean enableHardWare() {
        return true;
    }

    /** Tilt, in degrees, of a card dragged sideways by the swipe threshold. */
    public float getCardRotateDegree() {
        return 15;
    }

    /** How much smaller each card is than the one above it. */
    public float getCardScale() {
        return 0.1f;
    }

    /** Each card sticks out from under the one above it by 1/this of its size. */
    public int getCardTranslateDistance() {
        return 14;
    }

    public OnSwipeCardListener getListener() {
        return listener;
    }

    /** Cards visible in the stack. */
    public int getShowCount() {
        return 3;
    }

    /** Side on which the lower cards stick out. */
    public int getStackDirection() {
        return ItemTouchHelper.DOWN;
    }

    /** Directions in which the top card can be dragged. */
    public int getSwipeDirection() {
        return ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    }

    public int getSwipeOutAnimDuration() {
        return 400;
    }

    /** Share of the deck's width a card must be dragged to leave. */
    public float getSwipeThreshold() {
        return 0.3f;
    }

    /** Whether a swiped card goes back to the end of the list. */
    public boolean isLoopCard() {
        return false;
    }

    public void setSwipeListener(OnSwipeCardListener listener) {
        this.listener = listener;
    }
}
