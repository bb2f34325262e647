/*
 * Shows another member's profile: photo album, verification badges, preference tags, recent posts
 * and action buttons for liking, chatting, subscribing, exchanging WeChat, reporting and blocking.
 * initData sets up the bottom sheet and album pager, reads the target uid from the intent and, 300
 * ms later, starts loadUserInfo. When that request succeeds, it stores userInfo, fills the album
 * and binds every view. Most click handlers return early until userInfo is set. Each network call
 * is bound to the activity's ON_DESTROY so its callback cannot run after the screen is gone.
 */
package com.galvimex.project.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import app.http.ServiceHolder;
import app.http.error.ErrorHandler;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.chat.message.ChatNavigator;
import app.popup.DeleteDialog;
import app.filter.options.FilterOptions;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.UserSession;
import com.uber.autodispose.AutoDispose;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.galvimex.project.R;
import com.galvimex.project.app.App;
import com.galvimex.project.base.BaseActivity;
import com.galvimex.project.bean.DynamicListBean;
import com.galvimex.project.bean.UserViewInfo;
import com.galvimex.project.bean.UserinfoDetailBean;
import com.galvimex.project.http.exception.ApiException;
import com.galvimex.project.ui.dynamic.DynamicListByUidActivity;
import com.galvimex.project.ui.dynamic.DynamicListView;
import com.galvimex.project.ui.dynamic.ReportActivity;
import com.galvimex.project.ui.mine.RzInfoItemView;
import com.galvimex.project.ui.mine.SelfInfoView;
import com.galvimex.project.ui.popupwindow.WriteWeChatPopup;
import com.galvimex.project.widet.ViewPagerLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * 用户信息页
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.bt_like)
    public AppCompatButton btLike;
    @BindView(R.id.bt_chat)
    public AppCompatButton btChat;
    @BindView(R.id.iv_menu)
    public ImageView ivMenu;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_heart_num)
    public TextView tvHeartNum;
    @BindView(R.id.tv_img_num)
    public TextView tvImgNum;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_uid)
    public TextView tvUid;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.iv_online)
    public ImageView ivOnline;
    @BindView(R.id.tv_love_declaration)
    public TextView tvLoveDeclaration;
    @BindView(R.id.tv_marry_time)
    public TextView tvMarryTime;
    @BindView(R.id.tv_rz_tip)
    public TextView tvRzTip;
    @BindView(R.id.rz_item_sf)
    public RzInfoItemView rzItemSf;
    @BindView(R.id.tfl_label)
    public TagFlowLayout tflLabel;
    @BindView(R.id.group)
    public Group group;
    @BindView(R.id.rz_item_head)
    public RzInfoItemView rzItemHead;
    @BindView(R.id.rz_item_car)
    public RzInfoItemView rzItemCar;
    @BindView(R.id.rz_item_house)
    public RzInfoItemView rzItemHouse;
    @BindView(R.id.tfl_zo_label)
    public TagFlowLayout tflZoLabel;
    @BindView(R.id.bt_dynamic_list)
    public AppCompatButton btDynamicList;
    @BindView(R.id.tv_online)
    public TextView tvOnline;
    @BindView(R.id.tv_subscribe)
    public TextView tvSubscribe;
    @BindView(R.id.iv_subscribe)
    public ImageView ivSubscribe;
    @BindView(R.id.tv_dynamic_num)
    public TextView tvDynamicNum;
    @BindView(R.id.fl_dynamic)
    public FrameLayout flDynamic;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.self_info_view)
    public SelfInfoView selfInfoView;
    @BindView(R.id.tv_exchange_wechat)
    public TextView tvExchangeWechat;
    @BindView(R.id.iv_exchange_wechat)
    public ImageView ivExchangeWechat;
    @BindView(R.id.rz_item_xl)
    public RzInfoItemView rzItemXl;
    @BindView(R.id.tv_self_lable)
    public TextView tvSelfLable;
    @BindView(R.id.tv_zo_lable)
    public TextView tvZoLable;
    /**
     * Built on the first menu click and reused afterwards, so the two button handlers are attached
     * only once.
     */
    public DeleteDialog moreMenu;
    /**
     * Read from the intent in initData before any request uses it; also passed to chat and to the
     * per-user post list.
     */
    public String uid;
    /**
     * Created only when the server reports that the current user has no WeChat set; reused on
     * later failures.
     */
    public WriteWeChatPopup writeWeChatPopup;
    /**
     * Stays null until getUserDetail succeeds, which is why most click cases check it first.
     */
    public UserinfoDetailBean.UserInfoBean userInfo;

    public BaseQuickAdapter<UserinfoDetailBean.AlbumsBean, BaseViewHolder> albumAdapter;
    public BottomSheetBehavior<NestedScrollView> bottomSheetBehavior;
    /**
     * Screen height minus the back button's height and top margin; it stays 0 until the
     * ivBack.post runnable in initBottomSheet has run.
     */
    public int sheetHeight;

    @BindView(R.id.ll_bottom_btn)
    public View llBottomBtn;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    private void likeUser() {
        // Flips the current state: is_beck 1 sends 0 (unlike), any other value sends 1.
        final int like = userInfo.getIs_beck() == 1 ? 0 : 1;
        ServiceHolder.get().beckon(userInfo.getUid(), like).compose(ResponseTransformers.unwrapResponse()).compose(DefaultSchedulerProvider.getInstance().applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(info -> {
                    //回填数据
                    userInfo.setIs_beck(like);
                    Drawable drawable = ContextCompat.getDrawable(context, like == 1 ? R.drawable.ic_like_red : R.drawable.ic_like_black);
                    btLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    btLike.setText(like == 1 ? "已心动" : "心动");
                    ToastUtils.showShort(like == 1 ? "心动成功！对方已收到你的心动" : "取消心动成功");
                }
                , e -> {
                });
    }

    /**
     * 交换微信
     */
    private void requestWeChatExchange() {
        showLoading(true);
        // The uid is sent as a string by prefixing it with an empty string; the second argument is
        // a fixed "1".
        ServiceHolder.get().exchangeWeChat("" + userInfo.getUid(), "1").compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(o1 -> {
                    showLoading(false);
                    ToastUtils.showShort("交换微信申请已发送给对方，对方同意后，您可以在消息中心查看");
                }, e -> {
                    showLoading(false);
                    if (e instanceof ApiException) {
                        // Only the NO_WECHAT API error is handled; other errors just hide the
                        // loading indicator.
                        if (((ApiException) e).getCode() == ErrorHandler.NO_WECHAT) {
                            if (writeWeChatPopup == null) {
                                // The popup's callback closes it and calls this method again, so
                                // once the user has entered a WeChat id the exchange request is
                                // retried automatically.
                                writeWeChatPopup = new WriteWeChatPopup(context, o1 -> {
                                    writeWeChatPopup.dismiss();
                                    requestWeChatExchange();
                                });
                            }
                            writeWeChatPopup.showPopupWindow();
                        }
                    }
                });
    }

    private void initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(nestedScrollView);
        bottomSheetBehavior.setHideable(true);
        // Starts hidden with peek 0 so the sheet is not seen before its real size is known in the
        // post runnable below.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the album shifts
                // up by at most a tenth of sheetHeight. Example: sheetHeight 1776 at offset 0.5
                // gives dy 88.8 px. Offsets of 0 or below, toward hidden, are ignored.
                float dy = slideOffset * sheetHeight / 10;
                if (dy > 0) {
                    recyclerView.setTranslationY(-dy);
                }
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // Caps the sheet at sheetHeight so, once expanded, it stops below the back button
                // instead of covering it.
                if (bottomSheet.getHeight() > sheetHeight) {
                    layoutParams.height = sheetHeight;
                    bottomSheet.setLayoutParams(layoutParams);
                }
            }
        });
        // Posted so ivBack has been measured; before layout its height would be 0.
        ivBack.post(() -> {
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBack.getLayoutParams();
            // Example: screen 1920 px, back button 96 px with a 48 px top margin gives sheetHeight
            // 1776 and a peek of 960.
            sheetHeight = screenHeight - (ivBack.getHeight() + layoutParams.topMargin);
            int peekHeight = screenHeight / 2;
            bottomSheetBehavior.setPeekHeight(peekHeight);
            // After the real peek is set, the sheet is made non-hideable so the user cannot swipe
            // it away, then it moves from hidden to collapsed.
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            ObjectAnimator.ofFloat(nestedScrollView, "alpha", 0.5f, 1.0f).setDuration(500).start();
            // Slides the bottom button bar to its laid-out position; this assumes the layout
            // starts it with a translationY offset.
            llBottomBtn.animate().translationY(0).setDuration(400).start();
        });
    }

    private void initAlbum() {
        // Horizontal pager-style layout, so the album shows one photo per page.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isBottom, int position) {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Example: the third page of five shows "3/5".
                tvImgNum.setText((position + 1) + "/" + albumAdapter.getItemCount());
            }
        });
        albumAdapter = new BaseQuickAdapter<UserinfoDetailBean.AlbumsBean, BaseViewHolder>(R.layout.item_imageview) {
            @Override
            public void convert(BaseViewHolder helper, UserinfoDetailBean.AlbumsBean item) {
                // The last argument of loadThumbnail is passed as 0.
                ImageLoaderHelper.loadThumbnail(mContext, helper.getView(R.id.iv), item.getImg_url(), 0);
            }
        };
        recyclerView.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Builds the preview list for every album item, not only the tapped one, so the
            // preview can page through all photos starting at the tapped position.
            List<UserViewInfo> mShowList = new ArrayList<>(albumAdapter.getItemCount());
            for (int i = 0; i < albumAdapter.getItemCount(); i++) {
                Rect bounds = new Rect();
                // Each entry is given the album RecyclerView's on-screen rectangle as its bounds.
                recyclerView.getGlobalVisibleRect(bounds);
                LogUtils.d(bounds.width(), bounds.height());
                mShowList.add(new UserViewInfo(albumAdapter.getItem(i).getImg_url(), bounds));
            }
            GPreviewBuilder.from((Activity) context)
                    .setData(mShowList)
                    .setCurrentIndex(position)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .setFullscreen(false)
                    .setSingleShowType(false)
                    .start();
        });
    }

    private void toggleOnline() {
        // The response and any error are not used here.
        ServiceHolder.get().queryOnline(uid).compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                }, e -> {
                });
    }

    private void loadUserInfo() {
        // Requires initAlbum to have run, since the success callback fills albumAdapter.
        ServiceHolder.get().getUserDetail(uid)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                            userInfo = bean.getUser_info();
                            List<UserinfoDetailBean.AlbumsBean> albums = bean.getAlbums();
                            UserinfoDetailBean.AlbumsBean headerAlbum = new UserinfoDetailBean.AlbumsBean();
                            headerAlbum.setImg_url(userInfo.getHeader_url());
                            // The avatar is appended after the server's album photos, so it is
                            // shown as the last page.
                            albums.add(headerAlbum);
                            albumAdapter.setNewData(albums);
                            // The counter starts at page 1 over the full count, avatar included;
                            // e.g. four photos plus the avatar give "1/5".
                            tvImgNum.setText("1" + "/" + albumAdapter.getItemCount());
                            // Also reassigns userInfo from the same bean.
                            bindUserInfo(bean);
                            UserinfoDetailBean.CommentBean comment = bean.getComment();
                            // The posts section is hidden when there is no comment block or its
                            // total is 0.
                            if (comment == null || comment.getTotal() == 0) {
                                group.setVisibility(View.GONE);
                            } else {
                                group.setVisibility(View.VISIBLE);
                                tvDynamicNum.setText("Ta的动态（" + comment.getTotal() + "）");
                                List<DynamicListBean> list = comment.getData();
                                // A DynamicListView is built only to reuse its list and adapter;
                                // its RecyclerView is detached and placed into flDynamic.
                                DynamicListView dynamicListView = new DynamicListView(context, null);
                                RecyclerView dynamicRecyclerView = dynamicListView.getRecyclerView();
                                dynamicListView.removeView(dynamicRecyclerView);
                                // Load-more is turned off, so only the posts returned with this
                                // detail response are shown; the full list opens through
                                // bt_dynamic_list.
                                dynamicListView.getAdapter().setOnLoadMoreListener(null);
                                dynamicListView.setHideUser(true);
                                // Each successful load adds another list, and this runs once per
                                // initData.
                                flDynamic.addView(dynamicRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                                // The page index passed here is 1.
                                dynamicListView.setPageData(list, 1);
                            }
                            showLoading(false);
                        }
                        , e -> {
                            // On failure the profile stays empty, and actions that need userInfo
                            // keep doing nothing.
                            e.printStackTrace();
                            showLoading(false);
                        });
    }

    /**
     * 拉黑用户
     */
    private void blockUser() {
        // Sends the uid as a string with a fixed type of 1; failures show nothing.
        ServiceHolder.get().addBlacklist("" + userInfo.getUid(), 1).compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(o1 -> ToastUtils.showShort("屏蔽成功"), e -> {
                });
    }

    private void toggleSubscribe() {
        // Same toggle as likeUser: is_subscribe 1 sends 0, anything else sends 1.
        final int subscribe = userInfo.getIs_subscribe() == 1 ? 0 : 1;
        ServiceHolder.get().subscribeOnline(userInfo.getUid(), subscribe).compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(o1 -> {
                    // Local state and icon change only after the server succeeds.
                    userInfo.setIs_subscribe(subscribe);
                    //修改是否已订阅
                    ivSubscribe.setImageResource(subscribe == 1 ? R.drawable.ic_subscribe2 : R.drawable.ic_subscribe1);
                    ToastUtils.showShort(subscribe == 1 ? "订阅上线提醒成功" : "取消上线提醒成功");
                }, e -> {

                });
    }

    @Override
    public void initData() {
        // When the session status is 1, the WeChat exchange controls are made INVISIBLE rather
        // than GONE, so they keep their space in the layout.
        if (UserSession.getInstance().getStatus() == 1) {
            ivExchangeWechat.setVisibility(View.INVISIBLE);
            tvExchangeWechat.setVisibility(View.INVISIBLE);
        }
        // Each verification row is given its type before bindUserInfo sets its result.
        rzItemHead.setRzType(RzInfoItemView.RzType.HEAD);
        rzItemSf.setRzType(RzInfoItemView.RzType.SF);
        rzItemXl.setRzType(RzInfoItemView.RzType.EDU);
        rzItemCar.setRzType(RzInfoItemView.RzType.CAR);
        rzItemHouse.setRzType(RzInfoItemView.RzType.HOUSE);
        //获取数据
        uid = getIntentType();
        // Order matters: the bottom sheet and album adapter must exist before loadUserInfo's
        // callback uses them.
        initBottomSheet();
        initAlbum();
        // The request is delayed by 300 ms from the moment the view is posted.
        btChat.postDelayed(() -> loadUserInfo(), 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // Layout that the BaseActivity inflates and binds.
        return R.layout.activity_user_info;
    }

    @OnClick({R.id.bt_like, R.id.bt_chat, R.id.iv_menu, R.id.iv_back, R.id.tv_online, R.id.tv_rz_tip,
            R.id.bt_dynamic_list, R.id.iv_subscribe, R.id.tv_subscribe, R.id.iv_exchange_wechat})
    public void onViewClicked(View view) {
        // Cases that need loaded data return early while userInfo is null; back and the
        // verification tip work at once.
        switch (view.getId()) {
            case R.id.bt_like:
                if (userInfo == null) {
                    return;
                }
                // Analytics events are sent only after the null check, so taps before the profile
                // loads are not counted.
                MobclickAgent.onEvent(App.context, "user_info_like_click");
                likeUser();
                break;
            case R.id.bt_chat:
                if (userInfo == null) {
                    return;
                }
                MobclickAgent.onEvent(App.context, "user_info_chat_click");
                // Opens chat with the uid from the intent and the loaded nickname.
                ChatNavigator.startChat(context, uid, userInfo.getNickname());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_exchange_wechat:
                if (userInfo == null) {
                    return;
                }
                requestWeChatExchange();
                break;
            case R.id.tv_subscribe:
            // The icon and its label share one handler.
            case R.id.iv_subscribe:
                if (userInfo == null) {
                    return;
                }
                toggleSubscribe();
                break;
            case R.id.bt_dynamic_list:
                if (userInfo == null) {
                    return;
                }
                // Both values travel as one comma-joined string, e.g. "1234,Name".
                navigateTo(DynamicListByUidActivity.class, uid + "," + userInfo.getNickname());
                break;
            case R.id.tv_rz_tip:
                // Tapping the tip only hides it for this screen; INVISIBLE keeps its space.
                tvRzTip.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_menu:
                if (userInfo == null) {
                    return;
                }
                if (moreMenu == null) {
                    moreMenu = new DeleteDialog(context);
                    moreMenu.setButton(R.id.bt_delete, "举报", view1 -> {
                        moreMenu.dismiss();
                        // Reads the uid when tapped, so the report always uses the currently
                        // loaded user.
                        final int id = userInfo.getUid();
                        navigateTo(ReportActivity.class, "" + id);
                    }).setButton(R.id.bt_add_black, "拉黑", view1 -> {
                        moreMenu.dismiss();
                        //拉黑用户
                        blockUser();
                    });
                }
                moreMenu.showPopupWindow();
                break;
            case R.id.tv_online:
                if (userInfo == null) {
                    return;
                }
                MobclickAgent.onEvent(App.context, "user_info_is_online_click");
                toggleOnline();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定用户数据
     */
    private void bindUserInfo(UserinfoDetailBean user) {
        userInfo = user.getUser_info();
        // Only rz_sf equal to 2 counts as verified; any other value shows the warning tip.
        // Example: rz_sf 1 gives isRz 0 and the tip is shown.
        int isRz = userInfo.getRz_sf() == 2 ? 1 : 0;
        if (isRz == 0) {
            tvRzTip.setText("对方未通过实名认证，请谨慎沟通。若收到彩票、赌博、酒托、饭托、理财投资等骗子相关的消息\n请马上举报，系统会做永久封号处理。");
            tvRzTip.setVisibility(View.VISIBLE);
        }
        tvHeartNum.setText("" + userInfo.getBeck_count());
        rzItemSf.setRzResult(userInfo.getRz_sf());
        rzItemHead.setRzResult(userInfo.getRz_header());
        rzItemXl.setRzResult(userInfo.getRz_xl());
        rzItemCar.setRzResult(userInfo.getRz_cz());
        rzItemHouse.setRzResult(userInfo.getRz_fz());
        //修改是否已订阅
        ivSubscribe.setImageResource(userInfo.getIs_subscribe() == 1 ? R.drawable.ic_subscribe2 : R.drawable.ic_subscribe1);
        //修改是否已心动图标
        btLike.setText(userInfo.getIs_beck() == 1 ? "已心动" : "心动");
        // An unliked state uses the white heart here, while likeUser uses the black heart after an
        // unlike.
        Drawable drawable = ContextCompat.getDrawable(context, userInfo.getIs_beck() == 1 ? R.drawable.ic_like_red : R.drawable.ic_like_white);
        btLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        //设置昵称和vip状态
        tvNickname.setText(userInfo.getNickname());
        // A null drawable clears any VIP icon from the nickname.
        Drawable vipDrawable = userInfo.getIs_vip() == 1 ? ContextCompat.getDrawable(context, R.drawable.ic_vip) : null;
        tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, vipDrawable, null);
        tvUid.setText("ID:" + userInfo.getUid());
        tvAge.setText(userInfo.getAge() + "/" + userInfo.getConstell());
        tvCity.setText(userInfo.getCity());
        //设置期望YY结婚
        tvMarryTime.setText("期望" + userInfo.getMar_time() + "结婚");
        // With an empty autograph, the layout's default text and colour stay as they are.
        if (!TextUtils.isEmpty(userInfo.getAutograph())) {
            tvLoveDeclaration.setTextColor(Color.WHITE);
            tvLoveDeclaration.setText(userInfo.getAutograph());
        }
        selfInfoView.setData(user);
        //填入个人标签
        String pers_label = userInfo.getPers_label();
        // Comma-separated tags; "a,b" gives two tags. An empty string splits to one empty element,
        // which the check below treats as no tags.
        String[] labels = pers_label.split(",");
        if (labels.length > 0 && !TextUtils.isEmpty(labels[0])) {
            tflLabel.setVisibility(View.VISIBLE);
            tflLabel.setAdapter(new TagAdapter<String>(labels) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    View inflate = getLayoutInflater().inflate(R.layout.item_textview_tag2, null);
                    ((TextView) inflate.findViewById(R.id.tv)).setText(o);
                    return inflate;
                }
            });
        } else {
            // Hides both the section title and the tag layout when there are no personal tags.
            tvSelfLable.setVisibility(View.GONE);
            tflLabel.setVisibility(View.GONE);
        }
        // The partner-preference tags are built in order: age, height, income, hometown, work
        // area, marriage history.
        List<String> list = new ArrayList<>();
        // Suffixes and prefixes are added only to non-empty values, so addNonEmpty then drops the
        // blank ones. Example: zo_age "25-30" becomes "25-30岁".
        addNonEmpty(TextUtils.isEmpty(userInfo.getZo_age()) ? "" : userInfo.getZo_age() + "岁", list);
        addNonEmpty(TextUtils.isEmpty(userInfo.getZo_height()) ? "" : userInfo.getZo_height() + "cm", list);
        addNonEmpty(userInfo.getZo_income(), list);
        addNonEmpty(TextUtils.isEmpty(userInfo.getZo_hometown()) ? "" : "户籍：" + userInfo.getZo_hometown(), list);
        addNonEmpty(TextUtils.isEmpty(userInfo.getZo_work_area()) ? "" : "工作生活在：" + userInfo.getZo_work_area(), list);
        FilterOptions instance = FilterOptions.getInstance();
        // Marriage history is added directly, without the empty check used for the other entries.
        list.add(instance.elementAtOrFirst(instance.getMarriageOptions(), userInfo.getZo_mar_history()));
        if (list.size() == 0) {
            tvZoLable.setVisibility(View.GONE);
            tflZoLabel.setVisibility(View.GONE);
        } else {
            tvZoLable.setVisibility(View.VISIBLE);
            tflZoLabel.setVisibility(View.VISIBLE);
            // Each tag gets a freshly inflated tag view with no parent.
            tflZoLabel.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    final View inflate = getLayoutInflater().inflate(R.layout.item_textview_tag2, null);
                    final TextView viewById = inflate.findViewById(R.id.tv);
                    viewById.setText(o);
                    return inflate;
                }
            });
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so neither is added.
     */
    private void addNonEmpty(String preData, List<String> labels) {
        if (!TextUtils.isEmpty(preData)) {
            labels.add(preData);
        }
    }

}
