/*
 * Full-screen filter panel that slides down from the top and lets the user pick age, height,
 * income, education, marriage history, work city and hometown criteria. Tapping a criterion's
 * TextView opens a bottom picker for that criterion. The picker is created on the first tap and
 * reused after that, and its callback writes the chosen entry into the TextView in white, so the
 * displayed text is the only place a choice is kept. Confirm reads every TextView back, turning
 * the placeholder into null, packs the values into a UserFitterBean and opens
 * UserFitterListActivity with it as JSON. Reset restores the placeholder text, the grey color and
 * picker index 0, and two overlay views gate features on VIP and certification status, refreshed
 * before each show.
 */
package com.galvimex.project.ui.popupwindow;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.ui.picker.BottomPickerBuilder;
import app.filter.options.FilterOptions;
import app.filter.options.UserSession;
import app.http.GsonFactory;
import org.greenrobot.eventbus.EventBus;

import com.galvimex.project.R;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.UserFitterBean;
import com.galvimex.project.ui.home.UserFitterListActivity;

import razerdp.basepopup.BasePopupWindow;

public class FilterPopup extends BasePopupWindow {

    /**
     * Kept so the pickers can be built lazily in onViewClicked, long after construction.
     */
    public final Context context;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_height)
    public TextView tvHeight;
    @BindView(R.id.tv_income)
    public TextView tvIncome;
    @BindView(R.id.tv_work_city)
    public TextView tvWorkCity;
    @BindView(R.id.tv_spouse_hometown)
    public TextView tvSpouseHometown;
    @BindView(R.id.tv_education)
    public TextView tvEducation;
    @BindView(R.id.tv_spouse_marriage_history)
    public TextView tvSpouseMarriageHistory;
    /**
     * Overlay shown only while the user is not VIP; its click goes to onViewClicked, which posts a
     * purchase prompt event instead of opening anything.
     */
    @BindView(R.id.view_vip_click)
    public View viewVipClick;
    /**
     * Overlay shown only while the user is certified; a click posts the "show_rz_dialog" event.
     */
    @BindView(R.id.view_rz_click)
    public View viewRzClick;
    @BindView(R.id.bt_confirm)
    public AppCompatButton btConfirm;
    /**
     * All pickers start null and are built on the first tap of their TextView, which is why
     * resetFilters null-checks each one; workCityPicker and spouseHometownPicker are two-level, a
     * province and then a city of that province.
     */
    public OptionsPickerView agePicker, heightPicker, workCityPicker, spouseHometownPicker;
    /**
     * Single-level pickers over String lists, reset with the one-argument setSelectOptions.
     */
    public OptionsPickerView<String> incomePicker, educationPicker, marriageHistoryPicker;

    public FilterPopup(Context context) {
        super(context);
        this.context = context;
        // Fills the @BindView fields from this popup's content view; the before-show callback
        // below reads viewVipClick and viewRzClick, so they must be bound before the first show.
        ButterKnife.bind(this, getContentView());
        setPopupGravity(Gravity.TOP);
        // Touches outside do not close the panel; in this class only the iv_back click calls
        // dismiss.
        setOutSideDismiss(false);
        // Runs before every show, so the overlays match the current session even if VIP or
        // certification changed while the panel was hidden; returning true lets the show go ahead.
        setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View contentView, View parent, boolean showAsDropDown) {
                viewVipClick.setVisibility(UserSession.getInstance().isVip() ? View.GONE : View.VISIBLE);
                viewRzClick.setVisibility(UserSession.getInstance().isCertified() ? View.VISIBLE : View.GONE);
                return true;
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_home_filter);
    }

    // Slides the content down from above the screen
    @Override
    public Animator onCreateShowAnimator() {
        // Starts one full screen height above its resting place, e.g. at -1920 px on a 1920 px
        // tall screen, and reaches 0 after 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, -ScreenUtils.getScreenHeight(), 0.0F);
        animator.setDuration(500);
        return animator;
    }

    // Slides the content up out of the screen
    @Override
    public Animator onCreateDismissAnimator() {
        // Mirror of the show animation, so the panel leaves upward the way it came in.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, 0.0F, -ScreenUtils.getScreenHeight());
        animator.setDuration(500);
        return animator;
    }


    /**
     * One handler for every clickable view wired in FilterPopup_ViewBinding, chosen by view id; an
     * id not listed here falls to default and does nothing.
     */
    @OnClick({R.id.tv_age, R.id.tv_height, R.id.tv_income, R.id.tv_education, R.id.iv_back, R.id.bt_confirm, R.id.tv_spouse_hometown,
            R.id.tv_spouse_marriage_history, R.id.view_vip_click, R.id.view_rz_click, R.id.tv_work_city, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both overlays are re-synced with the session before the event is posted, so an
            // overlay disappears on this tap if the status already changed; the event carries a
            // key and a prompt message for subscribers of the default EventBus.
            case R.id.view_vip_click:
                viewVipClick.setVisibility(UserSession.getInstance().isVip() ? View.GONE : View.VISIBLE);
                viewRzClick.setVisibility(UserSession.getInstance().isCertified() ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(new MessageEvent("go_buy_vip_activity", "您需要成为VIP会员才能使用高级筛选功能"));
                break;
            // Same overlay re-sync as the VIP case, then an event with an empty message.
            case R.id.view_rz_click:
                viewVipClick.setVisibility(UserSession.getInstance().isVip() ? View.GONE : View.VISIBLE);
                viewRzClick.setVisibility(UserSession.getInstance().isCertified() ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(new MessageEvent("show_rz_dialog", ""));
                break;
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.bt_confirm:
                startFilterList();
                break;
            case R.id.tv_reset:
                resetFilters();
                break;
            case R.id.tv_age:
                // Created once and kept, so reopening the picker shows the last selection until
                // resetFilters moves it back to index 0.
                if (agePicker == null) {
                    FilterOptions options = FilterOptions.getInstance();
                    // The chosen index is looked up in the same list that is passed to setPicker(...)
                    // below, so both must read the same options list.
                    agePicker = new BottomPickerBuilder(context, (options1, options2, options3, v) -> {
                        tvAge.setTextColor(Color.WHITE);
                        tvAge.setText(options.getAgeRangeOptions().get(options1));
                    })
                            .setSlideAnimation(true);
                    agePicker.setPicker(options.getAgeRangeOptions());
                }
                agePicker.show();
                break;
            case R.id.tv_height:
                if (heightPicker == null) {
                    FilterOptions options = FilterOptions.getInstance();
                    heightPicker = new BottomPickerBuilder(context, (options1, options2, options3, v) -> {
                        tvHeight.setTextColor(Color.WHITE);
                        tvHeight.setText(options.getHeightRangeOptions().get(options1));
                    })
                            .setSlideAnimation(true);
                    heightPicker.setPicker(options.getHeightRangeOptions());
                }
                heightPicker.show();
                break;
            case R.id.tv_income:
                if (incomePicker == null) {
                    FilterOptions options = FilterOptions.getInstance();
                    incomePicker = new BottomPickerBuilder(context, (options1, options2, options3, v) -> {
                        tvIncome.setTextColor(Color.WHITE);
                        tvIncome.setText(options.getIncomeOptions().get(options1));
                    })
                            .setSlideAnimation(true);
                    incomePicker.setPicker(options.getIncomeOptions());
                }
                incomePicker.show();
                break;
            case R.id.tv_education:
                if (educationPicker == null) {
                    FilterOptions options = FilterOptions.getInstance();
                    educationPicker = new BottomPickerBuilder(context, (options1, options2, options3, v) -> {
                        tvEducation.setTextColor(Color.WHITE);
                        tvEducation.setText(options.getEducationOptions().get(options1));
                    })
                            .setSlideAnimation(true);
                    educationPicker.setPicker(options.getEducationOptions());
                }
                educationPicker.show();
                break;
            case R.id.tv_spouse_marriage_history:
                if (marriageHistoryPicker == null) {
                    LogUtils.d("创建marriageHistoryPicker");
                    FilterOptions options = FilterOptions.getInstance();
                    marriageHistoryPicker = new BottomPickerBuilder(context, (options1, options2, options3, v) -> {
                        tvSpouseMarriageHistory.setTextColor(Color.WHITE);
                        tvSpouseMarriageHistory.setText(options.getMarriageOptions().get(options1));
                    })
                            .setSlideAnimation(true);
                    marriageHistoryPicker.setPicker(options.getMarriageOptions());
                }
                marriageHistoryPicker.show();
                break;
            case R.id.tv_work_city:
                if (workCityPicker == null) {
                    FilterOptions options = FilterOptions.getInstance();
                    // options1 is the province index and options2 the city index; getCities()
                    // holds one city list per province, so getCities().get(options1) is the chosen
                    // province's cities.
                    workCityPicker = new BottomPickerBuilder(context, (options1, options2, options3, v) -> {
                        tvWorkCity.setTextColor(Color.WHITE);
                        StringBuilder builder = new StringBuilder();
                        builder.append(options.getProvinces().get(options1));
                        // The first province entry is shown without a city
                        builder.append(options1 == 0 ? "" : "-" + options.getCities().get(options1).get(options2));

                        // For options1 = 2 and options2 = 1 the text is provinces[2] + "-" +
                        // cities[2][1]; for options1 = 0 it is provinces[0] alone, whatever
                        // options2 is.
                        tvWorkCity.setText(builder.toString());
                    })
                            .setSlideAnimation(true);
                    // The city lists must line up with the province list, one per province, or the
                    // lookups in the callback above read the wrong entry or go out of range.
                    workCityPicker.setPicker(options.getProvinces(), options.getCities());
                }
                workCityPicker.show();
                break;
            case R.id.tv_spouse_hometown:
                if (spouseHometownPicker == null) {
                    FilterOptions options = FilterOptions.getInstance();
                    spouseHometownPicker = new BottomPickerBuilder(context, (options1, options2, options3, v) -> {
                        tvSpouseHometown.setTextColor(Color.WHITE);

                        StringBuilder builder = new StringBuilder();
                        builder.append(options.getProvinces().get(options1));
                        // Same province-city formatting and index-0 rule as the work city picker.
                        builder.append(options1 == 0 ? "" : "-" + options.getCities().get(options1).get(options2));

                        tvSpouseHometown.setText(builder.toString());
                    })
                            .setSlideAnimation(true);
                    spouseHometownPicker.setPicker(options.getProvinces(), options.getCities());
                }
                spouseHometownPicker.show();
                break;
            default:
                break;
        }
    }

    /**
     * Undoes every choice; the placeholder literal here must stay identical to the one
     * readSelectedText checks, or reset fields would be sent as real values.
     */
    private void resetFilters() {
        // Grey marks unselected criteria; the picker callbacks switch a field to white once a
        // value is chosen.
        int color = Color.parseColor("#ffb8b8b8");
        tvAge.setText("请选择");
        tvHeight.setText("请选择");
        tvIncome.setText("请选择");
        tvWorkCity.setText("请选择");
        tvSpouseHometown.setText("请选择");
        tvEducation.setText("请选择");
        tvSpouseMarriageHistory.setText("请选择");

        tvAge.setTextColor(color);
        tvHeight.setTextColor(color);
        tvIncome.setTextColor(color);
        tvWorkCity.setTextColor(color);
        tvSpouseHometown.setTextColor(color);
        tvEducation.setTextColor(color);
        tvSpouseMarriageHistory.setTextColor(color);

        // Pickers never opened are still null and have nothing to reset; the two-level ones take a
        // province and a city index, both set to 0 here.
        if (agePicker != null)
            agePicker.setSelectOptions(0, 0);

        if (heightPicker != null)
            heightPicker.setSelectOptions(0, 0);

        if (workCityPicker != null)
            workCityPicker.setSelectOptions(0, 0);

        if (spouseHometownPicker != null)
            spouseHometownPicker.setSelectOptions(0, 0);

        // Single-level pickers take just one index.
        if (incomePicker != null)
            incomePicker.setSelectOptions(0);

        if (educationPicker != null)
            educationPicker.setSelectOptions(0);

        if (marriageHistoryPicker != null)
            marriageHistoryPicker.setSelectOptions(0);
    }

    /**
     * Builds the criteria from the displayed texts alone, so a criterion counts as chosen exactly
     * when its text is not the placeholder.
     */
    private void startFilterList() {
        UserFitterBean userFitterBean = new UserFitterBean();
        userFitterBean.age = readSelectedText(tvAge);
        userFitterBean.height = readSelectedText(tvHeight);
        userFitterBean.workCity = readSelectedText(tvWorkCity);
        userFitterBean.homeCity = readSelectedText(tvSpouseHometown);
        userFitterBean.income = readSelectedText(tvIncome);
        userFitterBean.education = readSelectedText(tvEducation);
        userFitterBean.marriageHistory = readSelectedText(tvSpouseMarriageHistory);

        Intent intent = new Intent(getContext(), UserFitterListActivity.class);
        // The whole bean travels as one JSON string under the "intent_type" extra, with unchosen
        // criteria left null in the bean.
        intent.putExtra("intent_type", GsonFactory.getGson().toJson(userFitterBean));
        // Starts the list from the popup's context; the popup is not dismissed here.
        getContext().startActivity(intent);
    }

    // Returns null while the placeholder text is still shown
    private String readSelectedText(TextView textView) {
        String s = textView.getText().toString();
        return s.equals("请选择") ? null : s;
    }
}
