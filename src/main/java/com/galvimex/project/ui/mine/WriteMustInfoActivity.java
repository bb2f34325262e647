/*
 * Collects profile fields: nickname, avatar, height, body type, marital state and income. Each
 * option field opens a bottom picker built on first use by createPicker. A choice updates the
 * field's text and re-runs updateSubmitState, which enables submit only when the required fields
 * hold values. Submit first uploads a chosen avatar, if any, and stores its URL in infoMap;
 * submitProfile then adds the form values, sends the update, fetches the fresh user detail and
 * saves it to the session. The love-message screen opens next when the saved autograph is empty,
 * and this activity finishes.
 */
package com.galvimex.project.ui.mine;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.http.ServiceHolder;
import app.http.callback.ListLoadListener;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.filter.options.FilterOptions;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.PictureSelectHelper;
import app.filter.options.UserSession;
import app.popup.TwoButtonDialog;
import app.ui.picker.BottomPickerBuilder;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;


import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.http.oss.UploadService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** * 完善信息页面 */
public class WriteMustInfoActivity extends TitleBarActivity {
    @BindView(R.id.et_nickname)
    public EditText             etNickname;
    @BindView(R.id.iv_head_upload)
    public ImageView            ivHeadUpload;
    @BindView(R.id.tv_income)
    public TextView             tvIncome;
    @BindView(R.id.tv_emotional_state)
    public TextView             tvEmotionalState;
    @BindView(R.id.tv_body_type)
    public TextView             tvBodyType;
    @BindView(R.id.tv_height)
    public TextView             tvHeight;
    @BindView(R.id.bt_submit)
    public AppCompatButton      btSubmit;
    @BindView(R.id.iv_head)
    public ImageView            ivHead;
    public UploadService            uploadService;
    /**
     * Replaced by each successful picker result. Its first item is the avatar that submit uploads.
     */
    public List<LocalMedia>         selectedMedia    = new ArrayList<>();
    /**
     * Created in initData and holds header_url after an upload plus the form values. This class
     * never removes entries, so keys from a failed attempt remain for the next one.
     */
    public Map<String, String>      infoMap;
    /**
     * Largest number of images the avatar picker allows.
     */
    public int                      maxSelectCount   = 1;
    /**
     * Request code passed to the image selector and matched in onActivityResult.
     */
    public final int                pickRequestCode  = 1;
    public FilterOptions            pickerDataSource;
    public TwoButtonDialog          confirmDialog;
    /**
     * Each picker is created on the first tap of its field and then reused, so it keeps its last
     * position.
     */
    public OptionsPickerView             heightPicker, bodyTypePicker, emotionalStatePicker,
        incomePicker;

    @OnClick({
                 R.id.iv_head_upload, R.id.iv_head, R.id.tv_height, R.id.tv_income, R.id.tv_emotional_state, R.id.tv_body_type, R.id.bt_submit
             })
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_head_upload:
            case R.id.iv_head:
                // Both the upload icon and the current avatar open the image selector, limited to
                // maxSelectCount images. The result comes back through onActivityResult.
                PictureSelectHelper
                    .openImageSelector(activity,
                                       maxSelectCount,
                                       null,
                                       pickRequestCode);
                break;
            case R.id.tv_height:
                if (heightPicker == null) {
                    // withoutFirst leaves the first option out of what the picker offers.
                    heightPicker = createPicker(tvHeight,
                                                pickerDataSource
                                                    .withoutFirst(
                                                        pickerDataSource
                                                            .getHeightOptions()));
                }
                heightPicker.show();
                break;
            case R.id.tv_body_type:
                if (bodyTypePicker == null) {
                    bodyTypePicker = createPicker(tvBodyType,
                                                  pickerDataSource
                                                      .withoutFirst(
                                                          pickerDataSource
                                                              .getBodyTypeOptions()));
                }
                bodyTypePicker.show();
                break;
            case R.id.tv_emotional_state:
                if (emotionalStatePicker == null) {
                    emotionalStatePicker = createPicker(tvEmotionalState,
                                                        pickerDataSource
                                                            .withoutFirst(pickerDataSource
                                                                              .getMarriageOptions()));
                }
                emotionalStatePicker.show();
                break;
            case R.id.tv_income:
                if (incomePicker == null) {
                    incomePicker = createPicker(tvIncome,
                                                pickerDataSource
                                                    .withoutFirst(
                                                        pickerDataSource
                                                            .getIncomeOptions()));
                }
                incomePicker.show();
                break;
            case R.id.bt_submit:
                // Loading is shown before the upload, so it also covers the wait for the image.
                showLoading(true);
                // 保存信息
                if (selectedMedia.size() > 0) {
                    // Only the first selected image is uploaded, from its compressed path.
                    final LocalMedia        localMedia = selectedMedia.get(0);
                    final ArrayList<String> paths      = new ArrayList<>();
                    paths.add(localMedia.getCompressPath());
                    uploadService = UploadService.getInstance();
                    uploadService.putImages(UploadService.FilePlace.HEAD,
                                            paths,
                                            new ListLoadListener() {
                                                @Override
                                                public void onSuccess(
                                                    final List<String> result) {
                                                    LogUtils.d(
                                                        result.get(0));
                                                    // Posting through the title view puts the map change
                                                    // and the profile request on the main thread.
                                                    tvTitle.post(() -> {
                                                        infoMap.put(
                                                            "header_url",
                                                            result.get(0));
                                                        submitProfile();
                                                    });
                                                }

                                                @Override
                                                public void onFailure() {
                                                    // A failed upload hides loading and stops there, so
                                                    // no profile fields are sent.
                                                    showLoading(false);
                                                    ToastUtils.showShort("图片上传失败");
                                                }
                                            });
                }
                else {
                    submitProfile();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_write_must_info;
    }


    @Override
    public void initData() {
        // This must be set before any picker is created, because the click cases and submitProfile
        // read their options from it.
        pickerDataSource = FilterOptions.getInstance();
        infoMap = new ArrayMap<>();
        // The form starts with the login bean's avatar and nickname, and the prefilled nickname
        // counts toward the submit check run just below.
        ImageLoaderHelper.loadPortrait(context,
                                       ivHead,
                                       UserSession
                                           .getInstance()
                                           .getLoginBean()
                                           .getHeader_url());
        etNickname.setText(UserSession
                               .getInstance()
                               .getLoginBean()
                               .getNickname());
        updateSubmitState();
        // Back from the title bar always asks for confirmation here, and only the cancel button
        // closes the activity.
        ivBack.setOnClickListener(view -> {
            if (confirmDialog == null) {
                confirmDialog =
                    new TwoButtonDialog(context).setTitle("您的资料还没有完善，确定放弃吗？")
                                                .setContent(
                                                    "未完善资料不能在首页展示，不能和他人互动，您确定要放弃编辑资料吗？")
                                                .setButton(R.id.bt_cancle, "确定放弃",
                                                           v -> {
                                                               confirmDialog.dismiss();
                                                               finish();
                                                           })
                                                .setButton(R.id.bt_confirm, "立即完善",
                                                           v -> {
                                                               confirmDialog.dismiss();
                                                           });
            }
            confirmDialog.showPopupWindow();
        });
    }

    @Override
    public String getTitleText() {
        return "完善征婚信息";
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // Cancelled or failed picks are ignored, which keeps any earlier selection.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == pickRequestCode) {
            // The previous selection is replaced by whatever the selector returns. The avatar view
            // and the button are refreshed only when the new list holds an item.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            if (selectedMedia.size() > 0) {
                updateSubmitState();
                final LocalMedia avatar = selectedMedia.get(0);
                ImageLoaderHelper.loadAvatarImage(context, ivHead,
                                                  avatar.getCompressPath());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set only once an upload has started; cancelAll stops uploads that outlive the screen.
        if (uploadService != null) {
            uploadService.cancelAll();
        }
    }

    private void submitProfile() {
        // With an empty default, the nickname is sent whenever its trimmed text is not empty.
        putIfChanged(etNickname.getText().toString().trim(), infoMap,
                     "nickname", "");
        // Height and income are sent as shown with cm removed, so 170cm becomes 170. Fields still
        // showing 请选择 are left out.
        putTextValue(tvHeight, infoMap, "height");
        putTextValue(tvIncome, infoMap, "annual_income");
        // Body type and marital state are sent as the indexOf position of the shown text. Body
        // type is looked up in the same trimmed list its picker shows, and marital state in the
        // full options list.
        putIndexValue(tvBodyType, pickerDataSource.withoutFirst(pickerDataSource.getBodyTypeOptions()),
                      infoMap, "shape");
        putIndexValue(tvEmotionalState, pickerDataSource.getMarriageOptions(),
                      infoMap, "mar_history");
        // The update is sent in the background, then fresh user info is fetched so the session can
        // be saved. Both responses pass through unwrapResponse, and the result arrives on the main
        // thread.
        ServiceHolder
            .get()
            .updateUserInfo(infoMap)
            .subscribeOn(DefaultSchedulerProvider.getInstance().io())
            .compose(ResponseTransformers.unwrapResponse())
            .flatMap(result -> ServiceHolder
                .get()
                .getUserDetail(null))
            .observeOn(DefaultSchedulerProvider.getInstance().ui())
            .compose(ResponseTransformers.unwrapResponse())
            .as(AutoDispose
                    .autoDisposable(AndroidLifecycleScopeProvider.from(this,
                                               Lifecycle.Event.ON_DESTROY)))
            .subscribe(userInfoBean -> {
                ToastUtils.showShort("修改成功");
                // Next, the fetched user_info replaces the session copy, so the autograph check
                // below reads the fresh value.
                showLoading(false);
                // 保存信息
                UserSession.getInstance().saveUserInfo(userInfoBean.getUser_info());
                // 跳转页面
                if (TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getAutograph())) {
                    // When the fresh info has no autograph, the love-message screen opens next; in
                    // either case this screen then closes.
                    navigateTo(WriteLoveMsgActivity.class, "恋爱宣言");
                }
                finish();
            }, throwable -> showLoading(false));
    }

    private void putIfChanged(final String value, final Map<String, String> map, final String key,
                              final String defaultValue) {
        // Stores the value only when it is non-empty and differs from defaultValue. Otherwise any
        // earlier entry for key stays in the map.
        if (!TextUtils.isEmpty(value) && !TextUtils.equals(defaultValue, value)) {
            map.put(key, value);
        }
    }

    private void putTextValue(final TextView view, final Map<String, String> map, final String key) {
        final String value = view.getText().toString();
        if (!TextUtils.equals(value, "请选择")) {
            // Every cm substring is removed, not only a trailing one.
            map.put(key, value.replaceAll("cm", ""));
        }
    }

    private void putIndexValue(final TextView view, final List<String> data,
                               final Map<String, String> map, final String key) {
        final String value = view.getText().toString();
        if (!value.equals("请选择")) {
            // For example, with options [A, B, C] and shown text B, the key gets "1". Text not
            // found in data gives indexOf -1, which is sent as "-1".
            map.put(key, data.indexOf(value) + "");
        }
    }

    private void updateSubmitState() {
        // Submit needs height, body type, marital state and a nickname, plus either a newly picked
        // image or an avatar URL already in the session; income is not checked. For example, with
        // all three pickers set and a nickname typed but no avatar in either place, the button
        // stays disabled.
        if (anyFieldEmpty(tvHeight, tvBodyType, tvEmotionalState) ||
            TextUtils.isEmpty(etNickname.getText()) ||
            (selectedMedia.size() <= 0 &&
             TextUtils.isEmpty(UserSession.getInstance().getAvatarUrl()))) {
            btSubmit.setEnabled(false);
        }
        else {
            btSubmit.setEnabled(true);
        }
    }

    private boolean anyFieldEmpty(final TextView... values) {
        for (final TextView view : values) {
            if (TextUtils.isEmpty(view.getText())) {
                return true;
            }
            // The 请选择 text counts as empty, so an untouched field fails the check.
            if (TextUtils.equals("请选择", view.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Choosing an item writes it into the text view and checks the submit button state again. If a
     * value is already chosen, the picker opens on it.
     */
    private OptionsPickerView createPicker(final TextView textView, final List<String> options) {
        final OptionsPickerView picker = new BottomPickerBuilder(context,
                                                            (options1, options2,
                                                             options3, v) -> {
                // options1 indexes the same list given to setPicker, so the shown text is always
                // one of its items.
                textView.setTextColor(Color.WHITE);
                textView.setText(options.get(options1));
                updateSubmitState();
            })
            .build();
        final String value = textView.getText().toString();
        // The starting position is set only when the picker is created, from the text shown at
        // that moment.
        if (!value.equals("请选择")) {
            picker.setSelectOptions(options.indexOf(value));
        }
        picker.setPicker(options);
        return picker;
    }
}
