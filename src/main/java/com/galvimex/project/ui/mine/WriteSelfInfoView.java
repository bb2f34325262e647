/*
 * A scrolling form that shows the signed-in user's profile and collects edits into a map supplied
 * by the caller. The constructor inflates the layout, binds its views, fills them from the user
 * info held by UserSession and turns filled values white. Tapping a field opens a bottom picker,
 * built on first use and then reused, whose choice writes text back into that field; tapping the
 * head frame opens an image selector whose result the host must pass to onPictureResult. saveInfo
 * then reads the fields back and puts chosen or changed values into the map, with several
 * dictionary fields stored as indexes into the same option lists the constructor and pickers use.
 */
package com.galvimex.project.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import app.ui.picker.BottomPickerBuilder;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.FilterOptions;
import app.filter.options.PictureSelectHelper;
import app.filter.options.UserSession;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvimex.project.R;
import com.galvimex.project.bean.UserinfoDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteSelfInfoView extends NestedScrollView {
    /**
     * Must be an Activity, since the image selector is opened with a cast of it.
     */
    public Context context;

    @BindView(R.id.fl_head)
    public FrameLayout flHead;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.et_nickname)
    public EditText etNickname;
    @BindView(R.id.tv_uid)
    public TextView tvUid;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.tv_height)
    public TextView tvHeight;
    @BindView(R.id.tv_nation)
    public TextView tvNation;
    @BindView(R.id.tv_income)
    public TextView tvIncome;
    @BindView(R.id.tv_hometown)
    public TextView tvHometown;
    @BindView(R.id.tv_faith)
    public TextView tvFaith;
    @BindView(R.id.tv_smoking)
    public TextView tvSmoking;
    @BindView(R.id.tv_wine)
    public TextView tvWine;
    @BindView(R.id.tv_marry_time)
    public TextView tvMarryTime;
    @BindView(R.id.tv_work_city)
    public TextView tvWorkCity;
    @BindView(R.id.et_job)
    public EditText etJob;
    @BindView(R.id.tv_body_type)
    public TextView tvBodyType;
    @BindView(R.id.tv_have_children)
    public TextView tvHaveChildren;
    @BindView(R.id.tv_emotional_state)
    public TextView tvEmotionalState;
    @BindView(R.id.et_wechat)
    public EditText etWechat;

    /**
     * Snapshot taken in the constructor; saveInfo compares typed text against it to skip unchanged
     * values.
     */
    public UserinfoDetailBean.UserInfoBean userInfo;
    /**
     * Replaced, not appended to, by each picture result; only its first item is shown.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public int maxSelectCount = 1;
    /**
     * Passed to the image selector and matched in onPictureResult; being final with a constant
     * value lets it serve as a case label there.
     */
    public final int pickRequestCode = 1;

    /**
     * Each picker stays null until its field is first tapped and is then reused, so the
     * preselection from the field's text is worked out only at that first creation.
     */
    public OptionsPickerView nationPicker;
    public OptionsPickerView incomePicker;
    public OptionsPickerView hometownPicker;
    public OptionsPickerView workCityPicker;
    public OptionsPickerView faithPicker;
    public OptionsPickerView smokingPicker;
    public OptionsPickerView winePicker;
    public OptionsPickerView marryTimePicker;
    public OptionsPickerView heightPicker;
    public OptionsPickerView bodyTypePicker;
    public OptionsPickerView haveChildrenPicker;
    public OptionsPickerView emotionalStatePicker;

    public FilterOptions dictManager;
    /**
     * Owned by the caller; saveInfo only adds or overwrites keys and never removes any, so a
     * reused map keeps earlier entries.
     */
    public Map<String, String> extras;

    public WriteSelfInfoView(@NonNull Context context, Map<String, String> extras) {
        super(context);
        this.context = context;
        this.extras = extras;

        // Attaches the layout as this view's child; binding must follow, since the bound views are
        // looked up under it.
        inflate(context, R.layout.activity_write_all_info2, this);

        ButterKnife.bind(this);
        dictManager = FilterOptions.getInstance();

        userInfo = UserSession.getInstance().getUserInfo();
        if (!TextUtils.isEmpty(userInfo.getHeader_url())) {
            ImageLoaderHelper.loadPortrait(context, ivHead, userInfo.getHeader_url());
        }

        etNickname.setText(userInfo.getNickname());
        tvUid.setText(userInfo.getUid() + "");
        tvBirthday.setText(userInfo.getBirthday());
        // A height of 0 is treated as unset and leaves the field untouched; for example 170 is
        // shown as "170cm", the suffix that saveInfo strips again.
        if(userInfo.getHeight()!=0){
            tvHeight.setTextColor(Color.WHITE);
            tvHeight.setText(userInfo.getHeight()+"cm");
        }
        if(!TextUtils.isEmpty(userInfo.getNation())){
            tvNation.setTextColor(Color.WHITE);
            tvNation.setText(userInfo.getNation());
        }
        if(!TextUtils.isEmpty(userInfo.getAnnual_income())){
            tvIncome.setTextColor(Color.WHITE);
            tvIncome.setText(userInfo.getAnnual_income());
        }
        if(!TextUtils.isEmpty(userInfo.getHometown())){
            tvHometown.setTextColor(Color.WHITE);
            tvHometown.setText(userInfo.getHometown());
        }
        if(!TextUtils.isEmpty(userInfo.getFaith())){
            tvFaith.setTextColor(Color.WHITE);
            tvFaith.setText(userInfo.getFaith());
        }

        // These five fields are always filled by using the stored number as an index into an
        // option list. Each must use the same list shaping (first entry dropped, or confidential
        // entry first) as saveInfo and its picker so an index maps to the same label both ways;
        // for example shape 2 shows the third entry left after the first option is dropped.
        tvBodyType.setTextColor(Color.WHITE);
        tvBodyType.setText(dictManager.withoutFirst(dictManager.getBodyTypeOptions()).get(userInfo.getShape()));

        tvHaveChildren.setTextColor(Color.WHITE);
        tvHaveChildren.setText(dictManager.withConfidentialFirst(dictManager.getChildrenOptions()).get(userInfo.getHave_children()));

        tvEmotionalState.setTextColor(Color.WHITE);
        tvEmotionalState.setText(dictManager.withConfidentialFirst(dictManager.getMarriageOptions()).get(userInfo.getMar_history()));

        tvSmoking.setTextColor(Color.WHITE);
        tvSmoking.setText(dictManager.withoutFirst(dictManager.getSmokingOptions()).get(userInfo.getIs_smoke()));

        tvWine.setTextColor(Color.WHITE);
        tvWine.setText(dictManager.withoutFirst(dictManager.getDrinkingOptions()).get(userInfo.getIs_drink()));
        if(!TextUtils.isEmpty(userInfo.getMar_time())){
            tvMarryTime.setTextColor(Color.WHITE);
            tvMarryTime.setText(userInfo.getMar_time());
        }
        if(!TextUtils.isEmpty(userInfo.getCity())){
            tvWorkCity.setTextColor(Color.WHITE);
            tvWorkCity.setText(userInfo.getCity());
        }
        if(!TextUtils.isEmpty(userInfo.getJob())){
            // Job and WeChat id go into editable text, so they keep the EditText's own colour
            // rather than being turned white.
            etJob.setText(userInfo.getJob());
        }
        if(!TextUtils.isEmpty(userInfo.getWx_no())){
            etWechat.setText(userInfo.getWx_no());
        }
    }

    /**
     * Order does not matter: each call writes its own key.
     */
    public void saveInfo() {
        // Nickname, job and wx_no are put only when non-empty and different from the stored value,
        // so clearing one of them never puts an empty string.
        putTextValue(etNickname.getText().toString().trim(), extras, "nickname", userInfo.getNickname());
        // Each picked field is put whenever its text differs from "请选择", even if unchanged, with
        // every "cm" removed; for example "175cm" becomes "175", while a hometown such as "A-B" is
        // put as it stands.
        putCmValue(tvHeight, extras, "height");
        putCmValue(tvIncome, extras, "annual_income");
        putCmValue(tvHometown, extras, "hometown");
        putCmValue(tvMarryTime, extras, "mar_time");
        putCmValue(tvWorkCity, extras, "city");
        putCmValue(tvNation, extras, "nation");
        putCmValue(tvFaith, extras, "faith");
        putTextValue(etJob.getText().toString().trim(),extras,"job",userInfo.getJob());
        putTextValue(etWechat.getText().toString().trim(),extras,"wx_no",userInfo.getWx_no());

        // These store the label's position in its option list as a string; for example the second
        // label gives "1".
        putSelectedValue(tvBodyType,dictManager.withoutFirst(dictManager.getBodyTypeOptions()),extras,"shape");
        putSelectedValue(tvEmotionalState,dictManager.withConfidentialFirst(dictManager.getMarriageOptions()),extras,"mar_history");
        putSelectedValue(tvHaveChildren,dictManager.withConfidentialFirst(dictManager.getChildrenOptions()),extras,"have_children");
        putSelectedValue(tvSmoking,dictManager.withoutFirst(dictManager.getSmokingOptions()),extras,"is_smoke");
        putSelectedValue(tvWine,dictManager.withoutFirst(dictManager.getDrinkingOptions()),extras,"is_drink");
    }
    private void putSelectedValue(TextView tv,List<String> list,Map<String,String> map, String key){
        String text=tv.getText().toString();
        // The "请选择" text is taken to mean no choice was made, and then no key is added.
        if(!text.equals("请选择")){
            int index=list.indexOf(text);
            map.put(key,index+"");
        }
    }
    private void putTextValue(String value, Map<String, String> map, String key, String targetText) {
        // TextUtils.equals treats two nulls as equal and null against any text as different.
        if (!TextUtils.isEmpty(value) && !TextUtils.equals(targetText, value)) {
            map.put(key, value);
        }
    }
    private void putCmValue(TextView tv, Map<String, String> map, String key) {
        String value = tv.getText().toString();
        if (!TextUtils.equals(value, "请选择")) {
            // replaceAll takes a regular expression; "cm" has no special characters, so each
            // literal occurrence is removed.
            value=value.replaceAll("cm","");
            map.put(key, value);
        }
    }

    @OnClick({R.id.fl_head, R.id.tv_birthday, R.id.tv_nation, R.id.tv_income, R.id.tv_hometown,
            R.id.tv_marry_time, R.id.tv_work_city, R.id.tv_faith, R.id.tv_smoking,
            R.id.tv_wine, R.id.tv_height, R.id.tv_body_type, R.id.tv_have_children,
            R.id.tv_emotional_state})
    public void onViewClicked(View view) {
        // Every picker branch follows one pattern: build on the first tap from the field and its
        // option list, then show.
        switch (view.getId()) {
            case R.id.fl_head:
                // The picked image comes back through the host's result callback under
                // pickRequestCode, which the host must hand to onPictureResult.
                PictureSelectHelper.openImageSelector((Activity) context, maxSelectCount, null, pickRequestCode);
                break;
            case R.id.tv_nation:
                if (nationPicker == null) {
                    nationPicker=createOptionPicker(tvNation,dictManager.withoutFirst(dictManager.getEthnicityOptions()));
                }
                nationPicker.show();
                break;
            case R.id.tv_income:
                if (incomePicker == null) {
                    incomePicker=createOptionPicker(tvIncome,dictManager.withoutFirst(dictManager.getIncomeOptions()));
                }
                incomePicker.show();
                break;
            case R.id.tv_hometown:
                if (hometownPicker == null) {
                    hometownPicker= createLinkedPicker(tvHometown,dictManager.withoutFirst(dictManager.getProvinces()),dictManager.withoutFirst(dictManager.getCities()));
                }
                hometownPicker.show();
                break;
            case R.id.tv_work_city:
                if (workCityPicker == null) {
                    workCityPicker=createLinkedPicker(tvWorkCity,dictManager.withoutFirst(dictManager.getProvinces()),dictManager.withoutFirst(dictManager.getCities()));
                }
                workCityPicker.show();
                break;
            case R.id.tv_faith:
                if (faithPicker == null) {
                    // Religion here, and marriage time below, use their option lists whole, and
                    // saveInfo puts their labels as text rather than as indexes.
                    faithPicker=createOptionPicker(tvFaith,dictManager.getReligionOptions());
                }
                faithPicker.show();
                break;
            case R.id.tv_smoking:
                if (smokingPicker == null) {
                    smokingPicker=createOptionPicker(tvSmoking,dictManager.withoutFirst(dictManager.getSmokingOptions()));
                }
                smokingPicker.show();
                break;
            case R.id.tv_wine:
                if (winePicker == null) {
                    winePicker=createOptionPicker(tvWine,dictManager.withoutFirst(dictManager.getDrinkingOptions()));
                }
                winePicker.show();
                break;
            case R.id.tv_marry_time:
                if (marryTimePicker == null) {
                    marryTimePicker=createOptionPicker(tvMarryTime,dictManager.getPurchaseTimeOptions());
                }
                marryTimePicker.show();
                break;
            case R.id.tv_height:
                if (heightPicker == null) {
                    heightPicker=createOptionPicker(tvHeight,dictManager.withoutFirst(dictManager.getHeightOptions()));
                }
                heightPicker.show();
                break;
            case R.id.tv_body_type:
                if (bodyTypePicker == null) {
                    bodyTypePicker=createOptionPicker(tvBodyType,dictManager.withoutFirst(dictManager.getBodyTypeOptions()));
                }
                bodyTypePicker.show();
                break;
            case R.id.tv_have_children:
                if (haveChildrenPicker == null) {
                    haveChildrenPicker=createOptionPicker(tvHaveChildren,dictManager.withConfidentialFirst(dictManager.getChildrenOptions()));
                }
                haveChildrenPicker.show();
                break;
            case R.id.tv_emotional_state:
                if (emotionalStatePicker == null) {
                    emotionalStatePicker=createOptionPicker(tvEmotionalState,dictManager.withConfidentialFirst(dictManager.getMarriageOptions()));
                }
                emotionalStatePicker.show();
                break;
        }
    }

    private OptionsPickerView createLinkedPicker(TextView tv, List<String> provinces, List<List<String>> cities) {
        // The callback receives wheel positions; only the first two are used.
        OptionsPickerView picker = new BottomPickerBuilder(context, (options1, options2, options3, v) -> {
            tv.setTextColor(Color.WHITE);
            String info = provinces.get(options1);
            // Province position 0 stands alone with no city appended; any other gives
            // "Province-City", the same form parsed below when preselecting.
            if (options1 != 0) {
                info += "-" + cities.get(options1).get(options2);
            }
            tv.setText(info);
        }).build();

        String text = tv.getText().toString();
        // Preselects from the field's current text: two dash-separated parts are looked up in both
        // lists and applied only if both are found; any other text that is not "请选择", such as a
        // lone province, selects position 0.
        if (!text.equals("请选择")) {
            String[] arr = text.split("-");
            if (arr.length == 2) {
                int firstIndex = provinces.indexOf(arr[0]);
                if (firstIndex != -1) {
                    int secondIndex = cities.get(firstIndex).indexOf(arr[1]);
                    if (secondIndex != -1) {
                        picker.setSelectOptions(firstIndex, secondIndex);
                    }
                }
            } else {
                picker.setSelectOptions(0);
            }
        }
        picker.setPicker(provinces, cities);
        return picker;
    }

    private OptionsPickerView createOptionPicker(TextView tv, List<String> list) {
        // The chosen label is written into the field and turned white, the same look the
        // constructor gives stored values.
        OptionsPickerView picker = new BottomPickerBuilder(context, (options1, options2, options3, v) -> {
            tv.setTextColor(Color.WHITE);
            tv.setText(list.get(options1));
        }).build();

        String text = tv.getText().toString();
        // Preselects the current label's position; with "请选择" shown the picker keeps its default
        // position.
        if (!text.equals("请选择")) {
            int index = list.indexOf(text);
            picker.setSelectOptions(index);
        }
        picker.setPicker(list);
        return picker;
    }

    public void onPictureResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed selection leaves the shown head image as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case pickRequestCode:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first pick is shown, matching maxSelectCount of 1, and it is loaded
                    // from its compressed path rather than the original file.
                    if (selectedMedia.size() > 0) {
                        LocalMedia localMedia = selectedMedia.get(0);
                        ImageLoaderHelper.loadAvatarImage(context,ivHead,localMedia.getCompressPath());
                    }
                    break;
            }
        }
    }
}
