/*
 * Provides a centred dialog with a title, a message, cancel and confirm buttons and a close icon.
 * Tapping outside does not close it, and it fades in and out. By default confirm and the close
 * icon dismiss it, and cancel has no listener; setButton swaps in other handlers. Chained setters
 * change texts, visibility and the buttons' activated state, and playAnimation runs a one-off
 * pulse.
 */
package app.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.project.R;

import razerdp.basepopup.BasePopupWindow;

public class TwoButtonDialog extends BasePopupWindow {
    public TextView titleView;
    public final TextView contentView;
    public AppCompatButton cancelButton;
    public AppCompatButton confirmButton;
    public ImageView closeButton;

    public TwoButtonDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.contentView = (TextView) findViewById(R.id.tv_content);
        this.cancelButton = (AppCompatButton) findViewById(R.id.bt_cancle);
        this.confirmButton = (AppCompatButton) findViewById(R.id.bt_confirm);
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.confirmButton.setOnClickListener(v -> dismiss());
        this.closeButton.setOnClickListener(v -> dismiss());
        // Confirm starts activated; setConfirmButton and setCancelButton can change either state.
        confirmButton.setActivated(true);
    }

    private Animator createAnimator(String property) {
        // Keyframes 1, 0, 1 take the property to zero halfway and back, so a 400 ms run reaches
        // zero at 200 ms.
        return ObjectAnimator.ofFloat(getDisplayAnimateView(), property, 1f, 0f, 1f);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_two_btn);
    }

    /**
     * Returns true without calling dismiss(), replacing the library's default back handling.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    public TwoButtonDialog playAnimation() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                createAnimator("scaleX"),
                createAnimator("scaleY"),
                createAnimator("alpha")
        );
        set.setDuration(400);
        set.start();
        return this;
    }

    public TwoButtonDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public TwoButtonDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TwoButtonDialog setViewVisibility(int viewId, int visibility) {
        // Changing the cancel button's visibility in any way also shows the close icon. For
        // example, setViewVisibility(R.id.bt_cancle, View.GONE) hides cancel and shows the close
        // icon.
        if (viewId == R.id.bt_cancle) {
            closeButton.setVisibility(View.VISIBLE);
        }
        findViewById(viewId).setVisibility(visibility);
        return this;
    }

    public TwoButtonDialog setCancelButton(String text, boolean activated) {
        cancelButton.setText(text);
        cancelButton.setActivated(activated);
        return this;
    }

    public TwoButtonDialog setConfirmButton(String text, boolean activated) {
        confirmButton.setText(text);
        confirmButton.setActivated(activated);
        return this;
    }

    /**
     * The new listener replaces any earlier one, including the dismiss on bt_confirm set in the
     * constructor.
     */
    public TwoButtonDialog setButton(int id, String text, View.OnClickListener clickListener) {
        Button btn = (Button) findViewById(id);
        btn.setText(text);
        btn.setOnClickListener(clickListener);
        return this;
    }
}
