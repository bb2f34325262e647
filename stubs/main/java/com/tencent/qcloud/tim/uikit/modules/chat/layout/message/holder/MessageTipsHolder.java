// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** A centred line of text (the message's extra) in the item's first TextView, added if it has none. */
public class MessageTipsHolder extends MessageBaseHolder {
    private final TextView tipsView;

    public MessageTipsHolder(View itemView) {
        super(itemView);
        TextView found = firstText(itemView);
        if (found == null && itemView instanceof ViewGroup) {
            found = new TextView(itemView.getContext());
            ((ViewGroup) itemView).addView(found);
        }
        tipsView = found;
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        if (tipsView == null) {
            return;
        }
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setText(msg.getExtra() == null ? "" : msg.getExtra().toString());
        Drawable bubble = properties.getTipsMessageBubble();
        if (bubble != null) {
            // One drawable can back only one view, so each row gets its own copy.
            tipsView.setBackground(bubble.getConstantState() != null ? bubble.getConstantState().newDrawable() : bubble);
        }
        if (properties.getTipsMessageFontSize() != 0) {
            tipsView.setTextSize(properties.getTipsMessageFontSize());
        }
        if (properties.getTipsMessageFontColor() != 0) {
            tipsView.setTextColor(properties.getTipsMessageFontColor());
        }
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
