/*
 * Screen base that wraps subclass content in a shared title-bar layout. `getLayoutId` is fixed to
 * `activity_title_bar`. `initViews` then inflates `getContentLayoutId()` into the main container
 * at position 1, sets the title from `getTitleText` and makes the back button finish the activity.
 * The right-side text and image stay hidden until their getters are called.
 */
package com.galvimex.project.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvimex.project.R;

public abstract class TitleBarActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    public LinearLayout mainContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_bar;
    }

    @Override
    public void initViews() {
        // Runs before ButterKnife binds in BaseActivity.onCreate, so this method uses findViewById
        // rather than the @BindView fields.
        mainContainer = findViewById(R.id.ll_main_container);
        if (getContentLayoutId() != 0) {
            View view = getLayoutInflater().inflate(getContentLayoutId(), mainContainer, false);
            // Index 1 places the content after the container's first child; the container must
            // already hold at least one child.
            mainContainer.addView(view, 1);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> finish());
    }

    public int getContentLayoutId() {
        return 0;
    }

    public abstract String getTitleText();

    public void addContainerView(View view) {
        // Appends the view after all existing children, filling the container.
        mainContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }


    public TextView getRightText() {
        // Calling the getter is what reveals the right-hand text; it works only after onCreate has
        // bound the view.
        tvRight.setVisibility(View.VISIBLE);
        return tvRight;
    }

    public ImageView getRightImage() {
        ivRight.setVisibility(View.VISIBLE);
        return ivRight;
    }
}
