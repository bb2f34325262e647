/*
 * Edits the text saved as the user's autograph, starting from the autograph currently in the
 * session. A list of sample messages is loaded from getLabelInfo and shown one at a time. Each
 * change click advances to the next message, and a one-second icon spin blocks further clicks
 * until it ends. Submitting sends only the trimmed text under autograph. After a successful
 * submit, or after skip when the activity was opened with an intent type, MainActivity is opened
 * if the login bean's getIsfrist() is 1, and the activity then finishes.
 */
package com.galvimex.project.ui.mine;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.filter.options.UserSession;
import com.blankj.utilcode.util.ToastUtils;

import com.galvimex.project.MainActivity;
import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** * 恋爱宣言编辑页面 */
public class WriteLoveMsgActivity extends TitleBarActivity {
    @BindView(R.id.et_content)
    public EditText        etContent;
    @BindView(R.id.bt_submit)
    public AppCompatButton btSubmit;
    @BindView(R.id.tv_num)
    public TextView        tvNum;
    @BindView(R.id.tv_change)
    public TextView        tvChange;
    @BindView(R.id.iv_change)
    public ImageView       ivChange;
    @BindView(R.id.tv_love_msg)
    public TextView        tvLoveMsg;
    /**
     * False while the change icon is spinning; only the animation's end action sets it back to
     * true.
     */
    public boolean      canChange = true;
    public List<String> loveMsgs;
    /**
     * Index of the next message to show. It only grows and never wraps round.
     */
    public int          msgIndex;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_write_love_msg;
    }


    @Override
    public void initData() {
        btSubmit.setOnClickListener(v -> {
            submitAutograph();
        });
        final String autograph = UserSession.getInstance().getUserInfo().getAutograph();
        if (!TextUtils.isEmpty(autograph)) {
            etContent.setText(autograph);
        }
        // A skip button appears only when the activity was opened with an intent type.
        if (!TextUtils.isEmpty(getIntentType())) {
            tvRight.setTextColor(Color.parseColor("#ABABAB"));
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("跳过");
            tvRight.setOnClickListener(view -> {
                if (UserSession.getInstance().getLoginBean().getIsfrist() == 1) {
                    navigateTo(MainActivity.class);
                }
                finish();
            });
        }
        loadLoveMsgs();
    }

    @Override
    public String getTitleText() {
        return "恋爱标准";
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the rotation before the parent teardown. A cancelled
        // ViewPropertyAnimator does not run its end action.
        ivChange.animate().cancel();
        super.onDestroy();
    }

    @OnClick({
                 R.id.iv_change, R.id.tv_change
             })
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_change:
            case R.id.tv_change:
                // Clicks on the icon or its label are ignored until the current spin finishes, so
                // one spin shows one message.
                if (canChange) {
                    canChange = false;
                    ivChange.animate()
                            .rotationBy(360)
                            .setDuration(1000)
                            .withEndAction(() -> {
                                canChange = true;
                            })
                            .start();
                    // The next message appears at once rather than when the spin ends.
                    showNextLoveMsg();
                }
                break;
            default:
                break;
        }
    }

    private void loadLoveMsgs() {
        // No filter argument is passed, and unwrapping happens before the schedulers here. A load
        // error is ignored, which leaves loveMsgs null.
        ServiceHolder
            .get()
            .getLabelInfo(null)
            .compose(ResponseTransformers.unwrapResponse())
            .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
            .as(AutoDispose
                    .autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(userInfoCategoryBean -> {
                loveMsgs = userInfoCategoryBean.getLove_msg();
                // The first message is shown as soon as the list arrives, which moves msgIndex to
                // 1.
                showNextLoveMsg();
            }, throwable -> {
                // 加载失败时不做处理
            });
    }

    private void showNextLoveMsg() {
        // Each call shows loveMsgs[msgIndex] and then advances. With three messages, the load
        // shows the first, the next two clicks show the second and third, and a third click only
        // gives the no-more toast. Before the list loads, or if loading failed, every click gives
        // that toast.
        if (loveMsgs != null && msgIndex < loveMsgs.size()) {
            tvLoveMsg.setText(loveMsgs.get(msgIndex));
            msgIndex += 1;
        }
        else {
            ToastUtils.showShort("没有更多了");
        }
    }

    private void submitAutograph() {
        final String content = etContent.getText().toString().trim();
        // Blank or whitespace-only text is ignored without any message or request.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("autograph", content);
        showLoading(true);
        ServiceHolder.get()
                     .updateUserInfo(map)
                     .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                     .compose(ResponseTransformers.unwrapResponse())
                     .as(AutoDispose
                             .autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                     .subscribe(o -> {
                         ToastUtils.showShort("修改成功");
                         // The same first-login check as the skip button decides whether
                         // MainActivity opens before this screen closes.
                         if (UserSession.getInstance().getLoginBean().getIsfrist() == 1) {
                             navigateTo(MainActivity.class);
                         }
                         showLoading(false);
                         finish();
                     }, throwable -> showLoading(false));
    }
}
