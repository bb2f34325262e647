/*
 * Turns a RecyclerView into a pager. A PagerSnapHelper, attached only while the manager is in a
 * window, makes every fling stop on one item, and the manager turns layout, scroll-state and
 * child-detach events into OnViewPagerListener calls. Calls made before a listener is set are
 * lost, including onInitComplete, which fires at most once. selected remembers the last reported
 * page, so settling again on the same page is not reported twice.
 */
package com.galvimex.project.widet;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A LinearLayoutManager that snaps one item per page and reports pages: onInitComplete after the
 * first layout with items, onPageSelected when scrolling settles on a new page, onPageRelease when
 * a page's view leaves the screen. isBottom means the last item.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface OnViewPagerListener {
        void onInitComplete();

        void onPageRelease(boolean isBottom, int position);

        void onPageSelected(int position, boolean isBottom);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private boolean initialized;
    /**
     * Starts at NO_POSITION, so the first settle is reported whichever page it lands on, including
     * position 0.
     */
    private int selected = RecyclerView.NO_POSITION;

    private final RecyclerView.OnChildAttachStateChangeListener releaseListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    // A view on its way out may no longer map to an adapter position; those
                    // detaches are skipped.
                    int position = getPosition(view);
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        // isBottom is true only for the last adapter item: with 10 items, only a
                        // release of position 9 passes true.
                        listener.onPageRelease(position == getItemCount() - 1, position);
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper and the detach listener are added on attach and removed on detach. A
        // manager moved to another RecyclerView therefore stops serving the old one.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(releaseListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnChildAttachStateChangeListener(releaseListener);
        snapHelper.attachToRecyclerView(null);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Only the first layout that actually produced children counts, so a layout with an empty
        // adapter leaves onInitComplete waiting for data. The flag is never reset.
        if (!initialized && getChildCount() > 0) {
            initialized = true;
            if (listener != null) {
                listener.onInitComplete();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Pages are reported only when scrolling has fully stopped, never while dragging or
        // settling.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        // findSnapView gives the view the helper would snap to, which is the page now in place.
        int position = snapView == null ? RecyclerView.NO_POSITION : getPosition(snapView);
        // Settling on 3 after 2 reports 3. Nudging the list and settling back on 3 reports
        // nothing, because selected is still 3.
        if (position != RecyclerView.NO_POSITION && position != selected) {
            selected = position;
            if (listener != null) {
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }
}
