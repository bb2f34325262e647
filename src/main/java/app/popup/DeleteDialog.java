/*
 * Shows a sheet anchored to the bottom. Its cancel button dismisses it, and the caller turns on
 * and wires the other buttons through setButton. It slides up and fades in when shown, and fades
 * out when dismissed.
 */
package app.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.galvimex.project.R;

import razerdp.basepopup.BasePopupWindow;

/**
 *   底部弹窗
 */
public class DeleteDialog extends BasePopupWindow {

    public DeleteDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        findViewById(R.id.bt_cancle).setOnClickListener(
                view -> dismiss());
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    public Animator onCreateShowAnimator() {
        // When getDisplayAnimateView() is null, the set is returned empty.
        AnimatorSet set = new AnimatorSet();
        if (getDisplayAnimateView() != null) {
            // For the first 200 ms the content moves from 250 px below its place up to its place.
            // The fade from 0.4 to full opacity runs for 375 ms, so showing ends at 375 ms.
            ObjectAnimator slide = ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", 250, 0)
                    .setDuration(200);
            ObjectAnimator fade = ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 0.4f, 1)
                    .setDuration(375);
            set.playTogether(slide, fade);
        }
        return set;
    }

    /**
     * Makes the button visible and replaces its text and listener. It returns this so calls can be
     * chained.
     */
    public DeleteDialog setButton(int id, String text, View.OnClickListener listener) {
        Button btn = (Button) findViewById(id);
        btn.setVisibility(View.VISIBLE);
        btn.setText(text);
        btn.setOnClickListener(listener);
        return this;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_delete);
    }
}
