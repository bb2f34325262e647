/*
 * Shows a centred result popup with an icon, a title and two lines of text, set through chained
 * setters. It has a confirm button that dismisses it, and it fades in and out.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.project.R;

import razerdp.basepopup.BasePopupWindow;

public class ResultDialog extends BasePopupWindow {
    public ImageView icon;
    public TextView titleView;
    public TextView contentView1;
    public TextView contentView2;

    public ResultDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // The views are looked up once here, and the setters below write to them directly.
        this.icon = (ImageView) findViewById(R.id.iv);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.contentView1 = (TextView) findViewById(R.id.tv_content1);
        this.contentView2 = (TextView) findViewById(R.id.tv_content2);
        // Confirm only dismisses; nothing is reported back to the caller.
        findViewById(R.id.bt_confirm).setOnClickListener(v -> dismiss());
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    public ResultDialog setContent1(String content) {
        contentView1.setText(content);
        return this;
    }

    public ResultDialog setContent2(String content) {
        contentView2.setText(content);
        return this;
    }

    public ResultDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Takes a drawable resource id.
     */
    public ResultDialog setIcon(int icon) {
        this.icon.setImageResource(icon);
        return this;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_rz_result);
    }

}
