/*
 * Collects gender, age, marriage time and city through bottom pickers and sends them in one
 * request. A field still showing "请选择" counts as unpicked; the city may be prefilled from the
 * session location. Each picker writes the chosen label into its text view, and submitBasicInfo
 * reads those texts back and checks that all four are present. On success it stores the gender
 * code and district in UserSession and opens SelectInfoActivity with the gender code. The hardware
 * back key and the back arrow both show a dialog whose give-up button posts a "go_login_activity"
 * event.
 */
package com.galvimex.project.ui.login;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import app.ui.picker.BottomPickerBuilder;
import app.popup.TwoButtonDialog;
import app.filter.options.FilterOptions;
import app.filter.options.UserSession;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;

import com.amap.api.location.AMapLocation;
import com.galvimex.project.R;
import com.galvimex.project.app.App;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.MessageEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class WriteBasicInfoActivity extends TitleBarActivity {
    @BindView(R.id.tv_gender)
    public TextView tvGender;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_marry_time)
    public TextView tvMarriageTime;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.bt_submit)
    public AppCompatButton btSubmit;
    public OptionsPickerView genderPicker;
    public OptionsPickerView agePicker;
    public OptionsPickerView marriageTimePicker;
    public OptionsPickerView cityPicker;
    public TwoButtonDialog genderDialog;
    public int genderCode;
    public FilterOptions dictManager;
    public AMapLocation location;
    /**
     * Label from the latest picker selection. It is kept in a field so the reused gender dialog's
     * confirm writes the newest pick.
     */
    public String pickedValue;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_write_basic_info;
    }

    @Override
    public void initData() {
        mainContainer.setBackgroundResource(R.drawable.ic_write_basic_bg);
        dictManager = FilterOptions.getInstance();
        // This handler wires only the dialog's give-up button and does not finish the screen
        // itself.
        ivBack.setOnClickListener(v -> {
            new TwoButtonDialog(context).setButton(R.id.bt_cancle, "狠心放弃", v1 -> {
                EventBus.getDefault().post(new MessageEvent("go_login_activity"));
            }).showPopupWindow();
        });
        location = UserSession.getInstance().getLocation();
        if (location != null) {
            String pro = location.getProvince();
            String city = location.getCity();
            if (!TextUtils.isEmpty(pro) && !TextUtils.isEmpty(city)) {
                // Drops the last character of each name to build "Province-City". For example,
                // "广东省" and "广州市" give "广东-广州", the form that createLinkedPicker splits on "-".
                tvCity.setText(pro.substring(0, pro.length() - 1) + "-"
                        + city.substring(0, city.length() - 1));
                tvCity.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键，和返回点击事件处理一样
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ivBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @OnClick({R.id.tv_gender, R.id.tv_age, R.id.tv_marry_time, R.id.tv_city, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gender:
                // Pickers are built on the first tap and reused, so their lists and any
                // preselection are fixed at that moment.
                if (genderPicker == null) {
                    genderPicker = createPicker(tvGender, dictManager.getGenderOptions());
                }
                genderPicker.show();
                break;
            case R.id.tv_age:
                if (agePicker == null) {
                    // Age options pass through withoutFirst before they are shown, as the province
                    // and city lists do below.
                    agePicker = createPicker(tvAge,
                            dictManager.withoutFirst(dictManager.getAgeOptions()));
                }
                agePicker.show();
                break;
            case R.id.tv_marry_time:
                if (marriageTimePicker == null) {
                    marriageTimePicker = createPicker(tvMarriageTime, dictManager.getPurchaseTimeOptions());
                }
                marriageTimePicker.show();
                break;
            case R.id.tv_city:
                if (cityPicker == null) {
                    cityPicker = createLinkedPicker(tvCity,
                            dictManager.withoutFirst(dictManager.getProvinces()),
                            dictManager.withoutFirst(dictManager.getCities()));
                }
                cityPicker.show();
                break;
            case R.id.bt_submit:
                submitBasicInfo();
                break;
            default:
                break;
        }
    }

    private OptionsPickerView createPicker(TextView view, List<String> list) {
        OptionsPickerView picker = new BottomPickerBuilder(context,
                (options1, options2, options3, v) -> {
                    // options1 is the selected row in list, so the stored label is the one the
                    // user saw.
                    pickedValue = list.get(options1);
                    if (view.getId() == R.id.tv_gender) {
                        //性别不能再更改
                        if (genderDialog == null) {
                            // The dialog is built only once. Its confirm lambda reads pickedValue
                            // when tapped, so it writes the gender picked most recently, not the
                            // one from when the dialog was built.
                            genderDialog = new TwoButtonDialog(context).setTitle("温馨提示").setButton(R.id.bt_cancle, "返回更改", v3 -> genderDialog.dismiss()).setButton(R.id.bt_confirm, "确定提交", v4 -> {
                                genderDialog.dismiss();
                                view.setTextColor(ContextCompat.getColor(context, R.color.white));
                                view.setText(pickedValue);
                            });
                        }
                        // Only the dialog's confirm writes the gender into tvGender. Choosing to
                        // go back and change leaves the earlier text, so submit still sees the old
                        // value or the placeholder.
                        genderDialog.setContent("性别填写后不可更改,确认您的性别为“" + pickedValue + "”吗").showPopupWindow();
                    } else {
                        view.setTextColor(Color.WHITE);
                        view.setText(pickedValue);
                    }
                }).build();
        picker.setPicker(list);
        return picker;
    }

    private OptionsPickerView createLinkedPicker(TextView view, List<String> data, List<List<String>> data2) {
        OptionsPickerView picker = new BottomPickerBuilder(context, (options1, options2, options3, v) -> {
            view.setTextColor(Color.WHITE);
            // Writes "Province-City", the same form initData builds from the location.
            view.setText(data.get(options1) + "-" + data2.get(options1).get(options2));
        }).build();
        String value = view.getText().toString();
        // Preselects the wheels from text already shown. For example, "广东-广州" becomes the province
        // index and that province's city index; if either lookup fails, the default selection
        // stays.
        if (!value.equals("请选择")) {
            String vs[] = value.split("-");
            if (vs.length == 2) {
                int leftCoord = data.indexOf(vs[0]);
                if (leftCoord != -1) {
                    int rightCoord = data2.get(leftCoord).indexOf(vs[1]);
                    if (rightCoord != -1) {
                        picker.setSelectOptions(leftCoord, rightCoord);
                    }
                }
            } else {
                // Text that does not split into exactly two parts selects the first province.
                picker.setSelectOptions(0);
            }
            view.setTextColor(Color.WHITE);
        }
        picker.setPicker(data, data2);
        return picker;
    }

    private void submitBasicInfo() {
        Map<String, String> params = new ArrayMap<>();
        String gender = tvGender.getText().toString();
        if (!gender.equals("请选择")) {
            // The gender code is the 1-based position in the gender list; for example, the second
            // entry gives 2.
            genderCode = dictManager.getGenderOptions().indexOf(gender) + 1;
            params.put("sex", genderCode + "");
        }
        putPickedValue(tvAge, params, "age");
        putPickedValue(tvMarriageTime, params, "mar_time");
        putPickedValue(tvCity, params, "city");
        // Location adds two keys, which is why the threshold below rises from 4 to 6. For example,
        // with a location and only gender, age and city picked, size is 5 and the toast is shown.
        if (location != null) {
            params.put("longitude", location.getLongitude() + "");
            params.put("latitude", location.getLatitude() + "");
        }
        // The four answers are needed whether or not the location adds its two fields.
        if (params.size() < (location != null ? 6 : 4)) {
            ToastUtils.showShort("请填写完整");
        } else {
            MobclickAgent.onEvent(App.context, "basic_info_click");
            showLoading(true);
            // AutoDispose ends the request at ON_DESTROY. On error the loading indicator is hidden
            // and the form stays filled for another try.
            ServiceHolder.get().saveBasicInfo(params)
                    .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                    .compose(ResponseTransformers.unwrapResponse())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(response -> {
                        UserSession.getInstance().setSex(genderCode);
                        // Stores the displayed "Province-City" text as the district, which
                        // SelectInfoView later splits for its same-province option.
                        UserSession.getInstance().setDistrict(tvCity.getText().toString());
                        showLoading(false);
                        MobclickAgent.onEvent(App.context, "basic_info_done");
                        // Passes the gender code as a string to SelectInfoActivity, then finishes
                        // so that going back does not return to this form.
                        navigateTo(SelectInfoActivity.class, genderCode + "");
                        finish();
                    }, throwable -> showLoading(false));
        }
    }

    /**
     * Puts the field's visible text under paramKey. While the placeholder is still shown the key
     * is left out, so the size check in submitBasicInfo counts the field as missing.
     */
    private void putPickedValue(TextView view, Map<String, String> params,
                                String paramKey) {
        String text = view.getText().toString();
        if (!TextUtils.equals(text, "请选择")) {
            params.put(paramKey, text);
        }
    }

}
