/*
 * Runs a swipeable deck of recommended-user cards, loaded page by page from the server, with a
 * timer that passes each card on its own. onLoad fills the EyecatchingAdapter. The card listener
 * set up in initViews reacts to each swipe: it picks the timer that fits the new top card, sends a
 * like request on right swipes and fetches more cards when five remain. Two timers follow the
 * top-card type: tickRunnable, a Handler loop that swipes a TYPE_ITEM card left after
 * autoPassSeconds ticks, and a CountDownTimer shown on a TYPE_VIP_FOOTER card. isCounting keeps at
 * most one tick pending, and visibility, drag and swipe events pause or resume it.
 */
package com.galvimex.project.ui;

import android.arch.lifecycle.Lifecycle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lin.cardlib.OnSwipeCardListener;
import com.app.core.base.BaseFragment;
import app.ui.GuideCloseListener;
import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.ui.swipe.CardSwipeCallback;
import app.filter.options.DateUtils;
import app.filter.options.UserSession;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lin.cardlib.CardLayoutManager;
import com.galvimex.project.R;
import com.galvimex.project.adapter.EyecatchingAdapter;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.MultiItemBean;
import com.galvimex.project.bean.UserinfoBean;
import com.galvimex.project.ui.mine.BuyVipActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lin.cardlib.CardSetting;
import com.lin.cardlib.utils.ReItemTouchHelper;

public class EyecatchingFragment extends BaseFragment implements BaseListLoadMoreView.LoadListener {

    /**
     * Next page to request. It starts at 1, and after each successful load it becomes the
     * server-reported page plus one.
     */
    private int pageIndex = 1;
    /**
     * Farthest distance, in pixels, that the like and not-like icons follow a drag; set in
     * initViews.
     */
    private int swipeThreshold;
    private EyecatchingAdapter adapter;

    private ReItemTouchHelper cardHelper;
    private CardLayoutManager cardLayoutManager;
    private CardSwipeCallback swipeHelper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_not_like)
    ImageView ivNotLike;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;

    private CountDownTimer countDownTimer;
    private TextView countdownView;
    /**
     * 5 × 60 × 1000 = 300000 ms, the length of the VIP card countdown.
     */
    private final int countdownDurationMs = 5 * 60 * 1000;

    private TextView countdownLabel;
    private View guideView;
    private View emptyView;
    /**
     * Number of one-second ticks a TYPE_ITEM card stays on top before it is passed automatically.
     */
    private int autoPassSeconds = 4;
    /**
     * Ticks counted for the current top card. It is reset on every swipe or button pass so the
     * next card gets the full time.
     */
    private int tickCount;
    private Handler handler = new Handler();
    /**
     * One tick of the auto-pass loop. Clearing isCounting first lets the scheduleTick call at the
     * end post the next tick. With autoPassSeconds 4, ticks 1 to 4 show 3, 2, 1 and 0 seconds
     * left. On tick 4 the count goes back to 0 and the top card is swiped left only if it is a
     * TYPE_ITEM, and scheduleTick then decides whether the loop goes on.
     */
    private Runnable tickRunnable = () -> {
        isCounting = false;
        tickCount++;
        // 自动pass的倒计时
        tvCountdown.setText(autoPassSeconds - tickCount + "s后自动PASS");
        LogUtils.d("开始倒计时");
        if (tickCount == autoPassSeconds) {
            // 重置计数
            tickCount = 0;
            if (adapter.getItem(0).getItemType() == EyecatchingAdapter.TYPE_ITEM) {
                cardHelper.swipeManually(ItemTouchHelper.LEFT);
            }
        }
        scheduleTick(1000);
    };
    /**
     * True while a tickRunnable post is pending. scheduleTick refuses to post a second one, and
     * stopCountdown clears it.
     */
    private boolean isCounting;
    /**
     * The first successful load replaces the adapter data and starts the timer or the guide; later
     * loads append.
     */
    private boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_eyecatching;
    }

    @Override
    public void initData() {
        super.initData();
        // Requests the first page; the deck stays empty until that response arrives.
        onLoad();
    }


    @Override
    public void onVisible() {
        super.onVisible();
        LogUtils.d("开始界面显示" + tickCount);
        // Resumes the auto-pass loop from the current tickCount after one second. scheduleTick
        // ignores the call if a tick is already pending or the top card is not a TYPE_ITEM.
        scheduleTick(1000);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();

        // Pauses auto-pass while hidden without resetting tickCount, so the card keeps its
        // remaining time.
        stopCountdown();

    }

    @Override
    public void initViews(View view) {
        int screenWidth = ScreenUtils.getScreenWidth();
        int width = ivNotLike.getLayoutParams().width;
        // Icon travel limit is half the screen plus half the not-like icon width. A 1080 px screen
        // and a 200 px icon give 540 + 100 = 640 px.
        this.swipeThreshold = screenWidth / 2 + width / 2;

        // Cards swipe only left or right and fly out in 400 ms, the same time as the icon fades in
        // onSwipedOut. They use 0.1f as the library's swipe threshold and do not loop back.
        CardSetting config = new CardSetting() {
            @Override
            public int getSwipeDirection() {
                return ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }

            @Override
            public int getSwipeOutAnimDuration() {
                return 400;
            }

            @Override
            public float getSwipeThreshold() {
                return 0.1f;
            }

            @Override
            public boolean isLoopCard() {
                return false;
            }
        };
        config.setSwipeListener(new OnSwipeCardListener<MultiItemBean>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float dx, float dy, int direction) {
                // Moves the icon for the drag direction and resets the other one, clamping dx to
                // ±swipeThreshold so the icon stops at that distance. A left drag with dx −800 and
                // a threshold of 640 moves ivNotLike 640 px right; a right drag moves ivLike left
                // by dx.
                switch (direction) {
                    case ItemTouchHelper.LEFT:
                        ivLike.setTranslationX(0);
                        if (Math.abs(dx) >= swipeThreshold) {
                            dx = -swipeThreshold;
                        }
                        ivNotLike.setAlpha(1f);
                        ivNotLike.setTranslationX(-dx);
                        break;
                    case ItemTouchHelper.RIGHT:
                        ivNotLike.setTranslationX(0);
                        if (Math.abs(dx) >= swipeThreshold) {
                            dx = swipeThreshold;
                        }
                        ivLike.setAlpha(1f);
                        ivLike.setTranslationX(-dx);
                        break;
                    case ItemTouchHelper.UP:
                        break;
                    case ItemTouchHelper.DOWN:
                        break;
                    default:
                }
            }

            @Override
            public void onSwipedOut(RecyclerView.ViewHolder viewHolder, MultiItemBean bean, int direction) {
                // A VIP card that leaves takes its countdown with it.
                if (bean.getItemType() == EyecatchingAdapter.TYPE_VIP_FOOTER && countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // This branches on the card now at position 0, not on the swiped bean (none once
                // the last card is gone).
                int itemType = adapter.getItemCount() == 0 ? 0 : adapter.getItem(0).getItemType();
                if (itemType == EyecatchingAdapter.TYPE_ITEM) {
                    cardLayoutManager.a(true);
                } else {
                    cardLayoutManager.a(false);
                    // When a VIP card reaches the top, its countdown is posted to the RecyclerView
                    // so the view holder at position 0 is laid out before its tv_countdown is
                    // looked up.
                    if (itemType == EyecatchingAdapter.TYPE_VIP_FOOTER) {
                        recyclerView.post(() -> {
                            View item = recyclerView.findViewHolderForLayoutPosition(0).itemView;
                            TextView textView = item.findViewById(R.id.tv_countdown);
                            // A top view without a tv_countdown gets no timer.
                            if (textView == null) {
                                LogUtils.d("11111111111111111111111111111111");
                                return;
                            }
                            startCountdown(textView);
                        });
                    }
                }

                switch (direction) {
                    case ItemTouchHelper.LEFT:
                        // Any pass or like resets the tick count so the next card starts with the
                        // full autoPassSeconds.
                        tickCount = 0;
                        ivNotLike.animate().alpha(0).setDuration(400).start();
                        // 发起pass
                        break;
                    case ItemTouchHelper.RIGHT:
                        tickCount = 0;
                        // The cast expects the card data to be a UserinfoBean, which onLoad
                        // attaches only to TYPE_ITEM cards; footer cards carry null.
                        UserinfoBean userinfoBean = (UserinfoBean) bean.getData();
                        toggleHeartbeat(userinfoBean);
                        ivLike.animate().alpha(0).setDuration(400).start();
                        break;
                    case ItemTouchHelper.UP:
                        break;
                }
                // Prefetches the next page when the adapter holds exactly five cards after this
                // swipe.
                if (adapter.getItemCount() == 5) {
                    onLoad();
                }

            }

            @Override
            public void onSwipedClear() {
                // 停止倒计时
                tickCount = 0;
                stopCountdown();
            }
        });

        adapter = new EyecatchingAdapter();
        // The callback receives the adapter's current list. onLoad hands it the list again after
        // every load with setItems, because setNewData may replace the list object.
        swipeHelper = new CardSwipeCallback(recyclerView, adapter.getData(), config) {
            @Override
            public void onCardSwiped(RecyclerView.ViewHolder viewHolder, int actionState, int previousActionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Letting go of a card after a swipe (SWIPE to IDLE) restarts the tick loop at
                // once. Every other state change, such as starting a drag, pauses it so a held
                // card is not passed.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && previousActionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    // 手放起
                    LogUtils.d("开始 手抬起" + tickCount);
                    scheduleTick(0);
                } else {
                    stopCountdown();
                }
            }
        };
        cardHelper = new ReItemTouchHelper(swipeHelper);
        cardLayoutManager = new CardLayoutManager(cardHelper, config);
        recyclerView.setLayoutManager(cardLayoutManager);
        recyclerView.setAdapter(adapter);

        // Buttons inside a card swipe it the same way a drag does, so onSwipedOut handles the
        // follow-up. bt_next posts an EventBus message for a TYPE_RZ_FOOTER card or opens
        // BuyVipActivity for a TYPE_VIP_FOOTER card. iv_head opens UserInfoActivity with the uid
        // as a string.
        adapter.setOnItemChildClickListener((adp, view1, position) -> {
            switch (view1.getId()) {
                case R.id.iv_like:
                    tickCount = 0;
                    cardHelper.swipeManually(ItemTouchHelper.RIGHT);
                    break;
                case R.id.bt_cancle:
                case R.id.iv_not_like:
                    tickCount = 0;
                    cardHelper.swipeManually(ItemTouchHelper.LEFT);
                    break;
                case R.id.bt_next:
                    MultiItemBean item = (MultiItemBean) adp.getItem(position);
                    int itemType = item.getItemType();
                    switch (itemType) {
                        case EyecatchingAdapter.TYPE_RZ_FOOTER:
                            EventBus.getDefault().post(new MessageEvent("go_certification_activity"));
                            break;
                        case EyecatchingAdapter.TYPE_VIP_FOOTER:
                            navigateTo(BuyVipActivity.class);
                            break;
                    }


                    break;
                case R.id.iv_head:
                    MultiItemBean item1 = (MultiItemBean) adp.getItem(position);
                    UserinfoBean userinfoBean = (UserinfoBean) item1.getData();
                    int uid = userinfoBean.getUid();
                    navigateTo(UserInfoActivity.class, uid + "");
                    break;
            }
        });
    }

    /**
     * Acts only while a tick is pending. tickCount is left as is, so a later scheduleTick
     * continues the same card's count.
     */
    private void stopCountdown() {
        if (!isCounting) {
            return;
        }
        LogUtils.d("暂停" + tickCount);
        isCounting = false;
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * Posted to the RecyclerView so tvCountdown is laid out before it is highlighted.
     * alwaysShow(true) shows the page on every call, and this path does not start the auto-pass
     * loop.
     */
    private void showGuide() {
        recyclerView.post(() -> {
            NewbieGuide.with(getActivity())
                    .setLabel("guide1")
                    .alwaysShow(true)
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(tvCountdown)
                            .setLayoutRes(R.layout.view_eye_guide1, new int[0])
                    ).setOnGuideChangedListener(new GuideCloseListener(this))
                    .show();
        });
    }

    private void startCountdown(TextView textView) {
        // The timer is built once. Every call restarts it from the full countdownDurationMs, on
        // the label of the VIP card now on top.
        countdownView = textView;
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(countdownDurationMs, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the remaining whole seconds; 299500 ms becomes 299.
                    countdownView.setText(DateUtils.formatDuration(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // When time runs out, the VIP card is swiped left. The posted scheduleTick
                    // runs in a later message, after swipeManually returns, and restarts auto-pass
                    // only if a TYPE_ITEM is then on top.
                    cardHelper.swipeManually(ItemTouchHelper.LEFT);
                    recyclerView.post(() -> scheduleTick(0));
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Stops both timers and drops every message still queued on the handler, so no tick
        // touches views after destruction.
        handler.removeCallbacks(tickRunnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Only "wx_pay_success" is handled, and only when a card is on top. A TYPE_RZ_FOOTER card
        // is swiped away when isCertified() is false; a TYPE_VIP_FOOTER card is swiped away when
        // isVip() is true.
        if (adapter != null && adapter.getItemCount() > 0 && event.message.equals("wx_pay_success")) {
            int itemType = adapter.getItem(0).getItemType();
            switch (itemType) {
                case EyecatchingAdapter.TYPE_RZ_FOOTER:
                    // 认证成功
                    boolean certified = UserSession.getInstance().isCertified();
                    if (!certified) {
                        cardHelper.swipeManually(ItemTouchHelper.LEFT);
                    }
                    break;
                case EyecatchingAdapter.TYPE_VIP_FOOTER:
                    // 充值成功
                    boolean vip = UserSession.getInstance().isVip();
                    if (vip) {
                        cardHelper.swipeManually(ItemTouchHelper.LEFT);
                    }
                    break;
            }
        }
    }

    private void toggleHeartbeat(UserinfoBean userinfoBean) {
        // An is_beck value of 1 sends operation 0, and any other value sends 1. finalOperation is
        // the effectively final copy the lambda needs to pick the toast text.
        boolean isBeck = userinfoBean.getIs_beck() == 1;
        int operation = 1;
        if (isBeck) {
            operation = 0;
        }
        int finalOperation = operation;
        // Request errors are ignored and show nothing; the subscription is disposed at ON_DESTROY.
        ServiceHolder.get()
                .beckon(userinfoBean.getUid(), operation)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(beckoningInfo -> ToastUtils.showShort(finalOperation == 1 ? "心动成功！对方已收到你的心动" : "取消心动成功"), throwable -> {
                });
    }

    /**
     * Public entry point for the auto-pass loop. It posts one tick after delay ms (0 posts it
     * right away), but only when none is pending and the top card is a TYPE_ITEM, so footers and
     * an empty deck never tick.
     */
    public void scheduleTick(long delay) {
        if (isCounting) {
            return;
        }

        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }

        int itemType = adapter.getItem(0).getItemType();
        if (itemType != EyecatchingAdapter.TYPE_ITEM) {
            return;
        }

        isCounting = true;
        if (delay == 0) {
            handler.post(tickRunnable);
        } else {
            handler.postDelayed(tickRunnable, delay);
        }
    }

    @Override
    public void onLoad() {
        // Requests 10 users for pageIndex and turns each into a TYPE_ITEM card. A null user list
        // leaves only a footer, or nothing.
        ServiceHolder.get().getRecommendUsers(pageIndex, 10)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(userinfoPage -> {
                    List<UserinfoBean> userinfo = userinfoPage.getUserinfo();
                    List<MultiItemEntity> list = new ArrayList<>();
                    if (userinfo != null) {
                        for (int i = 0; i < userinfo.size(); i++) {
                            MultiItemBean multiItemBean = new MultiItemBean(EyecatchingAdapter.TYPE_ITEM, userinfo.get(i));
                            list.add(multiItemBean);
                        }
                    }

                    // Users who still have to pay for certification get a type 2 card at the end of
                    // every page. Others who are not VIP get a type 3 card when pageIndex is
                    // divisible by 5, for example on pages 5 and 10.
                    if (UserSession.getInstance().isCertified()) {
                        // Runs when isCertified() is true: that page ends with one TYPE_RZ_FOOTER
                        // card and the VIP check is skipped.
                        list.add(new MultiItemBean(EyecatchingAdapter.TYPE_RZ_FOOTER, null));
                    } else {
                        // 每隔五页插入充值卡片
                        if (pageIndex % 5 == 0) {
                            // pageIndex still holds the page just requested, because it is updated
                            // only after the list is built.
                            if (!UserSession.getInstance().isVip()) {
                                list.add(new MultiItemBean(EyecatchingAdapter.TYPE_VIP_FOOTER, null));
                            }
                        }

                    }

                    // If the user is already guided, the loop starts after one second; otherwise
                    // showGuide runs and no tick is scheduled here.
                    if (firstLoad) {
                        firstLoad = false;
                        adapter.setNewData(list);
                        LogUtils.d("开始数据加载完成" + tickCount);
                        if (UserSession.getInstance().isGuided()) {
                            scheduleTick(1000);
                        } else {
                            showGuide();
                        }
                    } else {
                        adapter.addData(list);
                    }
                    // The next request follows the page the server reports, so a reply for page 3
                    // sets pageIndex to 4. On error pageIndex is unchanged, and the next onLoad
                    // asks for the same page again.
                    pageIndex = userinfoPage.getPage();
                    pageIndex++;
                    swipeHelper.setItems(adapter.getData());
                }, throwable -> {
                });
    }

}
