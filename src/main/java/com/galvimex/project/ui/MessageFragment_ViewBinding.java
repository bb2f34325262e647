package com.galvimex.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.project.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  public MessageFragment target;

  public View viewLlVisitor;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.conversationListLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationListLayout'", ConversationListLayout.class);
    target.tvVisitorNumnum = Utils.findRequiredViewAsType(source, R.id.tv_visitor_numnum, "field 'tvVisitorNumnum'", TextView.class);
    target.ivVisitor1 = Utils.findRequiredViewAsType(source, R.id.iv_visitor1, "field 'ivVisitor1'", ImageView.class);
    target.ivVisitor2 = Utils.findRequiredViewAsType(source, R.id.iv_visitor2, "field 'ivVisitor2'", ImageView.class);
    target.ivVisitor3 = Utils.findRequiredViewAsType(source, R.id.iv_visitor3, "field 'ivVisitor3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_visitor, "field 'llVisitor' and method 'onViewClicked'");
    target.llVisitor = Utils.castView(view, R.id.ll_visitor, "field 'llVisitor'", LinearLayout.class);
    viewLlVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationListLayout = null;
    target.tvVisitorNumnum = null;
    target.ivVisitor1 = null;
    target.ivVisitor2 = null;
    target.ivVisitor3 = null;
    target.llVisitor = null;

    viewLlVisitor.setOnClickListener(null);
    viewLlVisitor = null;
  }
}
