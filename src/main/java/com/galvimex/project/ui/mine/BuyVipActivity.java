/*
 * Screen for buying a VIP membership: it shows the nickname and VIP expiry from the session, a
 * list of price plans under a banner header, and starts a WeChat payment when a plan is tapped.
 * initData depends on order: the adapter is created before initBannerHeader adds the header to it,
 * and both exist before loadVipData fills them. Tapping a plan creates an order and passes the
 * returned order fields to WeChatPay. A "wx_pay_success" event then reloads the user detail, saves
 * it to the session and refreshes the expiry text. Every request is disposed at ON_DESTROY.
 */
package com.galvimex.project.ui.mine;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import app.http.ServiceHolder;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.UserSession;
import app.filter.options.WeChatPay;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvimex.project.R;
import com.galvimex.project.app.App;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.UserinfoDetailBean;
import com.galvimex.project.bean.VipPriceBean;
import com.galvimex.project.bean.WXPayBean;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class BuyVipActivity extends TitleBarActivity {
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_vip_time)
    public TextView tvVipTime;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public Banner banner;

    public BaseQuickAdapter<VipPriceBean.VipListBean, BaseViewHolder> adapter;

    /**
     * Needs adapter to be set already, because the inflated header is added to it; banner is kept
     * in a field so loadVipData can fill or hide it.
     */
    private void initBannerHeader() {
        View headerView = View.inflate(context, R.layout.view_buy_vip_header, null);
        banner = headerView.findViewById(R.id.banner);
        //设置样式
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // path is turned into a string, so any image entry type from the list is accepted.
                ImageLoaderHelper.loadThumbnail(context, imageView, String.valueOf(path), 6);
            }
        });
        // Pages change every 3000 ms once started.
        banner.setDelayTime(3000);
        adapter.addHeaderView(headerView);
    }

    /**
     * Fills the plan list and the banner from one response; if the request fails, the subscriber
     * does nothing, so the list stays empty and no message is shown.
     */
    private void loadVipData() {

        ServiceHolder.get().getVipList(null)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .map(vipPriceBean -> {

                    adapter.setNewData(vipPriceBean.getVip_list());

                    List<String> bannerList = vipPriceBean.getVip_img().getAndroid();
                    // A null or empty Android image list hides the banner; otherwise it is made
                    // visible and started with those images.
                    if (bannerList == null || bannerList.size() == 0) {
                        banner.setVisibility(View.GONE);
                    } else {
                        banner.setVisibility(View.VISIBLE);
                        banner.setImages(bannerList).start();
                    }
                    return vipPriceBean;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                        BuyVipActivity.this
                        , Lifecycle.Event.ON_DESTROY)))
                .subscribe(vipPriceBean -> {

                }, throwable -> {

                });
    }


    /**
     * Read from the session in initData and used for the nickname and initial expiry text.
     */
    public UserinfoDetailBean.UserInfoBean userInfo;

    @Override
    public void initData() {
        UserSession.getInstance().setCity("commodity_vip");
        userInfo = UserSession.getInstance().getUserInfo();

        tvNickname.setText(userInfo.getNickname());
        // Only is_vip equal to 1 shows an expiry; any other value shows the not-yet-member text.
        if (userInfo.getIs_vip() == 1) {
            // vip_exprie is in seconds; multiplying by the long 1000l gives milliseconds in long
            // arithmetic, so 2,000,000,000 becomes 2,000,000,000,000 instead of overflowing an
            // int.
            tvVipTime.setText("您的vip到期时间：" + TimeUtils.millis2String(userInfo.getVip_exprie() * 1000l, "yyyy-MM-dd"));
        } else {
            tvVipTime.setText("您还未办理会员");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Each row shows the plan title, the price prefixed with "¥ " and the tag text.
        adapter = new BaseQuickAdapter<VipPriceBean.VipListBean, BaseViewHolder>(R.layout.item_vip_price) {

            @Override
            public void convert(BaseViewHolder helper, VipPriceBean.VipListBean bean) {
                helper.setText(R.id.tv_time, bean.getTitle())
                        .setText(R.id.tv_price, "¥ " + bean.getPrice())
                        .setText(R.id.tv_tip, bean.getTag());
                // The VIP tag icon is shown only when stick_day is non-zero.
                helper.setVisible(R.id.iv_vip_tag, bean.getStick_day() != 0);
            }

        };

        recyclerView.setAdapter(adapter);

        initBannerHeader();

        // The lambda's adapter parameter shadows the field; it is the clicked adapter, and its
        // item is cast back to the plan type.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The analytics event is recorded before the order request, so it counts taps, not
            // completed purchases.
            MobclickAgent.onEvent(App.context, "vip_buy_vip");
            VipPriceBean.VipListBean bean = (VipPriceBean.VipListBean) adapter.getItem(position);

            showLoading(true);
            // The plan id is sent as a string along with the "wxpay" method.
            ServiceHolder.get().createOrder(bean.getId() + "", "wxpay", 1)
                    .compose(ResponseTransformers.unwrapResponse())
                    .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                    .map(wxPayBean -> {
                        WXPayBean.WxOrderBean order = wxPayBean.getWx_order();
                        // The payment is started inside map from the wx_order fields; the
                        // subscriber only hides the loading indicator, on success or error.
                        new WeChatPay.WeChatPayParams().setAppId(order.getAppid())
                                .setPartnerId(order.getPartnerid())
                                .setPrepayId(order.getPrepayid())
                                .setPackageValue(order.getPackageX())
                                .setNonceStr(order.getNoncestr())
                                .setTimeStamp(order.getTimestamp())
                                .setSign(order.getSign()).build().pay(context);
                        return wxPayBean;
                    })
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                            BuyVipActivity.this
                            , Lifecycle.Event.ON_DESTROY)))
                    .subscribe(o -> showLoading(false),
                            e -> showLoading(false)
                    );

        });

        loadVipData();
    }

    /**
     * EventBus delivers this on the main thread; only the "wx_pay_success" message is acted on,
     * and any other message is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.message.equals("wx_pay_success")) {
            MobclickAgent.onEvent(App.context, "vip_buy_vip_succeed");
            ServiceHolder.get().getUserDetail(null)
                    .compose(ResponseTransformers.unwrapResponse())
                    .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                    .map(userInfoBean -> {
                        UserinfoDetailBean.UserInfoBean bean = userInfoBean.getUser_info();
                        // Saving to the session lets later reads of UserSession see the new VIP
                        // state.
                        UserSession.getInstance().saveUserInfo(bean);
                        // Shows the refreshed expiry even if the screen earlier showed the
                        // non-member text.
                        tvVipTime.setText("您的vip到期时间：" + TimeUtils.millis2String(bean.getVip_exprie() * 1000l, "yyyy-MM-dd"));
                        return userInfoBean;
                    }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                    BuyVipActivity.this
                    , Lifecycle.Event.ON_DESTROY)))
                    .subscribe(userInfoBean -> {

                    }, throwable -> {

                    });
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String getTitleText() {
        return "购买会员";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_buy_vip;
    }

}
