package app.ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import c.c.a.c.a_2;
import c.c.a.e.e_2;
import c.c.a.g.b_2;
import c.d.a.b.g0;
import c.d.a.b.t0;

import com.galvimex.project.R;

public class BottomPickerBuilder extends a_2 {

    /**
     * Applies the shared picker styling. colorPrimary is passed to m, c and i.
     */
    public BottomPickerBuilder(Context context, e_2 callback) {
        super(context, callback);
        int textColorSubmit = ContextCompat.getColor(context, R.color.colorPrimary);
        this.d(20)
                .e(Color.GRAY)
                .a(0, 0)
                .b(Color.parseColor("#EDEDED"))
                .l(Color.WHITE)
                .m(textColorSubmit)
                .c(textColorSubmit)
                .i(textColorSubmit)
                .j(Color.BLACK)
                .k(Color.GRAY)
                .c(true).a(false);
    }

    @Override
    public <T> b_2<T> a() {
        return  super.a();
    }

    /**
     * When slideUp is true, b(true) is called before the build so it takes effect on the built
     * picker. The dialog window then gets the slide animation and bottom gravity. The content
     * spans t0.f() width with zero side margins.
     */
    public <T> b_2<T> setSlideAnimation(boolean slideUp) {
        if (slideUp) {
            b(true);
            b_2<T> picker = super.a();
            //　设置动画
            Dialog dialog = picker.d();
            // With no dialog, the picker is returned without the slide styling.
            if(dialog != null) {
                Window window = dialog.getWindow();
                if(window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim);
                    window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                }
                ViewGroup group = picker.e();
                FrameLayout.LayoutParams lP = new FrameLayout.LayoutParams(t0.f(), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                lP.leftMargin = 0;
                lP.rightMargin = 0;
                group.setLayoutParams(lP);
                g0.b(new Object[]{"mDialog 修改了"});
            }

            return picker;
        } else {
            return super.a();
        }
    }
}
