/*
 * Shows the comments of one post as a paged list and sends avatar taps to the commenter's profile.
 * Each row shows the avatar, name, relative time and text. A reply is prefixed with the name of
 * the person it answers, shown in color. The activity that supplies the LoadListener does the
 * fetching.
 */
package com.galvimex.project.ui.dynamic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import app.filter.options.DateUtils;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.UserSession;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.bean.DynamicCommentListBean;
import com.galvimex.project.ui.UserInfoActivity;

public class DynamicCommentListView extends BaseListLoadMoreView<DynamicCommentListBean> {

  public DynamicCommentListView(@NonNull Context context,
      @NonNull BaseListLoadMoreView.LoadListener loadListener) {
    super(context, R.layout.item_find_comment_list, loadListener);
    // Only the avatar is registered as a child click target in convertItem, so this handler runs
    // on avatar taps. A commenter of the same sex as the current user gets a toast instead of
    // their profile.
    adapter.setOnItemChildClickListener((adapter, view, i) -> {
      DynamicCommentListBean bean = (DynamicCommentListBean) adapter.getItem(i);
      int sex = UserSession.getInstance().getUserInfo().getSex();
      if (bean.getUid_sex() == sex) {//如果是同性，不可查看
        ToastUtils.showShort("不能查看同性资料");
        return;
      }
      int uid = bean.getUid();
      startActivityWithType(UserInfoActivity.class, uid + "");
    });
  }

  @Override
  public void convertItem(BaseViewHolder holder, DynamicCommentListBean item) {
    super.convertItem(holder, item);
    ImageLoaderHelper
        .loadPortrait(context,
            holder.getView(R.id.iv_head), item.getUid_header_url());
    holder.setText(R.id.tv_nickname, item.getUid_name())
        .setText(R.id.tv_time, DateUtils.formatMessageTime(item.getCreate_time()));
    holder.addOnClickListener(R.id.iv_head);
    TextView textView = holder.getView(R.id.tv_content);
    // A nonzero com_id marks a reply. SpanUtils colors only the span appended just before the
    // color call, so for to_uid_name "Bo" and text "ok" the row reads 回复Bo:ok with only "Bo" in
    // the primary color.
    if (item.getCom_id() != 0) {
      SpanUtils.with(textView)
          .append("回复")
          .append(item.getTo_uid_name())
          .setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
          .append(":" + item.getCont())
          .create();
    } else {
      textView.setText(item.getCont());
    }
  }
}
