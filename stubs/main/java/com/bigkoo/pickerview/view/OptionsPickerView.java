// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview) written for this project.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * A one- or two-column wheel picker (the second column lists the items linked to the first) with
 * cancel and confirm buttons, shown in a dialog. Confirm reports the chosen indexes.
 */
public class OptionsPickerView<T> implements View.OnClickListener {
    private final PickerOptions mOptions;
    private final Dialog mDialog;
    private final LinearLayout mContentContainer;
    private final NumberPicker mWheel1, mWheel2;
    private final TextView mBtnSubmit;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
        Context context = options.context;
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(options.bgColorTitle);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = textView(context, options.textContentCancel, options.textColorCancel);
        cancel.setTag("cancel");
        TextView title = textView(context, options.textContentTitle, options.textColorTitle);
        mBtnSubmit = textView(context, options.textContentConfirm, options.textColorConfirm);
        mBtnSubmit.setTag("submit");
        cancel.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(mBtnSubmit);
        mContentContainer.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(options.bgColorWheel);
        mWheel1 = wheel(context);
        mWheel2 = wheel(context);
        mWheel2.setVisibility(View.GONE);
        wheels.addView(mWheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mWheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mContentContainer.addView(wheels);
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mOptions2Items != null) {
                fill(mWheel2, mOptions2Items.get(newVal), mOptions.restoreItem ? 0 : mWheel2.getValue());
            }
        });

        FrameLayout root = new FrameLayout(context);
        root.addView(mContentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Even the bottom sheet is shown in a Dialog in this stub, whereas the library adds a
        // non-dialog picker to the activity's decor view. getDialog still returns null unless
        // isDialog is set.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!options.isDialog) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView textView(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(context, 16);
        tv.setPadding(pad, 0, pad, 0);
        tv.setMinHeight(dp(context, 44));
        return tv;
    }

    /**
     * The wheels are plain NumberPickers. dividerColor, textColorOut and isCenterLabel are never
     * read. Text colour and size are applied only from Android 10 (API 29), since NumberPicker has
     * no setters for them before that. The library draws its own wheel, which uses all of these
     * settings.
     */
    private NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(mOptions.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    /** Shows items in the wheel and selects index (clamped to the items). */
    private static <E> void fill(NumberPicker picker, List<E> items, int index) {
        int count = items == null ? 0 : items.size();
        String[] values = new String[Math.max(count, 1)];
        values[0] = "";
        for (int i = 0; i < count; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(index, values.length - 1)));
        picker.setWrapSelectorWheel(false);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mWheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        applySelection();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        mOptions.option1 = option1;
        mOptions.option2 = option2;
        applySelection();
    }

    private void applySelection() {
        if (mOptions1Items == null) {
            return;
        }
        fill(mWheel1, mOptions1Items, mOptions.option1);
        if (mOptions2Items != null && !mOptions2Items.isEmpty()) {
            fill(mWheel2, mOptions2Items.get(mWheel1.getValue()), mOptions.option2);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /** The dialog the picker is shown in, or null unless built with isDialog(true). */
    public Dialog getDialog() {
        return mOptions.isDialog ? mDialog : null;
    }

    /** The picker's content: title bar and wheels. Its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag()) && mOptions.optionsSelectListener != null) {
            int option2 = mOptions2Items != null ? mWheel2.getValue() : 0;
            mOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(), option2, 0, v);
        }
        dismiss();
    }
}
