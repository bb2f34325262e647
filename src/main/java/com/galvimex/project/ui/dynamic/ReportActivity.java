/*
 * Sends a report about the item whose id arrives through the intent type. It reuses the
 * post-publishing layout with a new hint and an empty title. submit requires at least five
 * characters of trimmed text and one image. It uploads the compressed image paths to
 * FilePlace.SUGGEST, then calls reportTarget with the target id, the text and the ";"-joined
 * upload results, and closes on success. Image picking and the result handling work the same way
 * as on the publish screen.
 */
package com.galvimex.project.ui.dynamic;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.http.ServiceHolder;
import app.http.callback.ListLoadListener;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;
import app.filter.options.PictureSelectHelper;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.app.common.adapter.ImageSelectAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.http.oss.UploadService;
import com.galvimex.project.widet.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends TitleBarActivity {

    public List<LocalMedia> selectedMedia = new ArrayList<>();

    public int maxSelect = 9;

    /**
     * The request code for the image picker, checked in onActivityResult.
     */
    public final int pickRequestCode = 2;

    @BindView(R.id.et_content)
    public EditText etContent;

    @BindView(R.id.tv_num)
    public TextView tvNum;

    @BindView(R.id.rv)
    public RecyclerView rv;

    public ImageSelectAdapter imageAdapter;

    public UploadService uploadService;

    /**
     * Set from the intent type in initData and sent as the report's target.
     */
    public String targetId;


    @Override
    public String getTitleText() {
        // The title bar text is empty.
        return "";
    }

    @Override
    public int getContentLayoutId() {
        // The publishing layout is reused, so initData changes the hint and the right-hand button
        // text.
        return R.layout.activity_release_dynamic;
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // The length is checked after trimming: "  spam " becomes "spam", 4 characters, and is
        // rejected, while "abcde" passes.
        if (TextUtils.isEmpty(content) || content.length() < 5) {
            ToastUtils.showShort("举报内容不能少于5个字符");
            return;
        }
        if (selectedMedia.size() == 0) {
            ToastUtils.showShort("请添加图片");
            return;
        }
        showLoading(true);
        ArrayList<String> waitUploadList = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            waitUploadList.add(media.getCompressPath());
        }
        uploadService = UploadService.getInstance();
        // Uploads go to FilePlace.SUGGEST.
        uploadService.putImages(UploadService.FilePlace.SUGGEST, waitUploadList, new ListLoadListener() {
            @Override
            public void onSuccess(List<String> list) {
                LogUtils.d(list.get(0));
                // View.post runs the report request from the UI thread's queue, and AutoDispose
                // drops its callbacks at ON_DESTROY.
                tvTitle.post(() ->
                        ServiceHolder.get()
                                .reportTarget(targetId, content, TextUtils.join(";", list))
                                .compose(ResponseTransformers.unwrapResponse())
                                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ReportActivity.this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(data -> {
                                    showLoading(false);
                                    ToastUtils.showShort("举报成功");
                                    finish();
                                }, throwable -> showLoading(false)));
            }

            @Override
            public void onFailure() {
                showLoading(false);
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    @Override
    public void initData() {

        getRightText().setText("提交");
        etContent.setHint("输入举报内容");
        tvRight.setOnClickListener(v -> {
            submit();
        });

        // Read before the user can submit, so every report uses the id the activity was started
        // with.
        targetId = getIntentType();

        rv.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        imageAdapter = new ImageSelectAdapter(context, new ImageSelectAdapter.OnClickListener() {
            @Override
            public void onAddClick() {
                PictureSelectHelper.openImageSelector(activity, maxSelect, selectedMedia, pickRequestCode);
            }
        });
        rv.setAdapter(imageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == pickRequestCode) {
                // Replaces the whole selection with the picker's result and redraws the grid.
                selectedMedia = PictureSelector.obtainMultipleResult(intent);
                imageAdapter.setData(selectedMedia);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

}
