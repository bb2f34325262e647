/*
 * Shows one SelectInfoView per entry of types, in declaration order, each replacing the whole
 * content view, and stores each answer under the field at the same position. After the last answer
 * it sends the whole map in one updateUserInfo call, then opens MainActivity and finishes on
 * success. The question view receives the intent type as well as its Type.
 */
package com.galvimex.project.ui.login;

import android.arch.lifecycle.Lifecycle;
import android.util.ArrayMap;

import app.http.ServiceHolder;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;

import com.galvimex.project.MainActivity;
import com.galvimex.project.base.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Map;

/**
 * Asks the partner questions one page at a time (intent_type is the user's sex code), saves the
 * answers as the partner criteria and opens the main screen.
 */
public class SelectInfoActivity extends BaseActivity {
    /**
     * Paired with fields by position: types[i]'s answer is saved under fields[i], so both arrays
     * must keep the same order and fields must be at least as long as types.
     */
    public SelectInfoView.Type[] types = SelectInfoView.Type.values();
    /**
     * The profile field each question's answer is saved under.
     */
    public String[] fields = {"zo_age", "zo_work_area", "zo_shape", "zo_job", "zo_education", "zo_mar_history"};
    public Map<String, String> answers = new ArrayMap<>();
    public int index;

    @Override
    public int getLayoutId() {
        // No layout resource; the content comes from setContentView in showQuestion.
        return 0;
    }

    @Override
    public void initData() {
        showQuestion();
    }

    private void showQuestion() {
        SelectInfoView view = new SelectInfoView(this, getIntentType(), types[index]);
        view.doneListener = value -> {
            // The answer is stored before index moves on, so it lands under the current question's
            // field: with index 0 it goes to "zo_age".
            answers.put(fields[index], value);
            // Pre-increment: once the answer to the last Type is in, index equals types.length,
            // and save runs instead of another question.
            if (++index < types.length) {
                showQuestion();
            } else {
                save();
            }
        };
        setContentView(view);
    }

    private void save() {
        showLoading(true);
        ServiceHolder.get().updateUserInfo(answers)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(o -> {
                    showLoading(false);
                    navigateTo(MainActivity.class);
                    finish();
                }, throwable -> showLoading(false));
    }
}
