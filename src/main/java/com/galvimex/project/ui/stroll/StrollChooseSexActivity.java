/*
 * Lets the visitor pick a sex before browsing. Tapping either image opens StrollHomeActivity with
 * a string code and then finishes this screen, so going back does not return here.
 */
package com.galvimex.project.ui.stroll;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity;

public class StrollChooseSexActivity extends TitleBarActivity {

    /**
     * Nothing to load here; the screen works only through the click handler below.
     */
    @Override
    public void initData() {

    }

    @Override
    public String getTitleText() {
        return "性别选择";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_stroll_choose_sex;
    }

    @BindView(R.id.iv_man)
    public ImageView ivMan;
    @BindView(R.id.iv_female)
    public ImageView ivFemale;

    @OnClick({R.id.iv_female, R.id.iv_man})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_female:
                // The female image passes "2" and the male image passes "1" as navigateTo's extra
                // argument.
                navigateTo(StrollHomeActivity.class, "2");
                finish();
                break;
            case R.id.iv_man:
                navigateTo(StrollHomeActivity.class, "1");
                finish();
                break;
            default:
                break;
        }
    }

}
