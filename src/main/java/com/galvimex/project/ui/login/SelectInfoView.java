/*
 * Builds one question screen of a questionnaire about an ideal marriage partner. The constructor
 * inflates the base layout, adds a three- or four-option image grid chosen by Type, and fills in
 * the question text, labels and icons; the age and shape icons depend on the gender argument.
 * Tapping an option runs onClick, which checks only that option, turns its label into
 * selectedValue according to the type, and enables the confirm button. Pressing confirm hands
 * selectedValue to the OnSelectedDoneListener if one has been set. The init helpers look up iv1 to
 * iv4, so they must run after the grid is inflated into imageContainer.
 */
package com.galvimex.project.ui.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.filter.options.FilterOptions;
import app.filter.options.UserSession;

import com.galvimex.project.R;
import com.galvimex.project.widet.ImageSelectView;

import java.util.ArrayList;

public class SelectInfoView extends LinearLayout implements View.OnClickListener {

    public TextView questionText;
    public LinearLayout imageContainer;
    public ImageSelectView option1View;
    public ImageSelectView option2View;
    public ImageSelectView option3View;
    /**
     * Holds the option views in display order. initThreeOptions rebuilds it, and onClick walks it
     * to check one option and uncheck the rest.
     */
    public ArrayList<ImageSelectView> optionViews;
    public ImageSelectView option4View;
    public Button confirmButton;
    public OnSelectedDoneListener doneListener;
    public Type type;
    /**
     * Value reported on confirm. It is null until an option is tapped, then holds a label, a
     * district string or a list index depending on type.
     */
    public String selectedValue;

    public SelectInfoView(Context context, String gender, Type type) {
        super(context);
        this.type = type;
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_select_info, this);
        questionText = findViewById(R.id.tv_qestion);
        imageContainer = findViewById(R.id.ll_imgs);
        confirmButton = findViewById(R.id.bt_confirm);
        // The listener field is read at click time, so setOnSelectedDoneListener can be called
        // after construction; while it is null, confirm does nothing.
        confirmButton.setOnClickListener(v -> {
            if (doneListener != null) {
                doneListener.onDone(selectedValue);
            }
        });
        switch (type) {
            case age: {
                questionText.setText("你理想中的结婚对象是哪个年龄段？");
                // The option grid is inflated inside imageContainer, so initFourOptions has to
                // follow this call or its findViewById lookups for iv1 to iv4 would fail.
                inflate(context, R.layout.view_image_select_4, imageContainer);
                initFourOptions();
                option1View.setText("18-28");
                option2View.setText("28-35");
                option3View.setText("35-45");
                option4View.setText("45岁以上");
                // TextUtils.equals accepts a null gender, which falls to the else branch and gets
                // the female icon set.
                if (TextUtils.equals(gender, "2")) {
                    //选中男性
                    option1View.setIcon(R.drawable.ic_select_man1);
                    option2View.setIcon(R.drawable.ic_select_man2);
                    option3View.setIcon(R.drawable.ic_select_man3);
                    option4View.setIcon(R.drawable.ic_select_man4);
                } else {
                    option1View.setIcon(R.drawable.ic_select_female1);
                    option2View.setIcon(R.drawable.ic_select_female2);
                    option3View.setIcon(R.drawable.ic_select_female3);
                    option4View.setIcon(R.drawable.ic_select_female4);
                }
                break;
            }

            case shape: {
                questionText.setText("你理想中结婚对象是什么体型？");
                inflate(context, R.layout.view_image_select_4, imageContainer);
                initFourOptions();
                option1View.setText("偏瘦");
                option2View.setText("匀称");
                option3View.setText("丰满");
                option4View.setText("微胖");
                if (TextUtils.equals(gender, "2")) {
                    //选中男性
                    option1View.setIcon(R.drawable.ic_select_shape_man1);
                    option2View.setIcon(R.drawable.ic_select_shape_man2);
                    option3View.setIcon(R.drawable.ic_select_shape_man3);
                    option4View.setIcon(R.drawable.ic_select_shape_man4);
                } else {
                    option1View.setIcon(R.drawable.ic_select_shape_female1);
                    option2View.setIcon(R.drawable.ic_select_shape_female2);
                    option3View.setIcon(R.drawable.ic_select_shape_female3);
                    option4View.setIcon(R.drawable.ic_select_shape_female4);
                }
                break;
            }

            case city: {
                questionText.setText("你理想中结婚对象工作生活所在地是哪里？");
                // Only the location question uses the three-option grid, so here option4View stays
                // unset and optionViews has three entries.
                inflate(context, R.layout.view_image_select_3, imageContainer);
                initThreeOptions();
                option1View.setText("同城");
                option2View.setText("同省");
                option3View.setText("全国");
                option1View.setIcon(R.drawable.ic_select_city1);
                option2View.setIcon(R.drawable.ic_select_city2);
                option3View.setIcon(R.drawable.ic_select_city3);
                break;
            }

            case work: {
                questionText.setText("你理想中结婚对象的工作性质是什么？");
                inflate(context, R.layout.view_image_select_4, imageContainer);
                initFourOptions();
                option1View.setText("国企、政府单位");
                option2View.setText("外企");
                option3View.setText("私企");
                option4View.setText("其他");
                option1View.setIcon(R.drawable.ic_select_work1);
                option2View.setIcon(R.drawable.ic_select_work2);
                option3View.setIcon(R.drawable.ic_select_work3);
                option4View.setIcon(R.drawable.ic_select_work4);
                break;
            }

            case edu: {
                questionText.setText("你理想中结婚对象的最低学历是什么？");
                inflate(context, R.layout.view_image_select_4, imageContainer);
                initFourOptions();
                option1View.setText("专科及以下");
                option2View.setText("本科");
                option3View.setText("硕士研究生");
                option4View.setText("博士及以上");
                option1View.setIcon(R.drawable.ic_select_edu1);
                option2View.setIcon(R.drawable.ic_select_edu2);
                option3View.setIcon(R.drawable.ic_select_edu3);
                option4View.setIcon(R.drawable.ic_select_edu4);
                break;
            }

            case marry: {
                questionText.setText("你理想中结婚对象的婚姻情况是什么？");
                inflate(context, R.layout.view_image_select_4, imageContainer);
                initFourOptions();
                option1View.setText("从未结婚");
                option2View.setText("离异");
                option3View.setText("丧偶");
                option4View.setText("不限");
                option1View.setIcon(R.drawable.ic_select_marry1);
                option2View.setIcon(R.drawable.ic_select_marry2);
                option3View.setIcon(R.drawable.ic_select_marry3);
                option4View.setIcon(R.drawable.ic_select_marry4);
                break;
            }

            default:
                break;
        }
    }

    public Type getType() {
        return type;
    }

    @Override
    public void onClick(View v) {
        // Every option is visited, so the one whose id matches v becomes checked and all the
        // others become unchecked, giving single-choice behaviour.
        for (ImageSelectView view : optionViews) {
            if (view.getId() == v.getId()) {
                String text = view.getText();
                switch (type) {
                    case age: {
                        selectedValue = text;
                    }
                    break;
                    case city: {
                        // "同城" stores the session district ("Province-City"), "同省" its province
                        // part, and "全国" is mapped to a separate value.
                        if (TextUtils.equals(text, "全国")) {
                            selectedValue = "不限";
                        } else {
                            selectedValue = UserSession.getInstance().getDistrict();
                            if (TextUtils.equals(text, "同省")) {
                                selectedValue = selectedValue.split("-")[0];
                            }
                        }
                    }
                    break;
                    case shape: {
                        // Stores the label's position in the shared body-type list as a string.
                        // For example, a label at index 1 gives "1", and a label not in the list
                        // gives "-1".
                        selectedValue = FilterOptions.getInstance().getBodyTypeOptions().indexOf(text) + "";
                    }
                    break;
                    case work: {
                        selectedValue = FilterOptions.getInstance().getCompanyTypeOptions().indexOf(text) + "";
                    }
                    break;
                    case edu: {
                        selectedValue = text;
                    }
                    break;
                    case marry: {
                        selectedValue = FilterOptions.getInstance().getMarriageOptions().indexOf(text) + "";
                    }
                    break;
                    default: {
                    }
                    break;
                }
            }
            view.setChecked(view.getId() == v.getId());
        }
        // Any option tap enables confirm, so by the time it can be pressed the matching case has
        // set selectedValue.
        confirmButton.setEnabled(true);
    }

    public void setOnSelectedDoneListener(OnSelectedDoneListener doneListener) {
        this.doneListener = doneListener;
    }

    /**
     * Finds the first three options in the inflated grid, sends their clicks to onClick, and
     * starts a fresh optionViews list in on-screen order.
     */
    private void initThreeOptions() {
        option1View = findViewById(R.id.iv1);
        option2View = findViewById(R.id.iv2);
        option3View = findViewById(R.id.iv3);
        option1View.setOnClickListener(this);
        option2View.setOnClickListener(this);
        option3View.setOnClickListener(this);
        optionViews = new ArrayList<>();
        optionViews.add(option1View);
        optionViews.add(option2View);
        optionViews.add(option3View);
    }

    /**
     * Reuses the three-option setup and appends iv4 last, so list order matches option1View
     * through option4View.
     */
    private void initFourOptions() {
        initThreeOptions();
        option4View = findViewById(R.id.iv4);
        option4View.setOnClickListener(this);
        optionViews.add(option4View);
    }

    /**
     * One value per question; both the constructor and onClick switch on it to pick the layout and
     * the value mapping.
     */
    public enum Type {
        age, city, shape, work, edu, marry
    }

    /**
     * Called from the confirm button with the current selectedValue.
     */
    public interface OnSelectedDoneListener {
        void onDone(String value);
    }

}
