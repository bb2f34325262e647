/*
 * Shows one post with its like summary and paged comments, and posts new comments or replies. The
 * post's RecyclerView, taken from a DynamicListView, and an inflated like header become the two
 * headers of the comment list, so all three scroll together. onLoad fills both headers from the
 * first page and hands every page of comments to the list. replyToId carries reply mode from a
 * comment tap to the send, and onTouchOutsideEditText clears it. initData must build the post list
 * before the comment list, because the comment list takes its first header from it.
 */
package com.galvimex.project.ui.dynamic;

import android.arch.lifecycle.Lifecycle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import app.common.base.util.DensityUtils;
import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.UserSession;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galvimex.project.R;
import com.galvimex.project.base.BaseListLoadMoreView;
import com.galvimex.project.base.TitleBarActivity;
import com.galvimex.project.bean.DynamicCommentListBean;
import com.galvimex.project.bean.DynamicCommentPageBean;
import com.galvimex.project.bean.DynamicListBean;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailsActivity extends TitleBarActivity implements
    BaseListLoadMoreView.LoadListener {

  @BindView(R.id.et_comment)
  public EditText etComment;
  @BindView(R.id.bt_send)
  public AppCompatButton btSend;
  @BindView(R.id.constraintLayout)
  public ConstraintLayout constraintLayout;
  public int replyToId;//被回复的评论id，为0时表示直接评论动态
  public String dynamicId;//动态id

  public DynamicCommentListView commentListView;
  public View zanHeaderView;
  public ImageView ivHead1, ivHead2, ivHead3;
  public TextView tvZanCount;
  public DynamicListView dynamicListView;
  public RecyclerView headerRecyclerView;

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_dynamic_details;
  }

  @Override
  public String getTitleText() {
    return "详情";
  }

  /**
   * The list fills the space from the top of the parent down to the comment box, ending 1dp above
   * it. MATCH_CONSTRAINT lets those two constraints decide its height.
   */
  private void initCommentList() {
    commentListView = new DynamicCommentListView(context, this);
    ConstraintLayout.LayoutParams params = new ConstraintLayout
        .LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
    params.bottomToTop = R.id.et_comment;
    params.bottomMargin = DensityUtils.dp2px(1);
    constraintLayout.addView(commentListView, params);
    // Tapping a comment switches the input into reply mode. The next send carries this comment's
    // id as the parent, and the hint names its author.
    commentListView.getAdapter().setOnItemClickListener((adapter, view, i) -> {
      DynamicCommentListBean bean =
          commentListView.getAdapter().getItem(i);
      replyToId = bean.getId();
      etComment.setHint("回复" + bean.getUid_name() + ":");
      etComment.requestFocus();
      KeyboardUtils.showSoftInput(this);
    });

    // headerRecyclerView must already be set by initDynamicList, which places the post above the
    // like header.
    commentListView.getAdapter().addHeaderView(headerRecyclerView);

    zanHeaderView = View.inflate(context, R.layout.view_find_comment_list_header, null);
    ivHead1 = zanHeaderView.findViewById(R.id.iv_head1);
    ivHead2 = zanHeaderView.findViewById(R.id.iv_head2);
    ivHead3 = zanHeaderView.findViewById(R.id.iv_head3);
    tvZanCount = zanHeaderView.findViewById(R.id.tv_count);

    // Tapping anywhere on the like header opens the liker list for this post.
    zanHeaderView.setOnClickListener(v -> {
      navigateTo(ZanListActivity.class, dynamicId);
    });
    commentListView.getAdapter().addHeaderView(zanHeaderView);
  }

  private void initDynamicList() {
    // No LoadListener is given because this list never loads by itself; onLoad sets its single row
    // directly.
    dynamicListView = new DynamicListView(context, null);
    headerRecyclerView = dynamicListView.getRecyclerView();
    // The DynamicListView is emptied so that the RecyclerView taken from it has no parent and can
    // be added as a header of the comment list.
    dynamicListView.removeAllViews();
    // Load-more and item clicks are switched off, so the single post row neither pages nor reopens
    // this screen.
    dynamicListView.getAdapter().setEnableLoadMore(false);
    dynamicListView.getAdapter().setOnLoadMoreListener(null);
    dynamicListView.getAdapter().setOnItemClickListener(null);
  }

  @Override
  public void initData() {
    // The intent value is the post id, as passed by DynamicListView and DynamicMsgActivity.
    dynamicId = getIntentType();

    // The cursor stays hidden until the box is tapped, and onTouchOutsideEditText hides it again.
    etComment.setCursorVisible(false);
    etComment.clearFocus();
    etComment.setOnClickListener(v -> etComment.setCursorVisible(true));

    initDynamicList();
    initCommentList();

    // The first load starts only after both lists and both headers exist.
    commentListView.autoRefresh();
  }

  @Override
  public void onTouchOutsideEditText() {
    super.onTouchOutsideEditText();
    KeyboardUtils.hideSoftInput(this);
    etComment.setText("");
    etComment.setHint("说点什么...");
    replyToId = 0;
    etComment.setCursorVisible(false);
  }

  @Override
  public View getExtraFocusView() {
    return btSend;
  }

  @OnClick(R.id.bt_send)
  public void onViewClicked() {
    // Blank or whitespace-only input sends nothing.
    String content = etComment.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      return;
    }
    // For example, replyToId 15 sends "15" as the parent id, while 0 sends null, which makes a
    // direct comment on the post.
    String parentCommentId =
        replyToId == 0 ? null : Integer.toString(replyToId); // 如果要回复的评论ID为0，设置为null
    showLoading(true);
    ServiceHolder.get()
        .addComment(content, dynamicId, parentCommentId)
        .compose(ResponseTransformers.unwrapResponse())
        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
        .as(AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(commentInfo -> {
          // The returned comment is given the current user's nickname and avatar from the session
          // before it is shown.
          commentInfo.setUid_name(UserSession.getInstance().getLoginBean().getNickname());
          commentInfo.setUid_header_url(UserSession.getInstance().getLoginBean().getHeader_url());
          // addData appends, so the new comment lands at the end. The smooth scroll, posted 100 ms
          // later, targets the last adapter position to bring it into view.
          commentListView.getAdapter().addData(commentInfo);
          showLoading(false);
          onTouchOutsideEditText();
          commentListView.getRecyclerView()
              .postDelayed(() -> commentListView.getRecyclerView()
                  .smoothScrollToPosition(commentListView.getAdapter().getItemCount() - 1), 100);
        }, throwable -> {
          // Both outcomes hide loading and reset the input, so reply mode never outlives a send
          // attempt; a failed comment's text is put back.
          commentListView.onRequestFinished();
          showLoading(false);
          onTouchOutsideEditText();
          etComment.setText(content);
        });
  }

  /**
   * Hides the like header when nobody has liked the post; otherwise it shows the count and up to
   * three avatars. With two likers the text reads 等2人点赞, heads 1 and 2 are loaded and head 3 stays
   * gone. With five likers the loop stops at the third avatar.
   */
  private void showZanAvatars(List<DynamicCommentPageBean.ZanBean.DataBeanX> zan) {
    if (zan == null || zan.size() == 0) {
      zanHeaderView.setVisibility(View.GONE);
    } else {//头像，人数
      zanHeaderView.setVisibility(View.VISIBLE);
      tvZanCount.setText("" + "等" + zan.size() + "人点赞");
      // The second and third avatars show only when there are likers for them.
      ivHead2.setVisibility(View.GONE);
      ivHead3.setVisibility(View.GONE);
      for (int i = 0; i < zan.size(); i++) {
        DynamicCommentPageBean.ZanBean.DataBeanX dataBean = zan.get(i);
        if (i == 0) {
          ivHead1.setVisibility(View.VISIBLE);
          ImageLoaderHelper
              .loadPortrait(context, ivHead1, dataBean.getHeader_url());
        } else if (i == 1) {
          ivHead2.setVisibility(View.VISIBLE);
          ImageLoaderHelper
              .loadPortrait(context, ivHead2, dataBean.getHeader_url());
        } else if (i == 2) {
          ivHead3.setVisibility(View.VISIBLE);
          ImageLoaderHelper
              .loadPortrait(context, ivHead3, dataBean.getHeader_url());
          // The break ends the loop after the third avatar, so further likers appear only in the
          // count.
          break;
        }
      }
    }
  }

  @Override
  public void onLoad() {
    // The comment list's pageIndex selects the page. The response carries the post, its likes and
    // one page of comments.
    ServiceHolder
        .get()
        .getDynamicDetail(dynamicId, commentListView.pageIndex)
        .compose(ResponseTransformers.unwrapResponse())
        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
        .map(bean -> {
          // Only the first page replaces the post row and the like header; later pages only add
          // comments.
          if (commentListView.pageIndex == 1) {
            List<DynamicListBean> dynamics = new ArrayList<>();
            dynamics.add(bean.getComment());
            LogUtils.d(bean.getComment());
            dynamicListView.getAdapter().setNewData(dynamics);
            showZanAvatars(bean.getZan().getData());
          }
          // setPageData runs inside map, so the page reaches the list before subscribe is called.
          // That leaves the success callback with nothing to do.
          commentListView.setPageData(bean.getCom().getData(), bean.getCom().getLast_page());
          return bean.getCom().getData();
        }).as(AutoDispose.autoDisposable(
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(list -> {
        }, throwable -> {
          // On error, the list is told the request has ended.
          commentListView.onRequestFinished();
        });
  }
}
