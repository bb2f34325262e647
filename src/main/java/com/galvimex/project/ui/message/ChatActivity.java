/*
 * Runs a chat screen built on the IM UI kit's chat layout. initData reads the ChatInfo extra,
 * restyles the layout, swaps in a custom input bar and wires the title bar, menu and message
 * clicks. Every outgoing message is first checked with the server, and it is handed to
 * chatLayout.sendMessage only when the reply allows it. For ordinary partners, when the session
 * status is not 1, a profile card with an exchange-WeChat action is inserted above the message
 * list. Each request unwraps the response, applies the scheduler provider and is disposed at
 * ON_DESTROY, and all of them read chatInfo, which initData sets.
 */
package com.galvimex.project.ui.message;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.http.ServiceHolder;
import app.http.error.ErrorHandler;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.chat.message.ChatLayoutStyler;
import app.popup.DeleteDialog;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.UserSession;

import com.galvimex.project.R;
import com.galvimex.project.app.App;
import com.galvimex.project.base.BaseActivity;
import com.galvimex.project.bean.UserinfoDetailBean;
import com.galvimex.project.http.exception.ApiException;
import com.galvimex.project.ui.UserInfoActivity;
import com.galvimex.project.ui.dynamic.ReportActivity;
import com.galvimex.project.ui.im.CustomChatLayout;
import com.galvimex.project.ui.im.CustomInputLayout;
import com.galvimex.project.ui.popupwindow.WriteWeChatPopup;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

/**
 * 聊天
 *
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Filled by ChatActivity_ViewBinding.
   */
  @BindView(R.id.chat_layout) public CustomChatLayout chatLayout;
  /**
   * Taken from chatLayout in initData.
   */
  public TitleBarLayout titleBar;
  public ChatInfo chatInfo;
  /**
   * Created on the first tap of the right title icon and reused after that.
   */
  public DeleteDialog menu;

  /**
   * Created the first time the server answers NO_WECHAT and reused for later failures.
   */
  public WriteWeChatPopup writeWeChatPopup;

  /**
   * Shields the chat partner, passing 1 as the second argument. Success passes a confirmation text
   * to ToastUtils.showShort, and errors are ignored. The subscription ends at ON_DESTROY.
   */
  private void blockUser() {
    ServiceHolder.get().addBlacklist(String.valueOf(chatInfo.getId()), 1)
        .compose(ResponseTransformers.unwrapResponse())
        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ChatActivity.this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(bean -> ToastUtils.showShort("屏蔽成功"), error -> {
        });
  }

  /**
   * 换微信
   */
  public View exchangeWechatView;
  /**
   * These children of the profile card are found each time showUserCard inflates it, and the text
   * fields are filled once the user detail arrives.
   */
  public ImageView headImage;
  public TextView nicknameText;
  public TextView userInfoText;
  public ImageView wechatImage;
  public TextView wechatText;


  /**
   * Inflates the card, places it below the notice layout, re-anchors the message list between the
   * card and the input bar so the two don't overlap, and then loads the partner's profile.
   */
  private void showUserCard() {
    exchangeWechatView =
        View.inflate(context, R.layout.view_exchange_wechat, null);
    headImage = exchangeWechatView.findViewById(R.id.iv_head);
    nicknameText = exchangeWechatView.findViewById(R.id.tv_nickname);
    userInfoText = exchangeWechatView.findViewById(R.id.tv_user_info);
    wechatImage = exchangeWechatView.findViewById(R.id.iv_wechat);
    wechatText = exchangeWechatView.findViewById(R.id.tv_wechat);
    // All three clicks reach this activity's onClick, which dispatches by view id.
    wechatImage.setOnClickListener(this);
    wechatText.setOnClickListener(this);
    headImage.setOnClickListener(this);
    ViewGroup messageLayout = chatLayout.getMessageLayout();
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // The cast below requires the message layout's parent to be a RelativeLayout, or it throws.
    params.addRule(RelativeLayout.BELOW, chatLayout.getNoticeLayout().getId());
    // Margins are given in dp and converted for the screen density; for example, at density 3.0
    // the 16dp side margins become 48px.
    params.leftMargin = ConvertUtils.dp2px(16);
    params.rightMargin = ConvertUtils.dp2px(16);
    params.topMargin = ConvertUtils.dp2px(10);
    // fixed id so the message list can be placed below the card
    exchangeWechatView.setId(2147482636);
    ((RelativeLayout) messageLayout.getParent()).addView(exchangeWechatView, params);
    // The existing params are changed in place, so earlier rules are kept, and setLayoutParams is
    // called again so the new rules take effect on the next layout pass.
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) messageLayout.getLayoutParams();
    lp.addRule(RelativeLayout.ABOVE, chatLayout.getInputLayout().getId());
    lp.addRule(RelativeLayout.BELOW, exchangeWechatView.getId());
    messageLayout.setLayoutParams(lp);

    // The views are filled inside map, after applySchedulers. subscribe does nothing, and errors
    // are swallowed, so on failure the card keeps its layout defaults.
    ServiceHolder.get().
        getUserDetail(chatInfo.getId())
        .compose(ResponseTransformers.unwrapResponse())
        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
        .map(bean -> {
          UserinfoDetailBean.UserInfoBean userInfo = bean.getUser_info();
          nicknameText.setText(userInfo.getNickname());
          // For example, age 28, income X, height 170 and city Y give "28岁/X/170cm/Y".
          userInfoText.setText(userInfo.getAge() + "岁/" + userInfo.getAnnual_income() + "/" + userInfo.getHeight()
              + "cm/" + userInfo.getCity());
          ImageLoaderHelper.
              loadPortrait(context, headImage, userInfo.getHeader_url());
          return bean;
        }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(bean -> {

        }, error -> {
        });
  }

  @Override
  public void onClick(View view) {
    // Ids other than these three are ignored.
    switch (view.getId()) {
      case R.id.iv_wechat:
      case R.id.tv_wechat:
        MobclickAgent.onEvent(App.context, "chat_exchange_wechat");
        exchangeWechat();
        break;
      case R.id.iv_head:
        // Opens the partner's profile, passing chatInfo's id.
        navigateTo(UserInfoActivity.class, chatInfo.getId());
        break;
    }
  }

  private void exchangeWechat() {
    // Loading is hidden on both the success path and the error path.
    showLoading(true);
    ServiceHolder.get()
        .exchangeWeChat(chatInfo.getId(), "1")
        .compose(ResponseTransformers.unwrapResponse())
        .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ChatActivity.this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(bean -> {
          showLoading(false);
          ToastUtils.showShort("交换微信申请已发送给对方，对方同意后，您可以在消息中心查看");
        }, error -> {
          showLoading(false);
          // Only an ApiException with code NO_WECHAT gets a reaction, a popup for entering one's
          // own WeChat; other errors only hide loading.
          if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            if (apiException.getCode() == ErrorHandler.NO_WECHAT) {
              if (writeWeChatPopup == null) {
                // The callback dismisses the popup and calls exchangeWechat again, so a repeated
                // NO_WECHAT answer shows the popup again.
                writeWeChatPopup = new WriteWeChatPopup(context, weChat -> {
                  writeWeChatPopup.dismiss();
                  exchangeWechat();
                });
              }
              writeWeChatPopup.showPopupWindow();
            }
          }
        });
  }

  @Override
  public void initData() {
    // The extras must hold a Serializable ChatInfo under "chatInfo". Without extras, getExtras
    // returns null and this line throws.
    chatInfo = (ChatInfo) getIntent().getExtras().getSerializable("chatInfo");
    ChatLayoutStyler.applyStyle(context, chatLayout);
    chatLayout.setChatInfo(chatInfo);
    // This must run while the kit's own input layout is still attached, because its id, params and
    // parent are read from it.
    replaceInputLayout();
    chatLayout.initDefault();
    titleBar = chatLayout.getTitleBar();
    chatLayout.getChildAt(0).setBackgroundResource(R.color.background);
    int color = ContextCompat.getColor(context, R.color.background);
    chatLayout.getMessageLayout().setBackgroundColor(color);
    chatLayout.getInputLayout().setBackgroundColor(color);
    ViewGroup viewGroup = (ViewGroup) titleBar.getLeftTitle().getParent();
    viewGroup.setBackgroundColor(color);
    titleBar.getLeftTitle().setTextColor(Color.WHITE);
    titleBar.setBackgroundColor(color);
    ViewGroup titleGroup = (ViewGroup) titleBar.getChildAt(0);
    // The last child of the title bar's first child group is removed. An empty group would make
    // the index -1 and throw.
    titleGroup.removeViewAt(titleGroup.getChildCount() - 1);
    titleBar.setLeftIcon(R.drawable.ic_back3);
    titleBar.setRightIcon(R.drawable.ic_chat_menu);

    // The admin conversation is read-only: the input bar and the right menu icon are hidden.
    if (TextUtils.equals(chatInfo.getId(), "admin")) {
      titleBar.setTitle("系统消息", ITitleBarLayout.POSITION.MIDDLE);
      chatLayout.getInputLayout().setVisibility(View.GONE);
      titleBar.getRightIcon().setVisibility(View.GONE);
    }

    // The card appears only when the id is neither "admin" nor "1" and the session status is not
    // 1. For example, id "1" never shows a card.
    if ((!chatInfo.getId().equals("admin") && !chatInfo.getId()
        .equals("1")) && (UserSession.getInstance().getStatus() != 1)) {
      showUserCard();
    }

    chatLayout.getInputLayout().setMessageHandler(new InputLayout.MessageHandler() {
      @Override
      public void sendMessage(MessageInfo messageInfo) {
        // A null message, or one already marked as sending, is dropped, so the same message is not
        // submitted twice.
        if (messageInfo == null) {
          return;
        }
        if (messageInfo.getStatus() == MessageInfo.MSG_STATUS_SENDING) {
          return;
        }
        String text;
        // The server check receives a summary: the real text for text messages, and a fixed label
        // for each media type. Element 0 of a text message is cast to TIMTextElem.
        switch (messageInfo.getMsgType()) {
          case MessageInfo.MSG_TYPE_TEXT:
            //会话界面发送一条文本消息
            TIMTextElem textElem = (TIMTextElem) messageInfo.getTIMMessage().getElement(0);
            if (textElem != null) {
              text = textElem.getText();
            } else {
              text = "消息";
            }
            break;
          case MessageInfo.MSG_TYPE_IMAGE:
            text = "图片";
            break;
          case MessageInfo.MSG_TYPE_AUDIO:
            text = "语音";
            break;
          case MessageInfo.MSG_TYPE_VIDEO:
            text = "视频";
            break;
          default:
            text = "消息";
        }
        ServiceHolder.get()
            .sendMessageCheck(ChatActivity.this.chatInfo.getId(),
                text)
            .compose(ResponseTransformers.unwrapResponse())
            .compose(DefaultSchedulerProvider.getInstance().applySchedulers())
            .flatMap(bean -> {
              if (bean.getIs_send() == 1) {
                chatLayout.sendMessage(messageInfo, false);
                return Observable.just(bean);
              } else {
                return Observable.error(ErrorHandler.toApiException(new ApiException(-1012, "今日的聊天次数已用完，升级成为VIP会员，突破限制，开启无限畅聊")));
              }
            })
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ChatActivity.this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(bean -> {

            }, error -> {

            });
      }
    });

    titleBar.setOnLeftClickListener(view -> finish());
    // Only C2C conversations get the report/block menu on the right icon.
    if (chatInfo.getType() == TIMConversationType.C2C) {
      titleBar.setOnRightClickListener(view -> {
        if (menu == null) {
          menu = new DeleteDialog(context);
          menu.setButton(R.id.bt_delete, "举报", view1 -> {
            menu.dismiss();
            navigateTo(ReportActivity.class, chatInfo.getId() + "");
          }).setButton(R.id.bt_add_black, "拉黑", view1 -> {
            menu.dismiss();
            blockUser();
          });
        }
        menu.showPopupWindow();
      });
    }

    chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
      @Override
      public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        // The menu is given the list position minus one; for example, a long press reported at 5
        // opens the menu for index 4.
        chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
      }

      @Override
      public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
        // Ignores messages without an IM message and the user's own avatar. Any other avatar opens
        // chatInfo's profile, not the sender's.
        if (messageInfo == null || messageInfo.getTIMMessage() == null) {
          return;
        }
        if (TextUtils.equals(messageInfo.getFromUser(), UserSession.getInstance().getUid())) {
          return;
        }
        navigateTo(UserInfoActivity.class, chatInfo.getId());
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_chat;
  }

  @Override
  public void onDestroy() {
    // Adds nothing of its own; the requests end on their own at ON_DESTROY through AutoDispose.
    super.onDestroy();
  }

  /**
   * The CustomInputLayout takes over the old id and layout params, so rules that refer to that id,
   * such as ABOVE in showUserCard, still resolve. After setInputLayout, every later getInputLayout
   * call returns the custom layout.
   */
  private void replaceInputLayout() {
    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) chatLayout.getInputLayout().getLayoutParams();
    RelativeLayout parent = ((RelativeLayout) chatLayout.getInputLayout().getParent());
    //替换成自己InputLayout
    CustomInputLayout layout = new CustomInputLayout(context);
    layout.setId(chatLayout.getInputLayout().getId());
    parent.removeView(chatLayout.getInputLayout());
    parent.addView(layout, params);
    chatLayout.setInputLayout(layout);
  }
}
