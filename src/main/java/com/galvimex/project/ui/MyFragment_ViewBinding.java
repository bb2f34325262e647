/*
 * Connects the profile tab's layout to MyFragment in a single pass in the constructor, and unbind
 * undoes it. Each required view is looked up by id and cast to its field's type, and the binding
 * fails at once if the id is missing or the type is wrong. Clickable views are also kept in
 * private View fields so unbind can detach their listeners. unbind must run once, after the
 * constructor, and it clears both the fragment's fields and these listeners.
 */
package com.galvimex.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
 * Binds the profile tab's views. Every id in the @OnClick list sends its click to onViewClicked
 * through DebouncingOnClickListener; tv_heart and tv_visitor are clickable without a field.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so null here means unbind has already run.
   */
  private MyFragment target;

  /**
   * The view* fields hold only views that got a listener. Views bound without a click, such as
   * tv_head_rz, have no entry here.
   */
  private View viewIvHead;

  private View viewIvSet;

  private View viewIvVip;

  private View viewTvNickname;

  private View viewTvIdNum;

  private View viewTvHeartNum;

  private View viewTvVisitorNum;

  private View viewTvBuyVip;

  private View viewRzItemHead;

  private View viewRzItemSf;

  private View viewRzItemXl;

  private View viewRzItemCar;

  private View viewRzItemHouse;

  private View viewBtEdit;

  private View viewBtLoveStandard;

  private View viewTflLabel;

  private View viewBtLabel;

  private View viewBtAboutMe;

  private View viewBtPhoto;

  private View viewRvPhoto;

  private View viewBtRzInfo;

  /**
   * Unlike the other fields, this one may stay null, because the view is looked up optionally.
   */
  private View view2131297018;

  /**
   * tv_heart and tv_visitor are held only here, since MyFragment has no field for them.
   */
  private View viewTvHeart;

  private View viewTvVisitor;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // view is reused for every lookup, and each block stores it in its own field before the next
    // lookup overwrites it.
    View view;
    // The description string only feeds the IllegalStateException thrown when iv_head is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // castView checks that the view is an ImageView and throws, naming ivHead, if it is not. A
    // type change in the layout therefore fails here rather than at a later use.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    // Every listener captures target, which is why unbind must remove them. The debounce flag is
    // shared by all DebouncingOnClickListener instances, so after one tap, taps on any of these
    // views are dropped until the main thread runs the reset that tap posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_set follows the same pattern as iv_head: it must be an ImageView and is kept in viewIvSet
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    viewIvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_vip is required too, and a missing id throws with a message naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    viewIvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_head_rz has no click handler, so findRequiredViewAsType does the lookup and the cast in
    // one call and no View is kept.
    target.tvHeadRZ = Utils.findRequiredViewAsType(source, R.id.tv_head_rz, "field 'tvHeadRZ'", TextView.class);
    // tv_nickname and tv_id_num are TextViews that also send their clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    viewTvNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_num, "field 'tvIdNum' and method 'onViewClicked'");
    target.tvIdNum = Utils.castView(view, R.id.tv_id_num, "field 'tvIdNum'", TextView.class);
    viewTvIdNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The heart, visitor and buy-VIP texts are clickable, while tv_barrage_num between them only
    // displays a value.
    view = Utils.findRequiredView(source, R.id.tv_heart_num, "field 'tvHeartNum' and method 'onViewClicked'");
    target.tvHeartNum = Utils.castView(view, R.id.tv_heart_num, "field 'tvHeartNum'", TextView.class);
    viewTvHeartNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarrageNum = Utils.findRequiredViewAsType(source, R.id.tv_barrage_num, "field 'tvBarrageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_visitor_num, "field 'tvVisitorNum' and method 'onViewClicked'");
    target.tvVisitorNum = Utils.castView(view, R.id.tv_visitor_num, "field 'tvVisitorNum'", TextView.class);
    viewTvVisitorNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'tvBuyVip' and method 'onViewClicked'");
    target.tvBuyVip = Utils.castView(view, R.id.tv_buy_vip, "field 'tvBuyVip'", TextView.class);
    viewTvBuyVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // selfInfoView must be a SelfInfoView and gets no click handler of its own.
    target.selfInfoView = Utils.findRequiredViewAsType(source, R.id.self_info_view, "field 'selfInfoView'", SelfInfoView.class);
    // All five rz_item_* views must be RzInfoItemView. Each gets its own kept View and listener,
    // and all of them lead to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.rz_item_head, "field 'rzItemHead' and method 'onViewClicked'");
    target.rzItemHead = Utils.castView(view, R.id.rz_item_head, "field 'rzItemHead'", RzInfoItemView.class);
    viewRzItemHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rz_item_sf, "field 'rzItemSf' and method 'onViewClicked'");
    target.rzItemSf = Utils.castView(view, R.id.rz_item_sf, "field 'rzItemSf'", RzInfoItemView.class);
    viewRzItemSf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rz_item_xl, "field 'rzItemXl' and method 'onViewClicked'");
    target.rzItemXl = Utils.castView(view, R.id.rz_item_xl, "field 'rzItemXl'", RzInfoItemView.class);
    viewRzItemXl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rz_item_car, "field 'rzItemCar' and method 'onViewClicked'");
    target.rzItemCar = Utils.castView(view, R.id.rz_item_car, "field 'rzItemCar'", RzInfoItemView.class);
    viewRzItemCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rz_item_house, "field 'rzItemHouse' and method 'onViewClicked'");
    target.rzItemHouse = Utils.castView(view, R.id.rz_item_house, "field 'rzItemHouse'", RzInfoItemView.class);
    viewRzItemHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bt_edit is cast to Button, while the buttons below are cast to AppCompatButton, so the
    // layout must use a matching class for each.
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'btEdit' and method 'onViewClicked'");
    target.btEdit = Utils.castView(view, R.id.bt_edit, "field 'btEdit'", Button.class);
    viewBtEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_love_standard, "field 'btLoveStandard' and method 'onViewClicked'");
    target.btLoveStandard = Utils.castView(view, R.id.bt_love_standard, "field 'btLoveStandard'", AppCompatButton.class);
    viewBtLoveStandard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_love_standard only displays text, so it needs no listener.
    target.tvLoveStandard = Utils.findRequiredViewAsType(source, R.id.tv_love_standard, "field 'tvLoveStandard'", TextView.class);
    // The listener sits on the TagFlowLayout as a whole.
    view = Utils.findRequiredView(source, R.id.tfl_label, "field 'tflLabel' and method 'onViewClicked'");
    target.tflLabel = Utils.castView(view, R.id.tfl_label, "field 'tflLabel'", TagFlowLayout.class);
    viewTflLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_label_empty, like tv_photo_empty below, has only a field and no listener.
    target.tvLabelEmpty = Utils.findRequiredViewAsType(source, R.id.tv_label_empty, "field 'tvLabelEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_label, "field 'btLabel' and method 'onViewClicked'");
    target.btLabel = Utils.castView(view, R.id.bt_label, "field 'btLabel'", AppCompatButton.class);
    viewBtLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_about_me, "field 'btAboutMe' and method 'onViewClicked'");
    target.btAboutMe = Utils.castView(view, R.id.bt_about_me, "field 'btAboutMe'", AppCompatButton.class);
    viewBtAboutMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_photo, "field 'btPhoto' and method 'onViewClicked'");
    target.btPhoto = Utils.castView(view, R.id.bt_photo, "field 'btPhoto'", AppCompatButton.class);
    viewBtPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The listener sits on the RecyclerView itself, not on its rows.
    view = Utils.findRequiredView(source, R.id.rv_photo, "field 'rvPhoto' and method 'onViewClicked'");
    target.rvPhoto = Utils.castView(view, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    viewRvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_rz_info, "field 'btRzInfo' and method 'onViewClicked'");
    target.btRzInfo = Utils.castView(view, R.id.bt_rz_info, "field 'btRzInfo'", AppCompatButton.class);
    viewBtRzInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhotoEmpty = Utils.findRequiredViewAsType(source, R.id.tv_photo_empty, "field 'tvPhotoEmpty'", TextView.class);
    // tv_barrage is looked up optionally: a layout without it still binds, and only the click is
    // lost.
    view = source.findViewById(R.id.tv_barrage);
    // findViewById returns null instead of throwing, so this block is skipped when the layout
    // lacks tv_barrage.
    if (view != null) {
      view2131297018 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    // The description names only the method because there is no field to fill, but a missing
    // tv_heart still throws.
    view = Utils.findRequiredView(source, R.id.tv_heart, "method 'onViewClicked'");
    viewTvHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor, "method 'onViewClicked'");
    viewTvVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the rest of unbind work on it while the binding itself
    // already reads as cleared.
    MyFragment target = this.target;
    // A second call throws instead of clearing twice, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the old views be collected once the fragment's view
    // is destroyed, while the fragment itself lives on.
    target.ivHead = null;
    target.ivSet = null;
    target.ivVip = null;
    target.tvHeadRZ = null;
    target.tvNickname = null;
    target.tvIdNum = null;
    target.tvHeartNum = null;
    target.tvBarrageNum = null;
    target.tvVisitorNum = null;
    target.tvBuyVip = null;
    target.selfInfoView = null;
    target.rzItemHead = null;
    target.rzItemSf = null;
    target.rzItemXl = null;
    target.rzItemCar = null;
    target.rzItemHouse = null;
    target.btEdit = null;
    target.btLoveStandard = null;
    target.tvLoveStandard = null;
    target.tflLabel = null;
    target.tvLabelEmpty = null;
    target.btLabel = null;
    target.btAboutMe = null;
    target.btPhoto = null;
    target.rvPhoto = null;
    target.btRzInfo = null;
    target.tvPhotoEmpty = null;

    // Removing each listener drops that view's reference to the fragment, and nulling the field
    // leaves the binding holding no views.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
    viewIvVip.setOnClickListener(null);
    viewIvVip = null;
    viewTvNickname.setOnClickListener(null);
    viewTvNickname = null;
    viewTvIdNum.setOnClickListener(null);
    viewTvIdNum = null;
    viewTvHeartNum.setOnClickListener(null);
    viewTvHeartNum = null;
    viewTvVisitorNum.setOnClickListener(null);
    viewTvVisitorNum = null;
    viewTvBuyVip.setOnClickListener(null);
    viewTvBuyVip = null;
    viewRzItemHead.setOnClickListener(null);
    viewRzItemHead = null;
    viewRzItemSf.setOnClickListener(null);
    viewRzItemSf = null;
    viewRzItemXl.setOnClickListener(null);
    viewRzItemXl = null;
    viewRzItemCar.setOnClickListener(null);
    viewRzItemCar = null;
    viewRzItemHouse.setOnClickListener(null);
    viewRzItemHouse = null;
    viewBtEdit.setOnClickListener(null);
    viewBtEdit = null;
    viewBtLoveStandard.setOnClickListener(null);
    viewBtLoveStandard = null;
    viewTflLabel.setOnClickListener(null);
    viewTflLabel = null;
    viewBtLabel.setOnClickListener(null);
    viewBtLabel = null;
    viewBtAboutMe.setOnClickListener(null);
    viewBtAboutMe = null;
    viewBtPhoto.setOnClickListener(null);
    viewBtPhoto = null;
    viewRvPhoto.setOnClickListener(null);
    viewRvPhoto = null;
    viewBtRzInfo.setOnClickListener(null);
    viewBtRzInfo = null;
    // Checked for null because tv_barrage may not have been found at bind time.
    if (view2131297018 != null) {
      view2131297018.setOnClickListener(null);
      view2131297018 = null;
    }
    // tv_heart and tv_visitor have no fragment field to clear, so only their listeners are
    // removed.
    viewTvHeart.setOnClickListener(null);
    viewTvHeart = null;
    viewTvVisitor.setOnClickListener(null);
    viewTvVisitor = null;
  }
}
