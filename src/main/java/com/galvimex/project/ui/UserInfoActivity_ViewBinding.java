/*
 * Looks up the views of the user-info screen from a root view and stores them in fields of a
 * UserInfoActivity, so the activity can use them without finding each one itself. The constructor
 * does all lookups and wires ten clickable views to the activity's single onViewClicked handler.
 * It also keeps each of those ten views in a field of its own. unbind undoes both steps, and only
 * one unbind call is allowed per binding: a second one throws.
 */
package com.galvimex.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.galvimex.project.ui.mine.RzInfoItemView;
import com.galvimex.project.ui.mine.SelfInfoView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds one activity instance; create it after the activity's layout is set, and call unbind when
 * the views are no longer used.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the flag that tells unbind whether it
   * has already run.
   */
  public UserInfoActivity target;
  /**
   * Each of these ten fields holds a view that got a click listener, kept so unbind can remove
   * exactly those listeners later.
   */
  public View ivBackView;
  public View ivExchangeWechatView;
  public View btLikeView;
  public View btChatView;
  public View ivSubscribeView;
  public View tvSubscribeView;
  public View tvRzTipView;
  public View tvOnlineView;
  public View btDynamicListView;
  public View ivMenuView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so every id in the whole window can be
    // found; this is only valid after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view between the lookup, the cast, the
    // listener field and the listener call.
    View view;
    // findRequiredViewAsType finds and casts in one step, and the quoted description goes into the
    // exception message if the id is missing or the type differs.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Clickable views are found and cast in two steps, because the uncast view is also stored in
    // ivBackView and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks; every listener here forwards
    // to the same onViewClicked, so that method must tell the views apart, for example by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exchange_wechat, "field 'ivExchangeWechat' and method 'onViewClicked'");
    target.ivExchangeWechat = Utils.castView(view, R.id.iv_exchange_wechat, "field 'ivExchangeWechat'", ImageView.class);
    ivExchangeWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExchangeWechat = Utils.findRequiredViewAsType(source, R.id.tv_exchange_wechat, "field 'tvExchangeWechat'", TextView.class);
    // Kept as a plain View with no cast, so the layout may use any widget type for this id.
    target.llBottomBtn = Utils.findRequiredView(source, R.id.ll_bottom_btn, "field 'llBottomBtn'");
    view = Utils.findRequiredView(source, R.id.bt_like, "field 'btLike' and method 'onViewClicked'");
    target.btLike = Utils.castView(view, R.id.bt_like, "field 'btLike'", AppCompatButton.class);
    btLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chat, "field 'btChat' and method 'onViewClicked'");
    target.btChat = Utils.castView(view, R.id.bt_chat, "field 'btChat'", AppCompatButton.class);
    btChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_subscribe, "field 'ivSubscribe' and method 'onViewClicked'");
    target.ivSubscribe = Utils.castView(view, R.id.iv_subscribe, "field 'ivSubscribe'", ImageView.class);
    ivSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onViewClicked'");
    target.tvSubscribe = Utils.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    tvSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelfLable = Utils.findRequiredViewAsType(source, R.id.tv_self_lable, "field 'tvSelfLable'", TextView.class);
    target.tvZoLable = Utils.findRequiredViewAsType(source, R.id.tv_zo_lable, "field 'tvZoLable'", TextView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.tvHeartNum = Utils.findRequiredViewAsType(source, R.id.tv_heart_num, "field 'tvHeartNum'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rz_tip, "field 'tvRzTip' and method 'onViewClicked'");
    target.tvRzTip = Utils.castView(view, R.id.tv_rz_tip, "field 'tvRzTip'", TextView.class);
    tvRzTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'tvOnline' and method 'onViewClicked'");
    target.tvOnline = Utils.castView(view, R.id.tv_online, "field 'tvOnline'", TextView.class);
    tvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    target.tvMarryTime = Utils.findRequiredViewAsType(source, R.id.tv_marry_time, "field 'tvMarryTime'", TextView.class);
    target.tvLoveDeclaration = Utils.findRequiredViewAsType(source, R.id.tv_love_declaration, "field 'tvLoveDeclaration'", TextView.class);
    target.tflLabel = Utils.findRequiredViewAsType(source, R.id.tfl_label, "field 'tflLabel'", TagFlowLayout.class);
    target.tflZoLabel = Utils.findRequiredViewAsType(source, R.id.tfl_zo_label, "field 'tflZoLabel'", TagFlowLayout.class);
    target.tvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tvDynamicNum'", TextView.class);
    target.flDynamic = Utils.findRequiredViewAsType(source, R.id.fl_dynamic, "field 'flDynamic'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_dynamic_list, "field 'btDynamicList' and method 'onViewClicked'");
    target.btDynamicList = Utils.castView(view, R.id.bt_dynamic_list, "field 'btDynamicList'", AppCompatButton.class);
    btDynamicListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A ConstraintLayout Group, which lets the activity show or hide several referenced views with
    // one call.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // The five RzInfoItemView lookups and SelfInfoView below are app-specific widget types; a
    // layout entry of another type fails the cast.
    target.rzItemHead = Utils.findRequiredViewAsType(source, R.id.rz_item_head, "field 'rzItemHead'", RzInfoItemView.class);
    target.rzItemSf = Utils.findRequiredViewAsType(source, R.id.rz_item_sf, "field 'rzItemSf'", RzInfoItemView.class);
    target.rzItemXl = Utils.findRequiredViewAsType(source, R.id.rz_item_xl, "field 'rzItemXl'", RzInfoItemView.class);
    target.rzItemCar = Utils.findRequiredViewAsType(source, R.id.rz_item_car, "field 'rzItemCar'", RzInfoItemView.class);
    target.rzItemHouse = Utils.findRequiredViewAsType(source, R.id.rz_item_house, "field 'rzItemHouse'", RzInfoItemView.class);
    target.selfInfoView = Utils.findRequiredViewAsType(source, R.id.self_info_view, "field 'selfInfoView'", SelfInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against double unbinding: the first call clears target, so a second call finds null
    // and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the binding counts as spent even while the rest of
    // this method is still running.
    this.target = null;

    // Nulling the activity's view fields drops its references to the old view hierarchy, so code
    // that still touches them fails fast instead of acting on detached views.
    target.nestedScrollView = null;
    target.ivBack = null;
    target.ivExchangeWechat = null;
    target.tvExchangeWechat = null;
    target.llBottomBtn = null;
    target.btLike = null;
    target.btChat = null;
    target.recyclerView = null;
    target.ivOnline = null;
    target.ivSubscribe = null;
    target.tvSubscribe = null;
    target.tvSelfLable = null;
    target.tvZoLable = null;
    target.tvImgNum = null;
    target.tvHeartNum = null;
    target.tvNickname = null;
    target.tvRzTip = null;
    target.tvOnline = null;
    target.tvUid = null;
    target.tvMarryTime = null;
    target.tvLoveDeclaration = null;
    target.tflLabel = null;
    target.tflZoLabel = null;
    target.tvDynamicNum = null;
    target.flDynamic = null;
    target.btDynamicList = null;
    target.group = null;
    target.ivMenu = null;
    target.tvAge = null;
    target.tvCity = null;
    target.rzItemHead = null;
    target.rzItemSf = null;
    target.rzItemXl = null;
    target.rzItemCar = null;
    target.rzItemHouse = null;
    target.selfInfoView = null;

    // Each anonymous listener holds the activity through target, so removing the listeners stops
    // these views from keeping the activity reachable; the order of the two steps matters, since
    // the field is read before it is nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivExchangeWechatView.setOnClickListener(null);
    ivExchangeWechatView = null;
    btLikeView.setOnClickListener(null);
    btLikeView = null;
    btChatView.setOnClickListener(null);
    btChatView = null;
    ivSubscribeView.setOnClickListener(null);
    ivSubscribeView = null;
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
    tvRzTipView.setOnClickListener(null);
    tvRzTipView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
    btDynamicListView.setOnClickListener(null);
    btDynamicListView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
