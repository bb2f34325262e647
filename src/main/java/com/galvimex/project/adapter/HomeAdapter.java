/*
 * Drives the home feed list with two row kinds: a large user card and a row holding a horizontal
 * strip of VIP users. The constructor registers both layouts and both click listeners. convert
 * fills rows from MultiItemBean data and marks which child views feed the child-click listener.
 * Tapping a card opens a profile unless the signed-in user's sex matches the card's, and the like
 * toggle calls the beckon service and redraws the row on success. VIP entry points post EventBus
 * messages or open screens, depending on the session's certification and VIP flags.
 */
package com.galvimex.project.adapter;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import app.http.ServiceHolder;
import app.http.GsonFactory;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.TypeChecker;
import app.filter.options.UserSession;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.network.transform.ResponseTransformers;
import app.scheduler.DefaultSchedulerProvider;
import app.chat.message.ChatNavigator;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvimex.project.R;
import com.galvimex.project.app.App;
import com.galvimex.project.bean.HomeInfo;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.MultiItemBean;
import com.galvimex.project.bean.UserFitterBean;
import com.galvimex.project.bean.UserinfoBean;
import com.galvimex.project.ui.UserInfoActivity;
import com.galvimex.project.ui.home.UserFitterListActivity;
import com.galvimex.project.ui.mine.BuyVipActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class HomeAdapter
        extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_VIP_LIST = 2;
    public static final int TYPE_USER_BIG = 1;

    public HomeAdapter() {
        // Starts empty; feed items are supplied later through the base adapter's data methods.
        super(null);
        setPreLoadNumber(0);
        addItemType(TYPE_USER_BIG, R.layout.item_home_user_big);
        addItemType(TYPE_VIP_LIST, R.layout.item_home_user_middle2);

        // Whole-row taps act only on user cards; a tap on the VIP row is ignored here.
        setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity item = getItem(position);
            if (item.getItemType() == TYPE_USER_BIG) {
                MultiItemBean itemBean = (MultiItemBean) item;
                UserinfoBean data = (UserinfoBean) itemBean.getData();

                // Equal sex values block the profile and show a toast instead. Otherwise the uid
                // goes to UserInfoActivity as a string extra under intent_type.
                if (UserSession.getInstance().getUserInfo().getSex() == data.getSex()) {
                    ToastUtils.showShort("不能查看同性资料");
                } else {
                    mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("intent_type", "" + data.getUid()));
                }
            }
        });
        // Fires only for views registered with addOnClickListener in convert: iv_chat and iv_like
        // on user cards, and bt_buy_vip on the VIP row.
        setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemEntity item = getItem(position);
            if (item.getItemType() == TYPE_USER_BIG) {
                MultiItemBean itemBean = (MultiItemBean) item;
                UserinfoBean data = (UserinfoBean) itemBean.getData();
                int id = view.getId();
                switch (id) {
                    case R.id.iv_chat:
                        MobclickAgent.onEvent(App.context, "home_chat_click");
                        ChatNavigator.startChat(mContext, "" + data.getUid(), data.getNickname());
                        break;
                    case R.id.iv_like:
                        MobclickAgent.onEvent(App.context, "home_like_click");

                        int beckStatus;
                        // Toggles the status to send: is_beck 1 sends 0, and any other value, such
                        // as 0 or 2, sends 1.
                        if (data.getIs_beck() == 1) {
                            beckStatus = 0;
                        } else {
                            beckStatus = 1;
                        }

                        int finalBeckStatus = beckStatus;
                        // The subscription is tied to the hosting activity's ON_DESTROY, so
                        // mContext must be an AppCompatActivity or the cast throws. The error
                        // callback is empty, so a failed request leaves the row and is_beck as
                        // they were.
                        ServiceHolder.get()
                                .beckon(data.getUid(), beckStatus)
                                .onErrorResumeNext(new ResponseTransformers.ErrorResumeFunction<>())
                                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((AppCompatActivity) mContext, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(response -> {
                                    ToastUtils.showShort(response.getDesc());
                                    // The local flag changes only after the server responds;
                                    // refreshing the row makes convert swap the heart icon to
                                    // match.
                                    data.setIs_beck(finalBeckStatus);
                                    adapter.getData().set(position, item);
                                    adapter.refreshNotifyItemChanged(position);
                                }, throwable -> {
                                });

                        break;
                }
            } else if (item.getItemType() == TYPE_VIP_LIST) {
                // Any registered child click on the VIP row opens the VIP purchase screen, and
                // here bt_buy_vip is the only one registered.
                MobclickAgent.onEvent(App.context, "home_vip_buy");
                mContext.startActivity(new Intent(mContext, BuyVipActivity.class));
            }
        });
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity entity) {
        // The two type checks are separate ifs; an entity of any other type binds nothing.
        if (entity.getItemType() == TYPE_USER_BIG) {
            MultiItemBean itemBean = (MultiItemBean) entity;
            UserinfoBean data = (UserinfoBean) itemBean.getData();
            ImageView ivHead = holder.getView(R.id.iv_head);

            ImageLoaderHelper.loadThumbnail(mContext, ivHead, data.getHeader_url(), 4);

            holder.setText(R.id.tv_nickname, data.getNickname())
                    .setText(R.id.tv_age, data.getAge() + "/" + data.getConstell())
                    .setText(R.id.tv_city, data.getCity())
                    .setText(R.id.tv_mar_time, "期望" + data.getMar_time() + "结婚")
                    .setText(R.id.tv_autograph, data.getAutograph());

            // Only is_beck 0 shows the default heart; any other value shows the selected one,
            // which matches the toggle in the constructor.
            holder.setImageResource(R.id.iv_like, data.getIs_beck() == 0 ? R.drawable.ic_like_default : R.drawable.ic_like_select);

            // setGone shows the tag when the check returns true and removes it from the layout
            // otherwise. The setVisible calls below keep the view's space when hidden.
            holder.setGone(R.id.iv_real_name_tag, TypeChecker.isRealNameVerified(data.getRz_sf()));
            holder.addOnClickListener(R.id.iv_like)
                    .addOnClickListener(R.id.iv_chat);

            // 是否在线 ,true为在线
            holder.setVisible(R.id.iv_online, TypeChecker.isOnline(data.getB_active_time()));
            // 是否是vip
            holder.setVisible(R.id.iv_vip, TypeChecker.isModeOne(data.getIs_vip()));
        }

        if (entity.getItemType() == TYPE_VIP_LIST) {
            MultiItemBean itemBean = (MultiItemBean) entity;
            // This is an unchecked cast: the VIP row's item must carry a List of VipListBean.
            List<HomeInfo.VipListBean> data = (List<HomeInfo.VipListBean>) itemBean.getData();

            View viewSeeAll = holder.getView(R.id.tv_see_all);
            // The listener is replaced on every bind. Checks run in order: a user who still has
            // to pay for certification goes there first, then VIP. Only VIP users reach the
            // filtered list.
            viewSeeAll.setOnClickListener(v -> {
                MobclickAgent.onEvent(App.context, "home_vip_user_see_all_click");
                if (UserSession.getInstance().isCertified()) {
                    MessageEvent messageEvent = new MessageEvent("go_certification_activity", null);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    if (!UserSession.getInstance().isVip()) {
                        MessageEvent messageEvent = new MessageEvent("go_buy_vip_activity", "您需要升级成为VIP会员，才能查看全部会员用户");
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        UserFitterBean userFitterBean = new UserFitterBean();
                        userFitterBean.isVip = true;
                        // The filter travels as JSON of a UserFitterBean with only isVip set.
                        mContext.startActivity(new Intent(mContext, UserFitterListActivity.class)
                                .putExtra("intent_type", GsonFactory.getGson().toJson(userFitterBean)));
                    }
                }
            });

            // Registers the buy button so its taps reach the constructor's child-click listener.
            holder.addOnClickListener(R.id.bt_buy_vip);

            RecyclerView recyclerView = holder.getView(R.id.recyclerView);

            // The inner adapter is built once per recycled view holder. Later binds of the same
            // holder reuse it and only swap its data below.
            if (recyclerView.getAdapter() == null) {

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

                recyclerView.setLayoutManager(linearLayoutManager);

                BaseQuickAdapter<HomeInfo.VipListBean, BaseViewHolder> adapter =
                        new BaseQuickAdapter<HomeInfo.VipListBean, BaseViewHolder>(R.layout.item_home_user_vip) {
                            @Override
                            public void convert(BaseViewHolder holder, HomeInfo.VipListBean item) {

                                // The age label shows the city in this strip, not an age.
                                holder.setText(R.id.tv_nickname, item.getNickname())
                                        .setText(R.id.tv_age, item.getCity());
                                ImageView ivHead = holder.getView(R.id.iv_head);

                                ImageLoaderHelper.loadThumbnail(mContext, ivHead, item.getHeader_url(), 10);
                            }
                        };

                recyclerView.setAdapter(adapter);
                adapter.setNewData(data);
                // Applies the same gating as See all, except that a VIP user lands on the tapped
                // user's profile instead of the filtered list.
                adapter.setOnItemClickListener((inAdapter, view, position) -> {
                    if (UserSession.getInstance().isCertified()) {
                        MessageEvent messageEvent = new MessageEvent("go_certification_activity", null);
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        if (!UserSession.getInstance().isVip()) {
                            MessageEvent messageEvent = new MessageEvent("go_buy_vip_activity", "您需要升级成为VIP会员，才能查看全部会员用户");
                            EventBus.getDefault().post(messageEvent);
                        } else {
                            HomeInfo.VipListBean item = (HomeInfo.VipListBean) inAdapter.getItem(position);
                            mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("intent_type", "" + item.getUid()));
                        }
                    }
                });
            }

            // 检查 recyclerView 当前绑定的 Adapter 里面真实显示的数据
            // 与 data 不同时则更新之
            BaseQuickAdapter adapterVip = (BaseQuickAdapter) recyclerView.getAdapter();
            // This is a reference comparison. A new list instance triggers setNewData even when
            // its contents are equal, while changes made inside the same list instance are not
            // redrawn here.
            if (adapterVip.getData() != data) {
                adapterVip.setNewData(data);
            }
        }

    }
}
