/*
 * Hosts a two-page profile editor whose pages, selfInfoView and zoInfoView, are given the same
 * infoMap that is later sent to updateUserInfo. Saving first asks both pages for their values.
 * When an avatar has been selected it uploads that image and stores the returned URL under
 * header_url, then submits the map. The submitting flag blocks a second save until the current one
 * ends. Back, from the title bar or the hardware key, asks for confirmation only when the activity
 * was opened with an intent type, and picture results are passed on to selfInfoView.
 */
package com.galvimex.project.ui.mine;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.app.core.adapter.ViewPagerAdapter;
import app.http.ServiceHolder;
import app.http.callback.ListLoadListener;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.popup.TwoButtonDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvimex.project.R;
import com.galvimex.project.app.App;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.http.oss.UploadService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** * 完善信息页面 */
public class WriteAllInfoActivity extends TitleBarActivity {
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager       viewPager;
    public UploadService     uploadService;
    /**
     * Tab labels are paired by position with the two pages added in initData, so their count must
     * match the page list.
     */
    public String[]          tabTitles = new String[]{"基本资料", "择偶标准"};
    /**
     * True when no save is in progress. uploadHeaderAndSubmit clears it, and every end path sets
     * it back: upload failure, empty map, request success and request error.
     */
    public boolean           submitting = true;
    /**
     * Created in initData before either page, so both pages receive the same instance. This class
     * never removes entries, so values from an earlier attempt are sent again on the next one.
     */
    public Map<String, String>    infoMap;
    public TwoButtonDialog   confirmDialog;
    public WriteSelfInfoView selfInfoView;
    public WriteZOInfoView   zoInfoView;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mini_user_list;
    }


    @Override
    public void initData() {
        // 初始化标题栏
        getRightText().setText("保存");
        // The save click is logged to analytics before the save runs.
        tvRight.setOnClickListener(v -> {
            MobclickAgent.onEvent(App.context, "write_all_info_submit");
            uploadHeaderAndSubmit();
        });
        infoMap = new ArrayMap<>();
        // Read once here, so the back handler below decides with the type the activity was opened
        // with.
        final String type = getIntentType();
        ivBack.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(type)) {
                //带入口类型时弹窗确认,否则直接finish
                if (confirmDialog == null) {
                    // The dialog is built on first use and then reused. Its cancel button exits,
                    // while its confirm button only closes the dialog so editing can go on.
                    confirmDialog =
                        new TwoButtonDialog(context).setTitle("您的资料还没有完善，确定退出吗？")
                                                    .setContent(
                                                        "资料不完善，无法推荐在首页展示，不能和心仪的人互动。请完【*】号的资料并上传头像。")
                                                    .setButton(R.id.bt_cancle, "确定退出", view -> {
                                                        confirmDialog.dismiss();
                                                        finish();
                                                    })
                                                    .setButton(R.id.bt_confirm, "立即完善",
                                                               view -> confirmDialog.dismiss());
                }
                confirmDialog.showPopupWindow();
            }
            else {
                finish();
            }
        });
        selfInfoView = new WriteSelfInfoView(context, infoMap);
        zoInfoView = new WriteZOInfoView(context, infoMap);
        // Page order fixes which tab shows which page: index 0 is selfInfoView and index 1 is
        // zoInfoView.
        final List<View> pages = new ArrayList<>(2);
        pages.add(selfInfoView);
        pages.add(zoInfoView);
        setupViewPager(pages);
    }

    @Override
    public String getTitleText() {
        return "编辑资料";
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered, so selfInfoView must check the request and result
        // codes itself.
        selfInfoView.onPictureResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null unless an avatar upload was started; cancelAll stops uploads still running
        // after the screen is gone.
        if (uploadService != null) {
            uploadService.cancelAll();
        }
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routing the back key through the title-bar back button gives both the same
            // confirmation behaviour. Returning true stops the default finish.
            ivBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void uploadHeaderAndSubmit() {
        // Both pages are asked for their values before the in-flight check, so a tap during a save
        // still runs them but starts no new request.
        selfInfoView.saveInfo();
        zoInfoView.collectValues();
        if (!submitting) {
            return;
        }
        submitting = false;
        showLoading(true);
        // Only the first selected item is uploaded, using its compressed file path.
        if (selfInfoView.selectedMedia.size() > 0) {
            final LocalMedia        localMedia = selfInfoView.selectedMedia.get(0);
            final ArrayList<String> paths      = new ArrayList<>();
            paths.add(localMedia.getCompressPath());
            uploadService = UploadService.getInstance();
            uploadService.putImages(UploadService.FilePlace.HEAD, paths,
                                    new ListLoadListener() {
                                        @Override
                                        public void onSuccess(final List<String> result) {
                                            LogUtils.d(result.get(0));
                                            // The map change and the request are posted to the
                                            // main thread through the title view, whatever thread
                                            // the upload callback runs on.
                                            tvTitle.post(() -> {
                                                infoMap.put("header_url", result.get(0));
                                                submitInfoData();
                                            });
                                        }

                                        @Override
                                        public void onFailure() {
                                            // On failure nothing is sent, and the flag and loading
                                            // state are reset so the user can tap save again.
                                            submitting = true;
                                            showLoading(false);
                                            ToastUtils.showShort("图片上传失败");
                                        }
                                    });
        }
        else {
            submitInfoData();
        }
    }

    private void submitInfoData() {
        // An empty map means there is nothing to send, so the save ends quietly with no request
        // and no message.
        if (infoMap.size() == 0) {
            LogUtils.d("map == 0");
            submitting = true;
            showLoading(false);
            return;
        }
        // Schedulers are applied before unwrapping. The subscription is disposed at ON_DESTROY, so
        // neither callback runs after the screen is destroyed.
        ServiceHolder
            .get()
            .updateUserInfo(infoMap)
            .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
            .compose(ResponseTransformers.unwrapResponse())
            .as(AutoDispose
                    .autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(result -> {
                ToastUtils.showShort("修改成功");
                submitting = true;
                showLoading(false);
                // The screen closes only on success; an error keeps it open with its entries and
                // shows no message.
                finish();
            }, throwable -> {
                submitting = true;
                showLoading(false);
            });
    }

    private void setupViewPager(final List<View> list) {
        viewPager.setAdapter(new ViewPagerAdapter(list));
        tabLayout.setViewPager(viewPager, tabTitles);
        // The page-change callbacks are empty, so page changes add no behaviour beyond what the
        // pager and tab layout already do.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float offset,
                                       final int offsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(final int position) {

            }

            @Override
            public void onTabSelect(final int position) {
                // Tapping a tab moves the pager to the page at the same index, and reselecting a
                // tab does nothing.
                viewPager.setCurrentItem(position);
            }
        });
    }
}
