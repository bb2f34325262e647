/*
 * Shows a text message inside a chat row. It takes the text view from its layout, then sets the
 * text, size and colour for each message from the base class's properties object.
 */
package app.chat.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvimex.project.R;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class TextMessageHolder extends CustomMessageHolder {

    public TextView contentView;

    public TextMessageHolder(View itemView, Context context) {
        super(itemView,context);
    }

    @Override
    public void initVariableViews() {
        contentView = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {

        contentView.setVisibility(View.VISIBLE);

        TIMMessage timMessage = msg.getTIMMessage();
        TIMTextElem timTextElem = null;

        // Only the first element of the message is checked. Text is set only when that element is
        // a text element, and it goes through FaceManager.handlerEmojiText instead of setText.
        if(timMessage.getElement(0) instanceof TIMTextElem){//TIMTextElem文本消息
            timTextElem = (TIMTextElem) timMessage.getElement(0);
            FaceManager.handlerEmojiText(contentView, timTextElem.getText());
        }

        // A size or colour of 0 counts as unset, so the view is left as it is. Sent messages use
        // the right-side colour and received ones use the left.
        if (properties.getChatContextFontSize() != 0) {
            contentView.setTextSize(properties.getChatContextFontSize());
        }

        if (msg.isSelf()) {
            if (properties.getRightChatContentFontColor() != 0) {
                contentView.setTextColor(properties.getRightChatContentFontColor());
            }
        } else {
            if (properties.getLeftChatContentFontColor() != 0) {
                contentView.setTextColor(properties.getLeftChatContentFontColor());
            }
        }


    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

}
