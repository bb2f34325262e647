/*
 * Shows a paged list of post messages. Each row shows the sender's avatar, name, text and time,
 * plus the first image of the post. Tapping a row opens the post's details, and tapping the avatar
 * opens the sender's profile unless the sender is of the same sex. The list is an anonymous
 * BaseListLoadMoreView whose pages come from onLoad.
 */
package com.galvimex.project.ui.dynamic;

import android.arch.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ToastUtils;
import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.filter.options.DateUtils;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.UserSession;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.DynamicMsgListBean;
import com.galvimex.project.ui.UserInfoActivity;

public class DynamicMsgActivity extends TitleBarActivity implements
    BaseListLoadMoreView.LoadListener {

  public BaseListLoadMoreView<DynamicMsgListBean.DataBean> msgList;

  @Override
  public String getTitleText() {
    return "动态消息";
  }

  @Override
  public void initData() {
    msgList = new BaseListLoadMoreView<DynamicMsgListBean.DataBean>(context,
        R.layout.item_find_mesage_list, this) {
      @Override
      public void convertItem(BaseViewHolder holder, DynamicMsgListBean.DataBean item) {
        // Type 1 messages get the 回复评论： prefix; any other type shows the text alone.
        holder.setText(R.id.tv_nickname, item.getNickname())
            .setText(R.id.tv_content, item.getType() == 1 ? "回复评论：" + item.getCont()
                : item.getCont())
            .setText(R.id.tv_time, DateUtils.formatMessageTime(item.getCreate_time()));
        ImageLoaderHelper
            .loadPortrait(context,
                holder.getView(R.id.iv_head), item.getHeader_url());
        // Only the first ';'-separated URL of imgs becomes the cover. With a single URL and no
        // separator, split returns the whole string.
        ImageLoaderHelper
            .loadThumbnail(context,
                holder.getView(R.id.iv_cover), item.getImgs().split(";")[0],
                6);
        holder.addOnClickListener(R.id.iv_head);
      }
    };
    msgList.getAdapter().setOnItemClickListener((adapter, view, i) -> {
      DynamicMsgListBean.DataBean bean =
          msgList.getAdapter().getItem(i);
      // comment_id is passed as the post id that DynamicDetailsActivity loads.
      int dynamic_id = bean.getComment_id();
      navigateTo(DynamicDetailsActivity.class, dynamic_id + "");
    });
    // Only iv_head is registered as a child target, so this runs on avatar taps. A sender of the
    // same sex gets a toast instead of the profile.
    msgList.getAdapter().setOnItemChildClickListener((adapter, view, i) -> {
      DynamicMsgListBean.DataBean bean =
          msgList.getAdapter().getItem(i);
      int sex = UserSession.getInstance().getUserInfo().getSex();
      if (bean.getSex() == sex) {//如果是同性，不可查看
        ToastUtils.showShort("不能查看同性资料");
        return;
      }
      int uid = bean.getUid();
      navigateTo(UserInfoActivity.class, uid + "");
    });
    // The list is attached to the screen before its first refresh.
    addContainerView(msgList);
    msgList.autoRefresh();
  }

  @Override
  public void onLoad() {
    ServiceHolder
        .get()
        .getDynamicMsgList(msgList.pageIndex)
        .compose(ResponseTransformers.unwrapResponse())
        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
        .map(bean -> {
          // The page is handed to the list inside map. Both the success and the error callback
          // then end the request.
          msgList.setPageData(bean.getData(), bean.getLast_page());
          return bean;
        })
        .as(AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(bean -> {
          msgList.onRequestFinished();
        }, throwable -> {
          msgList.onRequestFinished();
        });
  }
}
