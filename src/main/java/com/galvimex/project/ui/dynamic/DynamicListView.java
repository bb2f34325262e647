/*
 * A paged list of posts that handles its own taps. A row opens the post's details, the avatar
 * opens the author's profile, the like label toggles the like, and the menu offers deletion for
 * one's own post or a report otherwise. Each row is bound from its DynamicListBean. A like changes
 * the icon at once but changes the bean only when the server answers. hideUser hides the author
 * details, and the owning screen supplies loading through the LoadListener.
 */
package com.galvimex.project.ui.dynamic;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.popup.DeleteDialog;
import app.filter.options.DateUtils;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.TypeChecker;
import app.filter.options.UserSession;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.galvimex.project.R;
import com.galvimex.project.adapter.NineGridViewClickAdapter;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.bean.DynamicListBean;
import com.galvimex.project.ui.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicListView extends BaseListLoadMoreView<DynamicListBean> {

  public boolean hideUser;

  public DynamicListView(@NonNull Context context,
      BaseListLoadMoreView.LoadListener loadListener) {
    super(context, R.layout.item_find_list2, loadListener);

    // Passes the post id as the intent value, which DynamicDetailsActivity reads as its dynamicId.
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      DynamicListBean bean = (DynamicListBean) adapter1.getItem(position);
      int id = bean.getId();
      //跳转到详情
      startActivityWithType(DynamicDetailsActivity.class, id + "");
    });
    adapter.setOnItemChildClickListener((adapter, view, i) -> {
      DynamicListBean bean = (DynamicListBean) adapter.getItem(i);
      // convertItem registers only iv_head, tv_zan and iv_menu as child targets, and each of them
      // has a case here.
      switch (view.getId()) {
        case R.id.iv_head:
          // An author of the same sex as the logged-in user gets a toast instead of the profile.
          int sex = UserSession.getInstance().getLoginBean().getSex();
          if (bean.getSex() == sex) {//如果是同性，不可查看
            ToastUtils.showShort("不能查看同性资料");
            return;
          }
          int uid = bean.getUid();
          startActivityWithType(UserInfoActivity.class, uid + "");
          break;
        case R.id.tv_zan:
          zanDynamic(view, bean, i);
          break;
        // Comparing the post's uid as text with the session uid picks the button label: 删除 for
        // one's own post, 举报 otherwise.
        case R.id.iv_menu:
          //点击删除还是举报
          String tips = TextUtils
              .equals(bean.getUid() + "", UserSession.getInstance().getUid()) ? "删除" : "举报";
          // The dialog is created on first use and then reused; each open relabels its button and
          // replaces its listener.
          if (moreMenu == null) {
            moreMenu = new DeleteDialog(context);
          }
          moreMenu
              .setButton(R.id.bt_delete, tips, v -> {
                moreMenu.dismiss();
                String text = ((Button) v).getText().toString();
                // The action is chosen by the button's label, which setButton has just set to
                // tips.
                switch (text) {
                  case "删除":
                    deleteDynamic(bean, i);
                    break;
                  case "举报":
                    startActivityWithType(ReportActivity.class, bean.getUid() + "");
                    break;
                }
              }).showPopupWindow();
          break;
      }
    });
  }

  public DeleteDialog moreMenu;

  /**
   * On success, removes position i, which is the position captured when the menu was tapped, and
   * toasts the server's description. Nothing happens on error.
   */
  private void deleteDynamic(DynamicListBean bean, int i) {
    ServiceHolder
        .get()
        .deleteDynamic(bean.getId())
        .onErrorResumeNext(new ResponseTransformers.ErrorResumeFunction<>())
        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
        .as(AutoDispose
            .autoDisposable(AndroidLifecycleScopeProvider.from((AppCompatActivity) context, Lifecycle.Event.ON_DESTROY)))
        .subscribe(o -> {
          adapter.remove(i);
          ToastUtils.showShort(o.getDesc());
        }, throwable -> {
        });
  }

  /**
   * 点赞
   */
  private void zanDynamic(View v, DynamicListBean bean, int i) {
    TextView tvZan = (TextView) v;
    // The tap shows the opposite of the bean's like state straight away, while the bean itself is
    // left unchanged until the request succeeds.
    setZanIcon(tvZan, bean.getIs_zan() == 1 ? 0 : 1);//点一下，立刻改变UI
    ServiceHolder
        .get()
        .toggleZan(bean.getId())
        .compose(ResponseTransformers.unwrapResponse())
        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
        .as(AutoDispose
            .autoDisposable(AndroidLifecycleScopeProvider.from((AppCompatActivity) context, Lifecycle.Event.ON_DESTROY)))
        .subscribe(dataBean -> {
          // For example, is_zan 0 with zan_num 5 becomes is_zan 1 and zan_num 6, and is_zan 1 with
          // 5 becomes 0 and 4. Only the value 1 counts as liked.
          int zanCount = bean.getZan_num();
          if (bean.getIs_zan() == 1) {
            bean.setIs_zan(0);
            bean.setZan_num(--zanCount);
          } else {
            bean.setIs_zan(1);
            bean.setZan_num((++zanCount));
          }
          // Rebinds row i from the updated bean, so the icon follows the confirmed state.
          adapter.getData().set(i, bean);
          adapter.refreshNotifyItemChanged(i);
        }, throwable -> {//恢复图标
          // The bean still holds the pre-tap state, so the icon is rebuilt from it; the label is
          // the fixed "赞" that every bind shows.
          tvZan.setText("赞");
          setZanIcon(tvZan, bean.getIs_zan());
        });
  }

  /**
   * Returns this for chaining. convertItem reads the flag on every bind, so it takes effect for
   * rows bound after the call.
   */
  public DynamicListView setHideUser(boolean hideUser) {
    this.hideUser = hideUser;
    return this;
  }

  @Override
  public void convertItem(BaseViewHolder holder, DynamicListBean item) {
    super.convertItem(holder, item);
    // setGone hides the view when passed false and shows it when passed true, so hideUser true
    // removes the author block and the avatar.
    if (hideUser) {
      holder.setGone(R.id.ll_user, false);
      holder.setGone(R.id.iv_head, false);
    } else {
      holder.setGone(R.id.ll_user, true);
      holder.setGone(R.id.iv_head, true);
      ImageLoaderHelper
          .loadPortrait(context,
              holder.getView(R.id.iv_head), item.getHeader_url());
      holder.setText(R.id.tv_nickname, item.getNickname())
          .setText(R.id.tv_user_info, item.getAge() + "岁/" + item.getCity());
      // Sex 1 gets the male icon; any other value gets the female one.
      holder
          .setImageResource(R.id.iv_sex, item.getSex() == 1 ? R.drawable.ic_man : R.drawable.ic_female);
    }
    holder.setVisible(R.id.iv_vip, TypeChecker.isModeOne(item.getIs_vip()));
    // The like label is always the fixed 赞 and never the count.
    holder.setText(R.id.tv_content, item.getContent())
        .setText(R.id.tv_zan, "赞")
        .setText(R.id.tv_time, DateUtils.formatMessageTime(item.getCreate_time()));
    holder.addOnClickListener(R.id.iv_head);
    holder.addOnClickListener(R.id.tv_zan);
    holder.addOnClickListener(R.id.iv_menu);

    TextView tvZan = holder.getView(R.id.tv_zan);
    // Setting the icon on every bind stops a recycled row from keeping another post's icon.
    setZanIcon(tvZan, item.getIs_zan());

    NineGridView nineGridView = holder.getView(R.id.nineGrid);
    // imgs holds URLs separated by ';'. For example, "a.jpg;b.jpg" makes two grid cells, each
    // using its URL as both thumbnail and full image.
    if (!TextUtils.isEmpty(item.getImgs())) {
      nineGridView.setVisibility(View.VISIBLE);
      String[] urls = item.getImgs().split(";");
      List<ImageInfo> imageInfo = new ArrayList<>();
      for (String url : urls) {
        ImageInfo info = new ImageInfo();
        info.setThumbnailUrl(url);
        info.setBigImageUrl(url);
        imageInfo.add(info);
      }
      nineGridView.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
    } else {
      // INVISIBLE rather than GONE keeps the grid's space in the row.
      nineGridView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Sets only the left compound drawable, ic_zan2 when isZan is 1 and ic_zan otherwise, and clears
   * the other three sides.
   */
  private void setZanIcon(TextView tvZan, int isZan) {
    tvZan.setCompoundDrawablesWithIntrinsicBounds(
        isZan == 1 ? ContextCompat.getDrawable(context, R.drawable.ic_zan2)
            : ContextCompat.getDrawable(context, R.drawable.ic_zan), null, null,
        null);
  }
}
