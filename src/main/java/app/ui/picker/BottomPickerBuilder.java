/*
 * Options picker builder with the app's shared look, set once in the constructor so every picker
 * built from it carries it. build() gives a plain picker. setSlideAnimation(true) builds the
 * picker in dialog mode and then styles its window to slide in at the bottom of the screen at full
 * width.
 */
package app.ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

import com.galvimex.project.R;

public class BottomPickerBuilder extends OptionsPickerBuilder {

    /**
     * Applies the shared picker styling. colorPrimary is passed to setTitleColor, setCancelColor and setSubmitColor.
     */
    public BottomPickerBuilder(Context context, OnOptionsSelectListener callback) {
        super(context, callback);
        int primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
        // Selection starts at the first entry of the first two columns; isRestoreItem(true) and
        // isCenterLabel(false) go to the library as they stand.
        this.setContentTextSize(20)
                .setDividerColor(Color.GRAY)
                .setSelectOptions(0, 0)
                .setBgColor(Color.parseColor("#EDEDED"))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(primaryColor)
                .setCancelColor(primaryColor)
                .setSubmitColor(primaryColor)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.GRAY)
                .isRestoreItem(true).isCenterLabel(false);
    }

    @Override
    public <T> OptionsPickerView<T> build() {
        return  super.build();
    }

    /**
     * When slideUp is true, isDialog(true) is called before the build so it takes effect on the built
     * picker. The dialog window then gets the slide animation and bottom gravity. The content
     * spans ScreenUtils.getScreenWidth() width with zero side margins.
     */
    public <T> OptionsPickerView<T> setSlideAnimation(boolean slideUp) {
        if (slideUp) {
            isDialog(true);
            OptionsPickerView<T> picker = super.build();
            //　设置动画
            Dialog dialog = picker.getDialog();
            // Dialog and window are checked for null before use; with no dialog the picker is
            // returned without the slide styling or the width change.
            if(dialog != null) {
                Window window = dialog.getWindow();
                if(window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim);
                    window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                }
                ViewGroup group = picker.getDialogContainerLayout();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                group.setLayoutParams(params);
                LogUtils.d("mDialog 修改了");
            }

            return picker;
        } else {
            // With slideUp false no dialog mode is set here, so the picker is built as the builder
            // already stands.
            return super.build();
        }
    }
}
