/*
 * Lifecycle base for tab fragments. onCreateView fixes the setup order and keeps the fragment
 * subscribed to EventBus until onDestroyView. Resume/pause, show/hide and ViewPager visibility all
 * lead into onVisible/onInvisible, and each visible transition also runs onLoadData the first time
 * and onRefreshData afterwards, tracked by the loaded flag. navigateTo starts activities with a
 * type extra.
 */
package com.app.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.project.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main tabs. The view is inflated from getLayoutId(), then bound, so @BindView
 * fields are already set in initViews; initData runs after initViews. onVisible/onInvisible
 * follow what the user sees: resume/pause, show/hide (onHiddenChanged) and ViewPager paging
 * (setUserVisibleHint).
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; null before the fragment is attached.
     */
    public Context context;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void initViews(View view) {
    }

    public void initData() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    /**
     * Called the first time the fragment becomes visible; onRefreshData on every later showing.
     */
    public void onLoadData() {
    }

    public void onRefreshData() {
    }

    /**
     * Never reset, even when the view is destroyed and recreated, so a rebuilt view gets
     * onRefreshData rather than onLoadData.
     */
    private boolean loaded;

    private void dispatchVisible() {
        onVisible();
        if (loaded) {
            onRefreshData();
        } else {
            loaded = true;
            onLoadData();
        }
    }

    /**
     * Subclasses override this (with @Subscribe) to react to events; the base is subscribed
     * while its view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        // Registration works for every subclass because this base class already declares a
        // @Subscribe method; EventBus rejects classes that have none.
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before unbinding, so no event is delivered to views that are no longer
        // bound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires only when the fragment is neither hidden nor paged away; otherwise the later show
        // or page change dispatches it.
        if (isShown()) {
            dispatchVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isShown()) {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before resume, the change is left to onResume, which checks isShown itself.
        if (isResumed()) {
            if (hidden) {
                onInvisible();
            } else {
                dispatchVisible();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Computed before super, which updates the hint that getUserVisibleHint returns.
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may set the hint before the fragment is resumed; onResume covers that case, so
        // nothing fires twice.
        if (changed && isResumed() && !isHidden()) {
            if (isVisibleToUser) {
                dispatchVisible();
            } else {
                onInvisible();
            }
        }
    }

    private boolean isShown() {
        return !isHidden() && getUserVisibleHint();
    }

    public void navigateTo(Class<?> clazz) {
        // An empty type is still put in as an extra.
        navigateTo(clazz, "");
    }

    /**
     * Puts type under "intent_type", read there with BaseActivity.getIntentType().
     */
    public void navigateTo(Class<?> clazz, String type) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("intent_type", type);
        startActivity(intent);
    }
}
