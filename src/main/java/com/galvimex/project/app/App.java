/*
 * Sets up process-wide services once when the app process starts, and keeps the app context,
 * channel and version in static fields for other classes to read. The static block registers
 * default header and footer creators for every SmartRefreshLayout before any screen is built.
 * `attachBaseContext` installs MultiDex before anything else runs. `onCreate` then stores the
 * context, installs LeakCanary outside its analyzer process, starts crash reporting, sets up the
 * IM SDK and push (main process only) and Umeng. It also queues image-loader setup on a background
 * worker. `context` is assigned before `initUmeng`, which reads it.
 */
package com.galvimex.project.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.widget.ImageView;

import app.ui.swipe.ActivityLifecycleListener;
import app.filter.options.ImageLoaderHelper;
import app.picker.PickerImageLoader;

import com.huawei.android.hms.agent.HMSAgent;
import com.previewlibrary.ZoomMediaLoader;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;
import com.galvimex.project.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.push.PushClient;

import io.reactivex.schedulers.Schedulers;

public class App extends Application {
    /**
     * Application context, null until onCreate runs; initUmeng and BaseActivity's analytics calls
     * read it.
     */
    public static Context context;
    /**
     * Filled by initUmeng; channel comes from Umeng, and versionName/versionCode keep their
     * defaults (null and 0) if the package lookup fails.
     */
    public static String channel; //渠道名
    public static String versionName; //版本名
    public static int versionCode; //版本号

    static {
        //1 设置全局默认头布局
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Applies to every refresh layout that uses the default header: white primary colour,
            // and load-more is switched off on that layout.
            layout.setPrimaryColorsId(android.R.color.white, R.color.refrsh_header_footer_text);
            layout.setEnableLoadMore(false);
            return new ClassicsHeader(context)
                    .setEnableLastTime(false)
                    .setDrawableSize(14.0F)
                    .setTextSizeTitle(12.0F).setFinishDuration(0);
        });
        // Every layout using the default footer starts in the no-more-data state.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setNoMoreData(true);
            return new ClassicsFooter(context)
                    .setDrawableSize(14.0F)
                    .setTextSizeTitle(12.0F)
                    .setFinishDuration(0);
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //在自定义application的attachBaseContext方法里调用MultiDex.install(this)，使App启动时加载主dex文件；
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        initImSdk();
        initUmeng();
        // Image-loader setup runs on a Schedulers.single() worker, so onCreate returns without
        // waiting; NineGridView and ZoomMediaLoader have no loader until that task has run.
        Schedulers.single().createWorker().schedule(this::initImageLoader);


    }


    private void initImSdk() {
        // The IM SDK, brand push clients and activity lifecycle listener are set up only in the
        // main process; other processes of the app skip all of it.
        if (SessionWrapper.isMainProcess(getApplicationContext())) {

            // IM logs are written under the "zximlog" folder on external storage, and the same
            // config object is then handed to TUIKit.init.
            TUIKit.getConfigs().setSdkConfig(new TIMSdkConfig(1400125003)
                    .enableLogPrint(true)
                    .setLogLevel(3)
                    .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/zximlog/"));


            TUIKit.init(this, 1400125003, TUIKit.getConfigs());

            // Huawei and Vivo push clients are chosen by device brand; on other brands neither is
            // initialised.
            if (IMFunc.isBrandHuawei()) {
                HMSAgent.init(this);
            }

            if (IMFunc.isBrandVivo()) {
                PushClient.getInstance(getApplicationContext()).initialize();
            }
            registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

        }

    }

    //9宫格图片
    private void initImageLoader() {
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                // Nine-grid cells load thumbnails through ImageLoaderHelper.
                ImageLoaderHelper.loadThumbnail(context, imageView, url, 6);
            }

            @Override
            public Bitmap getCacheImage(String url) {
                // No cached bitmap is ever offered, so each display goes through onDisplayImage.
                return null;
            }
        });

        ZoomMediaLoader.getInstance().init(new PickerImageLoader());

    }

    private void initUmeng() {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        channel = AnalyticsConfig.getChannel(context);
        PackageInfo info = null;
        try {
            // Flags 0 request only basic package info, enough for the version name and code.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
