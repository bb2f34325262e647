/*
 * Feedback form: the user types text and picks up to 9 images; submitting uploads the images'
 * compressed files and then sends the text with the returned URLs joined by ";". The picker opens
 * from the adapter's add cell with requestCode 2, and onActivityResult replaces selectedMedia, so
 * submitFeedback reads the latest selection. The loading indicator is cleared on upload failure,
 * on request error and on success, where the screen also closes.
 */
package com.galvimex.project.ui.mine;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.app.common.adapter.ImageSelectAdapter;
import app.http.ServiceHolder;
import app.http.callback.ListLoadListener;
import app.filter.options.PictureSelectHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.http.oss.UploadService;
import com.galvimex.project.widet.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends TitleBarActivity {
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.rv)
    public RecyclerView rv;

    public String pageId;
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public ImageSelectAdapter adapter;

    public int maxSelectNum = 9;

    public UploadService uploadService;

    @Override
    public void initData() {

        // The title bar's right text becomes the submit button.
        getRightText().setText("提交");
        etContent.setHint("请输入反馈内容…");

        tvRight.setOnClickListener(v -> submitFeedback());

        pageId = getIntentType();

        // Images are laid out in a vertical grid of 4 columns.
        rv.setLayoutManager(new FullyGridLayoutManager(context, 4, FullyGridLayoutManager.VERTICAL, false));

        adapter = new ImageSelectAdapter(context, new ImageSelectAdapter.OnClickListener() {
            @Override
            public void onAddClick() {
                // Passes the current selection and requestCode, so the picked images come back
                // through onActivityResult.
                PictureSelectHelper.openImageSelector(activity, maxSelectNum, selectedMedia, requestCode);
            }
        });

        rv.setAdapter(adapter);
    }

    private void submitFeedback() {

        String content = etContent.getText().toString().trim();
        // Text is trimmed first and must keep at least 5 characters: "  abcd " trims to "abcd",
        // length 4, and is rejected.
        if (TextUtils.isEmpty(content) || content.length() < 5) {
            ToastUtils.showShort("内容不能少于5个字符");
            return;
        }

        // At least one image is required before anything is uploaded.
        if (selectedMedia.size() == 0) {
            ToastUtils.showShort("请添加图片");
            return;
        }
        showLoading(true);
        ArrayList<String> picList = new ArrayList<>();

        for (LocalMedia image : selectedMedia) {
            // Each image is uploaded from its compressed file path.
            picList.add(image.getCompressPath());
        }

        uploadService = UploadService.getInstance();
        uploadService.putImages(UploadService.FilePlace.SUGGEST, picList, new ListLoadListener() {
            @Override
            public void onSuccess(List<String> result) {
                LogUtils.d(result.get(0));
                // View.post runs the request from the main thread whatever thread called
                // onSuccess; URLs ["a", "b"] are sent as "a;b".
                tvTitle.post(() -> ServiceHolder.get().submitFeedback(content, TextUtils.join(";", result))
                        .compose(ResponseTransformers.unwrapResponse())
                        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                                FeedbackActivity.this
                                , Lifecycle.Event.ON_DESTROY)))
                        .subscribe(o -> {

                                    showLoading(false);
                                    ToastUtils.showShort("感谢您的反馈");
                                    // Closes the screen only after the server accepts the
                                    // feedback.
                                    finish();
                                },
                                e -> {
                                    // On error the loading indicator is cleared and the form stays
                                    // open with its content for another try.
                                    showLoading(false);
                                }));
            }

            @Override
            public void onFailure() {
                // Upload failure stops here; the feedback request is never sent.
                showLoading(false);
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    /**
     * The onActivityResult parameter shadows this field, so the check there compares against
     * this.requestCode.
     */
    public final int requestCode = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the current selection unchanged.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            // 图片选择结果回调
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            adapter.setData(selectedMedia);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getTitleText() {
        return "意见反馈";
    }

    @Override
    public int getContentLayoutId() {
        // This layout must contain et_content, tv_num and rv, because binding requires all three.
        return R.layout.activity_release_dynamic;
    }

}
