/*
 * A scrolling form for the user's zo_ profile fields. The constructor inflates the layout, binds
 * its TextViews, and fills them from UserSession's user info. Fields backed by option lists show
 * the entry at the stored index, while the other fields show the stored text when it is not empty.
 * Tapping a field builds its picker on the first tap and reuses it after that, and confirming a
 * choice writes the text straight into that TextView. collectValues later copies the TextViews
 * into the caller's infoMap, storing list indexes or plain text and skipping fields that still
 * show the unchosen marker, so the TextViews are the only place selections are kept between
 * picking and collecting.
 */
package com.galvimex.project.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import app.ui.picker.BottomPickerBuilder;
import app.filter.options.FilterOptions;
import app.filter.options.UserSession;

import com.galvimex.project.R;
import com.galvimex.project.bean.UserinfoDetailBean;

import java.util.List;
import java.util.Map;

public class WriteZOInfoView extends NestedScrollView {

  /**
   * Bound by ButterKnife.bind in the constructor, and null before that call.
   */
  @BindView(R.id.tv_age)
  public TextView tvAge;

  @BindView(R.id.tv_edu)
  public TextView tvEdu;

  @BindView(R.id.tv_work_city)
  public TextView tvWorkCity;

  @BindView(R.id.tv_hometown)
  public TextView tvHometown;

  @BindView(R.id.tv_height)
  public TextView tvHeight;

  @BindView(R.id.tv_body_type)
  public TextView tvBodyType;

  @BindView(R.id.tv_income)
  public TextView tvIncome;

  @BindView(R.id.tv_emotional_state)
  public TextView tvEmotionalState;

  @BindView(R.id.tv_have_children)
  public TextView tvHaveChildren;

  @BindView(R.id.tv_smoking)
  public TextView tvSmoking;

  @BindView(R.id.tv_wine)
  public TextView tvWine;

  /**
   * Kept for building pickers after construction.
   */
  public Context context;
  /**
   * The shared FilterOptions instance. The same list from it is used to display a field, to fill
   * its picker and to turn the text back into an index, so all three must agree for indexes to
   * match.
   */
  public FilterOptions dataProvider;
  /**
   * Read once in the constructor; later changes to the session are not reflected in the form.
   */
  public UserinfoDetailBean.UserInfoBean userInfo;

  /**
   * Each picker stays null until its field is first tapped. It is then built once and reused, so
   * the preselection derived from the TextView is computed only on that first build.
   */
  public OptionsPickerView workCityPicker;
  public OptionsPickerView hometownPicker;
  public OptionsPickerView agePicker;
  public OptionsPickerView heightPicker;
  public OptionsPickerView incomePicker;
  public OptionsPickerView bodyTypePicker;
  public OptionsPickerView emotionalStatePicker;
  public OptionsPickerView haveChildrenPicker;
  public OptionsPickerView smokingPicker;
  public OptionsPickerView winePicker;
  public OptionsPickerView eduPicker;

  /**
   * Owned by the caller. collectValues only adds or replaces zo_ keys and never removes any.
   */
  public Map<String, String> infoMap;

  public WriteZOInfoView(@NonNull Context context, Map<String, String> infoMap) {
    super(context);
    this.context = context;
    this.infoMap = infoMap;

    // Inflating must come before bind, because bind looks up the children that inflate adds.
    inflate(context, R.layout.view_write_zo_info, this);
    ButterKnife.bind(this);

    this.dataProvider = FilterOptions.getInstance();
    userInfo = UserSession.getInstance().getUserInfo();

    // Free-text fields are overwritten only when the stored value is not empty; otherwise they
    // keep the text the layout gives them.
    if (!TextUtils.isEmpty(userInfo.getZo_age())) {
      tvAge.setTextColor(Color.WHITE);
      tvAge.setText(userInfo.getZo_age());
    }
    if (!TextUtils.isEmpty(userInfo.getZo_height())) {
      tvHeight.setTextColor(Color.WHITE);
      // Each height gets a "cm" suffix, as the picker writes it, except for the one special value
      // checked here. saveTextValue strips the suffix again.
      tvHeight.setText(userInfo.getZo_height().replace("-", "cm-") + (userInfo.getZo_height().equals("不限") ? "" : "cm"));
    }
    if (!TextUtils.isEmpty(userInfo.getZo_income())) {
      tvIncome.setTextColor(Color.WHITE);
      tvIncome.setText(userInfo.getZo_income());
    }
    if (!TextUtils.isEmpty(userInfo.getZo_education())) {
      tvEdu.setTextColor(Color.WHITE);
      tvEdu.setText(userInfo.getZo_education());
    }
    if (!TextUtils.isEmpty(userInfo.getZo_hometown())) {
      tvHometown.setTextColor(Color.WHITE);
      tvHometown.setText(userInfo.getZo_hometown());
    }

    // List-backed fields are always set. The stored value is used directly as an index into the
    // matching option list, with no emptiness check.
    tvBodyType.setTextColor(Color.WHITE);
    tvBodyType.setText(dataProvider.getBodyTypeOptions().get(userInfo.getZo_shape()));
    tvHaveChildren.setTextColor(Color.WHITE);
    tvHaveChildren.setText(dataProvider.getChildrenOptions().get(userInfo.getZo_have_children()));
    tvEmotionalState.setTextColor(Color.WHITE);
    tvEmotionalState.setText(dataProvider.getMarriageOptions().get(userInfo.getZo_mar_history()));
    tvSmoking.setTextColor(Color.WHITE);
    tvSmoking.setText(dataProvider.getSmokingOptions().get(userInfo.getZo_is_smoke()));
    tvWine.setTextColor(Color.WHITE);
    tvWine.setText(dataProvider.getDrinkingOptions().get(userInfo.getZo_is_drink()));
    if (!TextUtils.isEmpty(userInfo.getZo_work_area())) {
      tvWorkCity.setTextColor(Color.WHITE);
      tvWorkCity.setText(userInfo.getZo_work_area());
    }
  }

  /**
   * Meant to be called once the user has finished editing. Text fields store their shown text, and
   * list fields store the option's index as a decimal string.
   */
  public void collectValues() {
    saveTextValue(tvAge, infoMap, "zo_age");
    saveTextValue(tvHeight, infoMap, "zo_height");
    saveTextValue(tvIncome, infoMap, "zo_income");
    saveTextValue(tvHometown, infoMap, "zo_hometown");
    saveTextValue(tvWorkCity, infoMap, "zo_work_area");
    saveTextValue(tvEdu, infoMap, "zo_education");
    // The index is looked up in the same list used to display the field, so the round trip stays
    // consistent only while that list is unchanged.
    saveOptionValue(tvBodyType, dataProvider.getBodyTypeOptions(), infoMap, "zo_shape");
    saveOptionValue(tvEmotionalState, dataProvider.getMarriageOptions(), infoMap, "zo_mar_history");
    saveOptionValue(tvHaveChildren, dataProvider.getChildrenOptions(), infoMap, "zo_have_children");
    saveOptionValue(tvSmoking, dataProvider.getSmokingOptions(), infoMap, "zo_is_smoke");
    saveOptionValue(tvWine, dataProvider.getDrinkingOptions(), infoMap, "zo_is_drink");
  }

  @OnClick({ R.id.tv_age, R.id.tv_height, R.id.tv_hometown, R.id.tv_work_city, R.id.tv_income,
      R.id.tv_edu, R.id.tv_emotional_state, R.id.tv_have_children, R.id.tv_wine,
      R.id.tv_smoking, R.id.tv_body_type })
  public void onViewClicked(View view) {
    // Each case builds its picker on the first tap and then shows it. Age, height, hometown and
    // work city use two-level pickers; the rest use a single list.
    switch (view.getId()) {
      case R.id.tv_age:
        if (agePicker == null) {
          agePicker =
              createCascadePicker(tvAge, dataProvider.getAgeOptions(), dataProvider.getAgeSubOptions());
        }
        agePicker.show();
        break;
      case R.id.tv_body_type:
        if (bodyTypePicker == null) {
          bodyTypePicker = createPicker(tvBodyType, dataProvider.getBodyTypeOptions());
        }
        bodyTypePicker.show();
        break;
      case R.id.tv_edu:
        if (eduPicker == null) {
          eduPicker = createPicker(tvEdu, dataProvider.getEducationOptions());
        }
        eduPicker.show();
        break;
      case R.id.tv_emotional_state:
        if (emotionalStatePicker == null) {
          emotionalStatePicker = createPicker(tvEmotionalState, dataProvider.getMarriageOptions());
        }
        emotionalStatePicker.show();
        break;
      case R.id.tv_have_children:
        if (haveChildrenPicker == null) {
          haveChildrenPicker = createPicker(tvHaveChildren, dataProvider.getChildrenOptions());
        }
        haveChildrenPicker.show();
        break;
      case R.id.tv_height:
        if (heightPicker == null) {
          heightPicker =
              createCascadePicker(tvHeight, dataProvider.getHeightOptions(), dataProvider.getHeightSubOptions());
        }
        heightPicker.show();
        break;
      case R.id.tv_hometown:
        if (hometownPicker == null) {
          // Hometown and work city share the province and city lists but have separate pickers, so
          // each one restores its own selection.
          hometownPicker =
              createCascadePicker(tvHometown, dataProvider.getProvinces(), dataProvider.getCities());
        }
        hometownPicker.show();
        break;
      case R.id.tv_income:
        if (incomePicker == null) {
          incomePicker = createPicker(tvIncome, dataProvider.getIncomeOptions());
        }
        incomePicker.show();
        break;
      case R.id.tv_smoking:
        if (smokingPicker == null) {
          smokingPicker = createPicker(tvSmoking, dataProvider.getSmokingOptions());
        }
        smokingPicker.show();
        break;
      case R.id.tv_wine:
        if (winePicker == null) {
          winePicker = createPicker(tvWine, dataProvider.getDrinkingOptions());
        }
        winePicker.show();
        break;
      case R.id.tv_work_city:
        if (workCityPicker == null) {
          workCityPicker = createCascadePicker(tvWorkCity, dataProvider.getProvinces(), dataProvider.getCities());
        }
        workCityPicker.show();
        break;
      default:
        break;
    }
  }

  // Stores the index of the shown option, unless nothing was chosen yet
  private void saveOptionValue(TextView textView, List<String> options, Map<String, String> map, String key) {
    // Example: with options ["a","b","c"] and the text "b", the key gets "1"; text not found in
    // the list gives indexOf's -1, which is stored as "-1".
    String content = textView.getText().toString();
    if (!content.equals("请选择")) {
      map.put(key, options.indexOf(content) + "");
    }
  }

  /**
   * Removes every "cm" in the text, so "160cm-170cm" is stored as "160-170".
   */
  private void saveTextValue(TextView textView, Map<String, String> map, String key) {
    String content = textView.getText().toString();
    if (!TextUtils.equals(content, "请选择")) {
      map.put(key, content.replaceAll("cm", ""));
    }
  }

  private OptionsPickerView createCascadePicker(TextView textView, List<String> options, List<List<String>> subOptions) {
    // In the callback, options1 indexes the first list and options2 indexes
    // subOptions.get(options1); options3 and v are not used.
    OptionsPickerView picker = new BottomPickerBuilder(context, (options1, options2, options3, v) -> {
      textView.setTextColor(Color.WHITE);
      // Example: with options ["X","Y"] and subOptions.get(1) = ["p","q"], choosing (1,1) shows
      // "Y-q", while any choice with index 0 first shows just "X".
      textView.setText(options.get(options1) + (options1 == 0 ? "" : ("-" + subOptions.get(options1).get(options2))));
    }).build();

    // Restore the current "first-second" selection
    String currentValue = textView.getText().toString();
    if (!currentValue.equals("请选择")) {
      // Restoring "Y-q" splits it into two parts, giving indexes 1 and 1. Text with no dash, or
      // with more than one dash, takes the else branch and selects index 0, and a part not found
      // in its list leaves the selection unset.
      String[] splits = currentValue.split("-");
      if (splits.length == 2) {
        int index1 = options.indexOf(splits[0]);
        if (index1 != -1) {
          int index2 = subOptions.get(index1).indexOf(splits[1]);
          if (index2 != -1) {
            picker.setSelectOptions(index1, index2);
          }
        }
      } else {
        picker.setSelectOptions(0);
      }
    }

    picker.setPicker(options, subOptions);
    return picker;
  }

  private OptionsPickerView createPicker(TextView textView, List<String> options) {
    // Single-list picker: confirming a choice shows options.get(options1) in the field and ignores
    // the other indexes.
    OptionsPickerView picker = new BottomPickerBuilder(context, (options1, options2, options3, v) -> {
      textView.setTextColor(Color.WHITE);
      textView.setText(options.get(options1));
    }).build();

    String content = textView.getText().toString();
    if (!content.equals("请选择")) {
      // The shown text is turned back into its index in the list to set the initial selection;
      // text not in the list gives indexOf's -1.
      picker.setSelectOptions(options.indexOf(content));
    }

    picker.setPicker(options);
    return picker;
  }
}
