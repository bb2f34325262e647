// Stand-in for ZoomPreviewPicture (com.ycjiang:ImagePreview 2.x), written for this project.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen image pager opened by GPreviewBuilder. Images are loaded by the ZoomMediaLoader's
 * loader; the first one zooms in from its thumbnail's bounds; a tap closes the screen.
 */
public class GPreviewActivity extends Activity {
    static final String KEY_DATA = "preview_data";
    static final String KEY_INDEX = "preview_index";
    static final String KEY_NUMBER = "preview_number_indicator";
    static final String KEY_FULLSCREEN = "preview_fullscreen";
    static final String KEY_SINGLE = "preview_single";

    private List<IThumbViewInfo> data;
    private LinearLayout dots;
    private TextView number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(KEY_FULLSCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ArrayList<IThumbViewInfo> list = getIntent().getParcelableArrayListExtra(KEY_DATA);
        data = list == null ? new ArrayList<IThumbViewInfo>() : list;
        int index = Math.max(0, Math.min(getIntent().getIntExtra(KEY_INDEX, 0), data.size() - 1));
        if (getIntent().getBooleanExtra(KEY_SINGLE, false) && !data.isEmpty()) {
            data = Collections.singletonList(data.get(index));
            index = 0;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(24);
        if (data.size() > 1 && getIntent().getBooleanExtra(KEY_NUMBER, false)) {
            number = new TextView(this);
            number.setTextColor(Color.WHITE);
            number.setTextSize(16);
            root.addView(number, indicatorParams);
        } else if (data.size() > 1) {
            dots = new LinearLayout(this);
            for (int i = 0; i < data.size(); i++) {
                View dot = new View(this);
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(Color.WHITE);
                dot.setBackground(circle);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
                params.leftMargin = params.rightMargin = dp(4);
                dots.addView(dot, params);
            }
            root.addView(dots, indicatorParams);
        }

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createPage(data.get(position).getUrl());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        pager.setCurrentItem(index, false);
        showIndicator(index);
        setContentView(root);
        if (!data.isEmpty()) {
            zoomIn(pager, data.get(index).getBounds());
        }
    }

    private View createPage(String url) {
        FrameLayout page = new FrameLayout(this);
        final ImageView image = new ImageView(this);
        // Pages are plain ImageViews, so there is no pinch zoom or drag-to-close here, unlike the
        // library's preview.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar progress = new ProgressBar(this);
        page.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader == null) {
            progress.setVisibility(View.GONE);
        } else {
            loader.displayImage(this, url, image, new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    progress.setVisibility(View.GONE);
                    if (errorDrawable != null) {
                        image.setImageDrawable(errorDrawable);
                    }
                }
            });
        }
        return page;
    }

    private void showIndicator(int position) {
        if (number != null) {
            number.setText((position + 1) + "/" + data.size());
        }
        for (int i = 0; dots != null && i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    /** Grows the pager from the thumbnail's on-screen rectangle to full size. */
    private void zoomIn(final View pager, final Rect bounds) {
        if (bounds == null || bounds.isEmpty()) {
            return;
        }
        pager.post(() -> {
            if (pager.getWidth() == 0 || pager.getHeight() == 0) {
                return;
            }
            int[] location = new int[2];
            pager.getLocationOnScreen(location);
            pager.setPivotX(0);
            pager.setPivotY(0);
            pager.setScaleX(bounds.width() / (float) pager.getWidth());
            pager.setScaleY(bounds.height() / (float) pager.getHeight());
            pager.setTranslationX(bounds.left - location[0]);
            pager.setTranslationY(bounds.top - location[1]);
            pager.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(250).start();
        });
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void finish() {
        super.finish();
        // Closing only fades out, whereas the library's preview shrinks the image back to its
        // thumbnail's bounds first.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
