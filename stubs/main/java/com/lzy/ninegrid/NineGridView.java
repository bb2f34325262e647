// Stand-in for NineGridView (com.lzy.ninegrid 0.2.x) written for this project.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows up to 9 thumbnails in a grid (2 columns for 4 images, else 3; a single image is drawn
 * larger), loaded through the static ImageLoader. A tap calls the adapter's onImageItemClick.
 */
public class NineGridView extends ViewGroup {
    private static ImageLoader sImageLoader;
    private static final int MAX_SIZE = 9;

    private NineGridViewAdapter mAdapter;
    private final int mSpacing;

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing is fixed at 3 dp and attrs are never read, whereas the library's NineGridView
        // takes its grid spacing, maximum count and single-image size from layout attributes.
        mSpacing = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return sImageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        final List<ImageInfo> infos = adapter.getImageInfo();
        int count = infos == null ? 0 : Math.min(infos.size(), MAX_SIZE);
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView;
            if (i < getChildCount()) {
                imageView = (ImageView) getChildAt(i);
            } else {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(imageView);
            }
            final int index = i;
            imageView.setOnClickListener(v -> mAdapter.onImageItemClick(getContext(), this, index, mAdapter.getImageInfo()));
            if (sImageLoader != null) {
                sImageLoader.onDisplayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
            }
        }
        requestLayout();
    }

    public NineGridViewAdapter getAdapter() {
        return mAdapter;
    }

    private int columns() {
        int n = getChildCount();
        return n == 1 ? 1 : n == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int cell = (width - getPaddingLeft() - getPaddingRight() - 2 * mSpacing) / 3;
        // A single image here spans two cells plus one gap, while the library sizes it from its
        // single-image size and ratio attributes. For example, 1080 px wide at density 1 gives
        // spacing 3, a cell of (1080 - 6) / 3 = 358 and a single image of 719.
        return getChildCount() == 1 ? cell * 2 + mSpacing : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        if (n > 0) {
            int cell = cellSize(width);
            int rows = (n + columns() - 1) / columns();
            height += rows * cell + (rows - 1) * mSpacing;
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < n; i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(getWidth());
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % cols) * (cell + mSpacing);
            int top = getPaddingTop() + (i / cols) * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
