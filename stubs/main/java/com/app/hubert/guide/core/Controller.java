// Stand-in for NewbieGuide 2.4.x (com.app.hubert.guide) written for this project.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * Shows the pages one by one over the activity's decor view. Without alwaysShow the guide is shown
 * once per label (remembered in SharedPreferences).
 */
public class Controller {
    private static final String SP_NAME = "NewbieGuide";
    private final Builder builder;
    private final SharedPreferences sp;
    private GuideLayout current;
    private int index;

    Controller(Builder builder) {
        this.builder = builder;
        sp = builder.activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void show() {
        // Any stored count above zero blocks the guide, so it appears at most once per label
        // unless alwaysShow is set. That matches the library's default show count of one, but no
        // other show count is read in this stub.
        if (current != null || builder.guidePages.isEmpty()
                || (!builder.alwaysShow && sp.getInt(builder.label, 0) > 0)) {
            return;
        }
        sp.edit().putInt(builder.label, sp.getInt(builder.label, 0) + 1).apply();
        index = 0;
        showPage();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage() {
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        current = new GuideLayout(builder.activity, builder.guidePages.get(index));
        decor.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void next() {
        detach();
        if (++index < builder.guidePages.size()) {
            showPage();
        } else {
            finish();
        }
    }

    private void detach() {
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    private void finish() {
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    /** Removes the guide now. */
    public void remove() {
        if (current != null) {
            detach();
            finish();
        }
    }

    /** A dimmed overlay with holes over the highlighted views, holding the page's layout. */
    @SuppressLint("ViewConstructor")
    private class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            paint.setColor(0xb2000000);
            setClickable(true);
            if (page.getLayoutResId() != 0) {
                LayoutInflater.from(context).inflate(page.getLayoutResId(), this, true);
            }
            int[] ids = page.getClickToDismissIds();
            if (ids == null || ids.length == 0) {
                setOnClickListener(v -> next());
            } else {
                for (int id : ids) {
                    View view = findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(v -> next());
                    }
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            int[] self = new int[2];
            int[] loc = new int[2];
            getLocationInWindow(self);
            for (View view : page.getHighLights()) {
                view.getLocationInWindow(loc);
                float left = loc[0] - self[0], top = loc[1] - self[1];
                path.addRect(new RectF(left, top, left + view.getWidth(), top + view.getHeight()), Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
