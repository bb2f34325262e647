/*
 * Publishes a post made of trimmed text plus at least one picked image. After checking the inputs,
 * submit uploads each image's compressed path, joins the returned list with ";", and sends it with
 * the text through publishDynamic. On success it posts REFRESH_DYNAMIC_LIST and closes. The
 * canSubmit flag blocks repeat taps while this chain runs. Images come from the picture selector
 * launched with pickRequestCode, and onActivityResult replaces the selection.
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
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.http.oss.UploadService;
import com.galvimex.project.widet.FullyGridLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import com.uber.autodispose.AutoDispose;

public class ReleaseDynamicActivity extends TitleBarActivity {

    @BindView(R.id.et_content)
    public EditText etContent;

    @BindView(R.id.tv_num)
    public TextView tvNum;


    @BindView(R.id.rv)
    public RecyclerView rv;
    public ImageSelectAdapter imageAdapter;

    /**
     * 选中的图片
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * The cap on picked images passed to the selector each time it opens.
     */
    public int maxSelect = 9;
    /**
     * 选择图片
     */
    public final int pickRequestCode = 2;

    /**
     * Cleared once a submit passes validation. It is restored only on upload failure or a publish
     * error, because success finishes the activity.
     */
    public boolean canSubmit = true;

    public UploadService uploadService;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    public String getTitleText() {
        return "发布动态";
    }

    private void submit() {

        if(!canSubmit){
            return;
        }

        String content = etContent.getText().toString().trim();

        if(TextUtils.isEmpty(content)){
            ToastUtils.showShort("请添加内容");
            return;
        }

        if(selectedMedia.size() == 0){
            ToastUtils.showShort("请添加图片");
            return;
        }

        // Cleared before any async work starts, so taps during upload return at the first check.
        canSubmit = false;

        showLoading(true);

        ArrayList<String> waitUploadList = new ArrayList<>();
        // Paths are added in selection order, and the joined result keeps that order.
        for (LocalMedia media : selectedMedia) {
            waitUploadList.add(media.getCompressPath());
        }

        uploadService = UploadService.getInstance();
        // Uploads go to FilePlace.COMMENT.
        uploadService.putImages(UploadService.FilePlace.COMMENT,waitUploadList,
                new ListLoadListener() {
                    @Override
                    public void onSuccess(List<String> list) {
                        LogUtils.d(list.get(0));
                        // View.post runs the publish request from the UI thread's message queue,
                        // whatever thread calls onSuccess.
                        tvTitle.post(() ->
                                ServiceHolder.get()
                                .publishDynamic(content,TextUtils.join(";", list))
                                .compose(ResponseTransformers.unwrapResponse())
                                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ReleaseDynamicActivity.this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(data -> {
                                    showLoading(false);
                                    ToastUtils.showShort("发表成功");
                                    EventBus.getDefault().post(new MessageEvent("REFRESH_DYNAMIC_LIST"));
                                    finish();
                                }, throwable -> {
                                    // Re-enables submit so the user can retry. The images are
                                    // uploaded again on the next attempt.
                                    canSubmit = true;
                                    showLoading(false);
                                }));
                    }

                    @Override
                    public void onFailure() {
                        canSubmit = true;
                        showLoading(false);
                        ToastUtils.showShort("图片上传失败");
                    }
                });
    }


    @Override
    public void initData() {

        getRightText().setText("发布");
        tvRight.setOnClickListener(v -> {
            submit();
        });

        // Lays out the selected images in four columns.
        rv.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));

        imageAdapter = new ImageSelectAdapter(context, new ImageSelectAdapter.OnClickListener() {
            @Override
            public void onAddClick() {
                // Hands the selector the current selection and the cap of 9.
                PictureSelectHelper.openImageSelector(activity,maxSelect,selectedMedia,pickRequestCode);
            }
        });
        rv.setAdapter(imageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == pickRequestCode) {
                // The selector's result replaces the whole list, so the adapter, submit and the
                // next picker launch all see the new selection.
                selectedMedia = PictureSelector.obtainMultipleResult(intent);
                imageAdapter.setData(selectedMedia);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

}
