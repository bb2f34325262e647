package app.chat.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvimex.project.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Holder for voice messages. The IM layer hands over no voice data, only the message's summary
 * (its extra), so that is what the bubble shows.
 */
public class AudioMessageHolder extends CustomMessageHolder {

    public TextView contentView;

    public AudioMessageHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initVariableViews() {
        contentView = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        contentView.setText(msg.getExtra() == null ? "" : msg.getExtra().toString());
        int color = msg.isSelf() ? properties.getRightChatContentFontColor() : properties.getLeftChatContentFontColor();
        if (color != 0) {
            contentView.setTextColor(color);
        }
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }
}
