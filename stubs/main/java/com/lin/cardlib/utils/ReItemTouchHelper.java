// Stand-in for ReSwipeCard cardlib (com.lin.cardlib) written for this project.
package com.lin.cardlib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipes the top card of a CardLayoutManager deck: by a drag (through {@link #touchListener},
 * which the layout manager sets on the top card) or by {@link #swipeManually(int)}. A card dragged
 * past the threshold, or swiped manually, flies out and goes to {@link Callback#onSwiped}; a card
 * let go too early springs back. Directions are ItemTouchHelper flags.
 */
public class ReItemTouchHelper {
    private final Callback callback;
    private final List<RecyclerView.ViewHolder> swipedOut = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder dragged;
    private int touchSlop;
    private float downX, downY, dx, dy;
    private boolean settling;

    /** Drags the card it is set on; CardLayoutManager sets it on the top card only. */
    public final View.OnTouchListener touchListener = this::onTouch;

    public ReItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public void attachToRecyclerView(RecyclerView rv) {
        if (recyclerView == rv) {
            return;
        }
        recyclerView = rv;
        touchSlop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        // A swiped card keeps its flown-out look until it leaves the RecyclerView.
        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder holder = rv.getChildViewHolder(view);
                if (swipedOut.remove(holder)) {
                    callback.clearView(rv, holder);
                }
            }
        });
    }

    /** Throws the top card out towards direction, as a drag would; ignored while a card moves. */
    public void swipeManually(int direction) {
        if (recyclerView == null || settling || dragged != null) {
            return;
        }
        RecyclerView.ViewHolder top = recyclerView.findViewHolderForLayoutPosition(0);
        if (top == null || swipedOut.contains(top)) {
            return;
        }
        dx = dy = 0;
        startMoving(top);
        settle(top, direction);
    }

    private boolean onTouch(View v, MotionEvent e) {
        if (recyclerView == null || settling || v.getParent() != recyclerView) {
            return false;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
        int flags = callback.getMovementFlags(recyclerView, holder) >> 8 & 0xff;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX();
                downY = e.getRawY();
                return flags != 0 && callback.getSwitchListener();
            case MotionEvent.ACTION_MOVE:
                float x = e.getRawX() - downX;
                float y = e.getRawY() - downY;
                if (dragged == null) {
                    if (flags == 0 || !callback.getSwitchListener() || Math.hypot(x, y) < touchSlop) {
                        return false;
                    }
                    dragged = holder;
                    startMoving(holder);
                    recyclerView.requestDisallowInterceptTouchEvent(true);
                    callback.onCardSwiped(holder, ItemTouchHelper.ACTION_STATE_SWIPE, ItemTouchHelper.ACTION_STATE_IDLE);
                }
                // The card follows the finger only in the directions it may be swiped in.
                dx = follow(x, flags, ItemTouchHelper.LEFT, ItemTouchHelper.RIGHT);
                dy = follow(y, flags, ItemTouchHelper.UP, ItemTouchHelper.DOWN);
                callback.onChildDraw(null, recyclerView, holder, dx, dy, ItemTouchHelper.ACTION_STATE_SWIPE, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged == null) {
                    return false;
                }
                dragged = null;
                callback.onCardSwiped(null, ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.ACTION_STATE_SWIPE);
                boolean horizontal = Math.abs(dx) > Math.abs(dy);
                int direction = horizontal ? (dx > 0 ? ItemTouchHelper.RIGHT : ItemTouchHelper.LEFT)
                        : (dy > 0 ? ItemTouchHelper.DOWN : ItemTouchHelper.UP);
                float threshold = (horizontal ? recyclerView.getWidth() : recyclerView.getHeight()) * callback.getSwipeThreshold(holder);
                // Only drag distance decides here; ItemTouchHelper also swipes a card out on a
                // fast fling that stays below the threshold.
                boolean out = e.getActionMasked() == MotionEvent.ACTION_UP && (flags & direction) != 0
                        && !forbidden(direction) && Math.abs(horizontal ? dx : dy) >= threshold;
                settle(holder, out ? direction : 0);
                return true;
            // Extra pointers are ignored here; ItemTouchHelper follows the active pointer and
            // moves to another one when it lifts.
            default:
                return false;
        }
    }

    private static float follow(float d, int flags, int minus, int plus) {
        return (flags & (d < 0 ? minus : plus)) != 0 ? d : 0;
    }

    private boolean forbidden(int direction) {
        switch (direction) {
            case ItemTouchHelper.UP:
                return callback.isForbidUpSwipeOut();
            case ItemTouchHelper.DOWN:
                return callback.isForbidDownSwipeOut();
            case ItemTouchHelper.LEFT:
                return callback.isForbidLeftSwipeOut();
            default:
                return callback.isForbidRightSwipeOut();
        }
    }

    private void startMoving(RecyclerView.ViewHolder holder) {
        if (callback.enableHardWare()) {
            holder.itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /** Animates the card out towards direction, or back into place when direction is 0. */
    private void settle(RecyclerView.ViewHolder holder, int direction) {
        settling = true;
        float fromX = dx;
        float fromY = dy;
        // A card flies out by 1.5 times the RecyclerView's width or height here; ItemTouchHelper
        // moves a swiped item by one width.
        float toX = (direction & ItemTouchHelper.LEFT) != 0 ? -1.5f * recyclerView.getWidth()
                : (direction & ItemTouchHelper.RIGHT) != 0 ? 1.5f * recyclerView.getWidth() : 0;
        float toY = (direction & ItemTouchHelper.UP) != 0 ? -1.5f * recyclerView.getHeight()
                : (direction & ItemTouchHelper.DOWN) != 0 ? 1.5f * recyclerView.getHeight() : 0;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(callback.getDefaultSwipeAnimationDuration());
        animator.addUpdateListener(a -> {
            float f = a.getAnimatedFraction();
            dx = fromX + (toX - fromX) * f;
            dy = fromY + (toY - fromY) * f;
            callback.onChildDraw(null, recyclerView, holder, dx, dy, ItemTouchHelper.ACTION_STATE_SWIPE, false);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settling = false;
                dx = dy = 0;
                holder.itemView.setLayerType(View.LAYER_TYPE_NONE, null);
                if (direction == 0) {
                    callback.clearView(recyclerView, holder);
                } else {
                    swipedOut.add(holder);
                    callback.onSwiped(holder, direction);
                }
            }
        });
        animator.start();
    }

    /** What the deck owner decides and hears; the overridable members mirror ItemTouchHelper.Callback. */
    public abstract static class Callback {
        private boolean touchSwipe = true;

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }

        /** Built with {@link #makeMovementFlags}; a card without swipe flags cannot be dragged. */
        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        /** Cards are never reordered, so this is not asked. */
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        /** The card has flown out towards direction. */
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        /** Places the moving card; called with a null canvas (nothing is drawn on it). */
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // This stub only translates the card; ItemTouchHelper's default also raises the active
            // item's elevation on Lollipop and later.
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        /** The card has come to rest (sprung back, or left the RecyclerView after its swipe). */
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        /**
         * A drag starts (actionState ACTION_STATE_SWIPE, previous ACTION_STATE_IDLE) or the finger is
         * lifted (ACTION_STATE_IDLE after ACTION_STATE_SWIPE; viewHolder is then null).
         */
        public void onCardSwiped(RecyclerView.ViewHolder viewHolder, int actionState, int previousActionState) {
            onSelectedChanged(viewHolder, actionState);
        }

        public int getDefaultSwipeAnimationDuration() {
            return ItemTouchHelper.Callback.DEFAULT_SWIPE_ANIMATION_DURATION;
        }

        /** Share of the RecyclerView's width (height for up/down) a card must be dragged to fly out. */
        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return 0.5f;
        }

        /** Not asked: only the top card is dragged, through the listener the layout manager sets on it. */
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        /** Whether the top card may be dragged; swipeManually works either way. */
        public void setSwitchListener(boolean touchSwipe) {
            this.touchSwipe = touchSwipe;
        }

        public boolean getSwitchListener() {
            return touchSwipe;
        }

        public boolean enableHardWare() {
            return true;
        }

        public boolean isForbidDownSwipeOut() {
            return false;
        }

        public boolean isForbidLeftSwipeOut() {
            return false;
        }

        public boolean isForbidRightSwipeOut() {
            return false;
        }

        public boolean isForbidUpSwipeOut() {
            return false;
        }
    }
}
