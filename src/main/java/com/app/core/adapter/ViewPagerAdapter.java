/*
 * PagerAdapter over prebuilt views: each page object is the view itself, added to the pager when
 * instantiated and removed when destroyed, so views are reused rather than inflated.
 */
package com.app.core.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages are the given views, in list order.
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Kept by reference; after the list changes, the pager needs notifyDataSetChanged.
     */
    public final List<? extends View> views;

    public ViewPagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The view must not already have a parent here, or addView throws.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
