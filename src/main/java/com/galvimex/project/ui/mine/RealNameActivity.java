/*
 * Collects a real name, an 18-digit ID number and three photos (ID front, ID back, and a handheld
 * shot taken with the camera), then submits them for manual review. Each image slot has its own
 * request code and media list. onActivityResult fills the list and previews its first item, and
 * the slot's delete icon empties it again. submitRealName checks the input in order, uploads the
 * three compressed files through UploadService, then sends the returned URLs with the name and ID
 * number to submitRealNameAuth. On success it marks the saved login, posts events, may open
 * another screen, and finishes.
 */
package com.galvimex.project.ui.mine;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import app.http.ServiceHolder;
import app.http.callback.ListLoadListener;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.PictureSelectHelper;
import app.filter.options.UserSession;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvimex.project.MainActivity;
import com.galvimex.project.R;
import com.galvimex.project.app.App;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.LoginBean;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.http.oss.UploadService;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RealNameActivity extends TitleBarActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.iv_idcard1)
    ImageView ivIdcard1;
    @BindView(R.id.iv_idcard2)
    ImageView ivIdcard2;
    @BindView(R.id.iv_idcard3)
    ImageView ivIdcard3;
    @BindView(R.id.iv_del1)
    ImageView ivDel1;
    @BindView(R.id.iv_del2)
    ImageView ivDel2;
    @BindView(R.id.iv_del3)
    ImageView ivDel3;

    private UploadService uploadService;
    /**
     * One list per slot. A slot counts as filled when its list is non-empty, and only item 0 is
     * used.
     */
    private List<LocalMedia> idCardFrontMedia = new ArrayList<>();
    private List<LocalMedia> idCardBackMedia = new ArrayList<>();
    private List<LocalMedia> handheldMedia = new ArrayList<>();
    private int maxSelectCount = 1;
    /**
     * Final constant fields, so they can be case labels; each picker result is matched to its slot
     * by them.
     */
    private final int requestFront = 1;
    private final int requestBack = 2;
    private final int requestHandheld = 3;
    /**
     * True when no submission is running. Every failure path resets it; after success it stays
     * false because the activity finishes.
     */
    private boolean submitting = true;

    @Override
    public void initData() {
        // extra arrives as "name,idNumber"
        String realName = getIntentType();
        // An empty or missing extra leaves both fields blank.
        if (!TextUtils.isEmpty(realName)) {
            String[] realNames = realName.split(",");
            etName.setText(realNames[0]);
            etIdNum.setText(realNames[1]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the slot's previous list and preview.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestFront:
                    idCardFrontMedia = PictureSelector.obtainMultipleResult(data);
                    if (idCardFrontMedia.size() > 0) {
                        LocalMedia localMedia = idCardFrontMedia.get(0);
                        ivDel1.setVisibility(View.VISIBLE);
                        // The preview uses the compressed path, which is the same file
                        // submitRealName uploads.
                        ImageLoaderHelper.loadRoundedImage(context, ivIdcard1, localMedia.getCompressPath(), 0);
                    }
                    break;
                case requestBack:
                    idCardBackMedia = PictureSelector.obtainMultipleResult(data);
                    if (idCardBackMedia.size() > 0) {
                        LocalMedia localMedia = idCardBackMedia.get(0);
                        ivDel2.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.loadRoundedImage(context, ivIdcard2, localMedia.getCompressPath(), 0);
                    }
                    break;
                case requestHandheld:
                    handheldMedia = PictureSelector.obtainMultipleResult(data);
                    if (handheldMedia.size() > 0) {
                        LocalMedia localMedia = handheldMedia.get(0);
                        ivDel3.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.loadRoundedImage(context, ivIdcard3, localMedia.getCompressPath(), 0);
                    }
                    break;

            }
        }
    }

    /**
     * All seven views share this handler, and the binding class routes each of their clicks here.
     */
    @OnClick({R.id.iv_idcard1, R.id.iv_idcard2, R.id.iv_idcard3, R.id.bt_submit,
            R.id.iv_del1, R.id.iv_del2, R.id.iv_del3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The analytics event is logged before validation, so it fires even when the
                // submission is rejected.
                MobclickAgent.onEvent(App.context,"manual_review_submit");//人工审核. 日志数据_人工审核

                submitRealName();
                break;
            case R.id.iv_idcard1:
                // maxSelectCount keeps each ID slot to one image.
                PictureSelectHelper.openImageSelector(this, maxSelectCount, null, requestFront);
                break;
            case R.id.iv_idcard2:
                PictureSelectHelper.openImageSelector(this, maxSelectCount, null, requestBack);
                break;
            case R.id.iv_idcard3:
                // The handheld slot opens the camera directly, with compression enabled to match
                // the compressed paths the other slots use.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .forResult(requestHandheld);
                break;
            case R.id.iv_del1:
                // Clearing a slot empties its list, which then fails the completeness check; it
                // also hides the delete icon and restores the upload placeholder.
                idCardFrontMedia = new ArrayList<>();
                ivDel1.setVisibility(View.INVISIBLE);
                ivIdcard1.setImageResource(R.drawable.ic_upload_big);
                break;
            case R.id.iv_del2:
                idCardBackMedia = new ArrayList<>();
                ivDel2.setVisibility(View.INVISIBLE);
                ivIdcard2.setImageResource(R.drawable.ic_upload_big);
                break;
            case R.id.iv_del3:
                handheldMedia = new ArrayList<>();
                ivDel3.setVisibility(View.INVISIBLE);
                ivIdcard3.setImageResource(R.drawable.ic_upload_big);
                break;
        }
    }

    private void submitRealName() {
        String name = etName.getText().toString().trim();
        String idNum = etIdNum.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请填写真实姓名");
            return;
        }
        // isIDCard18 accepts only the 18-character form, so a 15-digit number is rejected.
        if (TextUtils.isEmpty(idNum) || !RegexUtils.isIDCard18(idNum)) {
            ToastUtils.showShort("请填写正确的身份证号");
            return;
        }
        if (idCardFrontMedia.size() == 0 || idCardBackMedia.size() == 0 || handheldMedia.size() == 0) {
            ToastUtils.showShort("请添加完整图片");
            return;
        }
        // The guard comes after validation, so rejected input never blocks later taps.
        if (!submitting) return;
        submitting = false;

        showLoading(true);
        // Paths are added in the order front, back, handheld, and the success callback reads
        // uploadedUrls 0, 1 and 2 in that same order.
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(idCardFrontMedia.get(0).getCompressPath());
        pathList.add(idCardBackMedia.get(0).getCompressPath());
        pathList.add(handheldMedia.get(0).getCompressPath());

        uploadService = UploadService.getInstance();
        uploadService.putImages(UploadService.FilePlace.RZ_OCR, pathList, new ListLoadListener() {
            @Override
            public void onSuccess(final List<String> uploadedUrls) {
                LogUtils.d(uploadedUrls.get(0));
                // Posted through tvTitle so the request starts from the UI thread's queue; the
                // first argument is always "1".
                tvTitle.post(() -> ServiceHolder.get().submitRealNameAuth("1", uploadedUrls.get(0), uploadedUrls.get(1), uploadedUrls.get(2), name, idNum)
                        .compose(ResponseTransformers.unwrapResponse())
                        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(RealNameActivity.this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(authResponse -> {
                            showLoading(false);
                            ToastUtils.showShort("上传成功，请耐心等待客服审核...");
                            LoginBean loginBean = UserSession.getInstance().getLoginBean();
                            // Saved so that later reads of the login see rz_sf as 1.
                            loginBean.setRz_sf(1);
                            UserSession.getInstance().saveLogin(loginBean);
                            EventBus.getDefault().post(new MessageEvent("FINISH_RZ"));
                            // With no header URL it goes to WriteMustInfoActivity. Otherwise it
                            // asks for a home list refresh, and opens MainActivity only when
                            // isfrist is 1.
                            if (TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getHeader_url())) {
                                navigateTo(WriteMustInfoActivity.class);
                            } else {
                                EventBus.getDefault().post(new MessageEvent("REFRESH_HOME_LIST"));
                                if (UserSession.getInstance().getLoginBean().getIsfrist() == 1) {
                                    navigateTo(MainActivity.class);
                                }
                            }
                            // Reached in every success branch, whichever screen was opened.
                            finish();
                        }, throwable -> {
                            // On error the flag is reset and loading is hidden, but no message is
                            // shown.
                            submitting = true;
                            showLoading(false);
                        }));
            }

            @Override
            public void onFailure() {
                // An upload failure resets the flag so the user can submit again.
                submitting = true;
                showLoading(false);
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public String getTitleText() {
        return "人工审核";
    }
}
