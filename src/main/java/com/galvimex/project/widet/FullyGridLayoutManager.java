/*
 * Grid layout manager that sizes its RecyclerView to the content instead of to the space it is
 * given. onMeasure measures an item view into itemSize for each position. It adds one item extent
 * for each position that starts a row (vertical) or a column (horizontal), and takes the
 * cross-axis size from position 0. On either axis, an EXACTLY spec from the parent overrides the
 * summed size.
 */
package com.galvimex.project.widet;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch buffer that measureItem fills: [0] is the width and [1] is the height, both
     * including margins. It is reused across calls, so a measurement that fails leaves the
     * previous values in place.
     */
    public int[] itemSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * A position at or beyond getItemCount leaves result untouched.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] result) {
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // getChildMeasureSpec combines the given spec, this manager's padding and the
                    // child's requested size into the spec the child is measured with.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    // Margins are added so that each slot covers the whole item, not just its
                    // content.
                    result[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    result[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Hands the view back to the recycler so that layout can reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception ex) {
                // Any failure is only logged, and itemSize keeps what the previous position left
                // in it.
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int count = this.getItemCount();
        int spanCount = this.getSpanCount();
        int realWidth = 0;
        int realHeight = 0;

        for (int position = 0; position < count; ++position) {
            int wSpec = View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED);
            int hSpec = View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED);
            this.measureItem(recycler, position, wSpec, hSpec, this.itemSize);
            if (this.getOrientation() == HORIZONTAL) {
                // Only the first position of each span group adds to the main axis. Example:
                // spanCount 3 with 7 items adds widths at positions 0, 3 and 6, giving three
                // columns.
                if (position % spanCount == 0) {
                    realWidth += this.itemSize[0];
                }

                if (position == 0) {
                    realHeight = this.itemSize[1];
                }
            } else {
                if (position % spanCount == 0) {
                    realHeight += this.itemSize[1];
                }

                if (position == 0) {
                    realWidth = this.itemSize[0];
                }
            }
        }

        // An exact size from the parent wins over the content size. With no items and no exact
        // spec, the result is 0 by 0.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            realWidth = widthSize;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            realHeight = heightSize;
        }

        this.setMeasuredDimension(realWidth, realHeight);
    }
}
