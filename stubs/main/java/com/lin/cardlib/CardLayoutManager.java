// Stand-in for ReSwipeCard cardlib (com.lin.cardlib) written for this project.
package com.lin.cardlib;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

import com.lin.cardlib.utils.ReItemTouchHelper;

/**
 * Shows the first getShowCount() items as a centred stack, item 0 on top, each lower card smaller
 * and sticking out towards getStackDirection(). One more card waits hidden under the last one.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private final ReItemTouchHelper helper;
    private final CardSetting setting;

    public CardLayoutManager(ReItemTouchHelper helper, CardSetting setting) {
        this.helper = helper;
        this.setting = setting;
    }

    /** Fork-only: lets the user drag the top card (true) or not (false); swipeManually works either way. */
    public void a(boolean touchSwipe) {
        helper.getCallback().setSwitchListener(touchSwipe);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        helper.attachToRecyclerView(view);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int showCount = setting.getShowCount();
        int direction = setting.getStackDirection();
        // Bottom card first, so the top card is the last child and is drawn over the others.
        for (int position = Math.min(getItemCount(), showCount + 1) - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            int level = Math.min(position, showCount - 1);
            float scale = 1 - setting.getCardScale() * level;
            float offset = (float) level / setting.getCardTranslateDistance();
            view.setRotation(0);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationX(direction == ItemTouchHelper.LEFT ? -offset * view.getMeasuredWidth()
                    : direction == ItemTouchHelper.RIGHT ? offset * view.getMeasuredWidth() : 0);
            view.setTranslationY(direction == ItemTouchHelper.UP ? -offset * view.getMeasuredHeight()
                    : direction == ItemTouchHelper.LEFT || direction == ItemTouchHelper.RIGHT ? 0 : offset * view.getMeasuredHeight());

            View.OnTouchListener listener = position == 0 ? helper.touchListener : null;
            if (view instanceof SwipeTouchLayout) {
                ((SwipeTouchLayout) view).setSwipeTouchListener(listener);
            } else {
                view.setOnTouchListener(listener);
            }
        }
    }
}
