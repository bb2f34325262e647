/*
 * Shows one certification screen whose layout, title and question depend on the type string from
 * getIntentType(). The user attaches one image and, for types "3" to "5", picks a value from a
 * bottom picker. submit() uploads the image through UploadService. It then sends the type, the
 * first uploaded file name and the picked value to submitRealNameAuth. On success it posts a
 * "FINISH_RZ" EventBus message and closes. The submitting flag is shared between the click handler
 * and both async callbacks, and it keeps a second submission from starting while one is in flight.
 */
package com.galvimex.project.ui.mine;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.http.ServiceHolder;
import app.http.callback.ListLoadListener;
import app.filter.options.FilterOptions;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.PictureSelectHelper;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;
import app.ui.picker.BottomPickerBuilder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.http.oss.UploadService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import com.uber.autodispose.AutoDispose;

public class IdentificationDetailsActivity extends TitleBarActivity {
    @BindView(R.id.tv_select)
    public TextView tvSelect;
    @BindView(R.id.group_picker)
    public Group groupPicker;
    @BindView(R.id.iv_example)
    public ImageView ivExample;
    @BindView(R.id.iv_upload)
    public ImageView ivUpload;
    @BindView(R.id.iv_del)
    public ImageView ivDel;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.bt_submit)
    public AppCompatButton btSubmit;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_qestion)
    public TextView tvQestion;
    @BindView(R.id.tv_rz_title)
    public TextView tvRzTitle;
    /**
     * Set once in initData and compared as the strings "1" to "5" there and in initPicker; it is
     * also sent as the first argument of the submit request.
     */
    public String certType;
    /**
     * Passed to the image selector as the maximum count; submit only sends files.get(0) anyway.
     */
    public int maxPictures = 1;
    /**
     * Matched in onActivityResult, where the parameter of the same name shadows it, so the check
     * must read this.requestCode.
     */
    public final int requestCode = 1;
    /**
     * Replaced wholesale on each selection and on delete, never edited in place; an empty list
     * makes submit stop with a toast.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();
    public UploadService uploadService;
    public FilterOptions optionProvider;
    /**
     * Built lazily on the first tap and then reused, which works because certType does not change
     * after initData.
     */
    public OptionsPickerView picker;
    /**
     * Stays null until the user picks an option, and is sent as null for types "1" and "2", which
     * have no picker.
     */
    public String selectedValue;
    /**
     * True means a submission may start; cleared when one begins and set back only by the failure
     * paths.
     */
    public boolean submitting = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_identification_details;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void initData() {
        // Each type sets its own title; "1" and "2" also hide the picker group, while "3" to "5"
        // keep it and swap the description, question, tip and example image; any other value
        // leaves the layout defaults.
        certType = getIntentType();
        if (certType.equals("2")) {
            groupPicker.setVisibility(View.GONE);
            tvRzTitle.setText("婚姻认证");
        }
        if (certType.equals("1")) {
            groupPicker.setVisibility(View.GONE);
            tvRzTitle.setText("身份认证");
        }
        if (certType.equals("3")) {
            tvRzTitle.setText("房产认证");
            tvDesc.setText("请上传本人高清房产证明");
            tvQestion.setText("您名下房产数量");
            tvTip.setText("房产证件照正面");
            ivExample.setImageResource(R.drawable.ic_rz_house);
        }
        if (certType.equals("4")) {
            tvRzTitle.setText("学历认证");
            tvQestion.setText("您的最高学历是");
            tvDesc.setText("请上传高清本人学历证件照片或学生证证件照片");
            tvTip.setText("学历证件照正面");
            ivExample.setImageResource(R.drawable.ic_rz_xl);
        }
        if (certType.equals("5")) {
            tvRzTitle.setText("车辆认证");
            tvQestion.setText("您名下车辆数量");
            tvDesc.setText("请上传本人高清车辆行驶证");
            tvTip.setText("行驶证证件照正面");
            ivExample.setImageResource(R.drawable.ic_rz_car);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection or another request code leaves the previous image and mediaList
        // untouched.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            mediaList = PictureSelector.obtainMultipleResult(data);
            if (mediaList.size() > 0) {
                LocalMedia localMedia = mediaList.get(0);
                // The preview uses the compressed path, the same path submit later uploads.
                ImageLoaderHelper.loadRoundedImage(context, ivUpload, localMedia.getCompressPath(), 0);
                ivDel.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.tv_select, R.id.iv_example, R.id.iv_upload, R.id.iv_del, R.id.tv_tip, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                initPicker();
                break;
            case R.id.iv_example:
                // Clicks on the example image and the tip text are received but do nothing.
                break;
            case R.id.iv_upload:
                PictureSelectHelper.openImageSelector(this, maxPictures, null, requestCode);
                break;
            case R.id.iv_del:
                ivUpload.setImageResource(R.drawable.ic_upload_big);
                ivDel.setVisibility(View.INVISIBLE);
                // A fresh empty list, so the next submit shows the "add image" toast instead of
                // uploading the removed image.
                mediaList = new ArrayList<>();
                break;
            case R.id.tv_tip:
                break;
            case R.id.bt_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Ignores taps while an upload or request is still running, so it cannot send twice.
        if (!submitting) return;
        if (mediaList.size() == 0) {
            ToastUtils.showShort("请添加图片");
            return;
        }
        // Cleared before any async work; both failure callbacks restore it, while the success path
        // finishes the activity instead.
        submitting = false;
        showLoading(true);
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : mediaList) {
            paths.add(media.getCompressPath());
        }
        uploadService = UploadService.getInstance();
        uploadService.putImages(UploadService.FilePlace.RZ_OTHER, paths, new ListLoadListener() {
            @Override
            public void onSuccess(List<String> files) {
                LogUtils.d(files.get(0));
                // Posting through tvTitle starts the request from the main thread's message queue.
                // AutoDispose drops the subscription at ON_DESTROY, so a late response cannot
                // touch a destroyed screen.
                tvTitle.post(() -> ServiceHolder.get().submitRealNameAuth(
                        certType,
                        files.get(0), null,
                        null,
                        selectedValue,
                        null)
                        .compose(ResponseTransformers.unwrapResponse())
                        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(IdentificationDetailsActivity.this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(response -> {
                                    showLoading(false);
                                    ToastUtils.showShort("提交成功");
                                    // Lets any EventBus subscriber for "FINISH_RZ" react before
                                    // this screen finishes.
                                    EventBus.getDefault().post(new MessageEvent("FINISH_RZ"));
                                    finish();
                                }
                                , throwable -> {
                                    // A failed request only re-enables submission and hides the
                                    // loading state, so the user can retry with the same image.
                                    submitting = true;
                                    showLoading(false);
                                }));


            }

            @Override
            public void onFailure() {
                submitting = true;
                showLoading(false);
                ToastUtils.showShort("图片上传失败");

            }
        });
    }

    //初始化选择器数据
    private void initPicker() {
        // Types "1" and "2" do nothing here because their picker group is hidden in initData.
        optionProvider = FilterOptions.getInstance();
        switch (certType) {
            case "1":
                break;
            case "2":
                break;
            case "3":
                if (picker == null) {
                    picker = createPicker(tvSelect, optionProvider.getSetOptions());
                }
                picker.show();
                break;
            case "4":
                if (picker == null) {
                    // For education the first entry of the option list is dropped via withoutFirst
                    // before building the picker.
                    picker = createPicker(tvSelect, optionProvider.withoutFirst(optionProvider.getEducationOptions()));
                }
                picker.show();

                break;
            case "5":
                if (picker == null) {
                    picker = createPicker(tvSelect, optionProvider.getCarOptions());
                }
                picker.show();
                break;
        }
    }

    //创建底部弹窗
    private OptionsPickerView createPicker(final TextView textView, final List<String> titles) {
        // options1 is the chosen row index into titles; the chosen string becomes selectedValue
        // and the label text, shown in white.
        OptionsPickerView picker = new BottomPickerBuilder(context, (options1, options2, options3, view) -> {
            textView.setTextColor(Color.WHITE);
            selectedValue = titles.get(options1);
            textView.setText(selectedValue);
        }).build();
        // A single list is passed, so the picker has one column and options2 and options3 are not
        // read.
        picker.setPicker(titles);
        return picker;
    }
}
