// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The input bar. init() builds a text field and a send button, unless a subclass has already put its
 * own views into the m* fields, and then listens to the buttons. Send turns the text into a message
 * for the MessageHandler.
 */
public class InputLayout extends LinearLayout implements View.OnClickListener {
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    protected View mInputMoreView;
    protected View mSendAudioButton;
    protected View mAudioInputSwitchButton;
    protected View mEmojiInputButton;
    protected View mMoreInputButton;
    protected View mSendTextButton;
    protected EditText mTextInput;
    private MessageHandler mMessageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        if (mTextInput == null) {
            setGravity(Gravity.CENTER_VERTICAL);
            mTextInput = new EditText(getContext());
            addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            Button send = new Button(getContext());
            send.setText("发送");
            addView(send);
            mSendTextButton = send;
        }
        for (View button : new View[]{mAudioInputSwitchButton, mEmojiInputButton, mMoreInputButton, mSendTextButton}) {
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
    }

    /** Send sends the typed text; more shows or hides the more panel. The kit has no voice or emoji input. */
    @Override
    public void onClick(View v) {
        if (v == mSendTextButton) {
            String text = mTextInput.getText().toString().trim();
            if (!text.isEmpty()) {
                mTextInput.setText("");
                sendMessage(MessageInfo.buildTextMessage(text));
            }
        } else if (v == mMoreInputButton && mInputMoreView != null) {
            mInputMoreView.setVisibility(mInputMoreView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    protected void sendMessage(MessageInfo msg) {
        if (mMessageHandler != null) {
            mMessageHandler.sendMessage(msg);
        }
    }
}
