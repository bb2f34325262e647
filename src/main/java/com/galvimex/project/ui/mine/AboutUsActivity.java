/*
 * Shows the app's version name and an about-us text fetched from the server, under a fixed title
 * and layout. initData reads the version locally first, then starts the request; the loading
 * indicator goes on before it and off on both success and error. The request is tied to the
 * activity lifecycle and disposed at ON_DESTROY.
 */
package com.galvimex.project.ui.mine;

import android.arch.lifecycle.Lifecycle;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;

import com.galvimex.project.R;
import com.galvimex.project.base.TitleBarActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class AboutUsActivity extends TitleBarActivity {
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    @Override
    public void initData() {

        try {
            // Flags 0 asks for no extra package data; only versionName is read.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the version label keeps its layout text and the content request
            // still runs.
            e.printStackTrace();
        }

        showLoading(true);
        ServiceHolder.get().getAboutUs(null)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .map(aboutUsBean -> {
                    // The text is set inside map, so it is already shown when the subscriber hides
                    // the loading indicator.
                    tvContent.setText(aboutUsBean.getContent());
                    return aboutUsBean;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                        AboutUsActivity.this
                        , Lifecycle.Event.ON_DESTROY)))
                .subscribe(aboutUsBean -> showLoading(false),
                        throwable -> showLoading(false));
    }

    @Override
    public String getTitleText() {
        return "关于我们";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_about_us;
    }
}
