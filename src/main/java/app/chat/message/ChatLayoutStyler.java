/*
 * Sets the chat screen's message look through the layout's MessageLayoutUI: a fixed default avatar
 * at 40 by 40 with radius 50, no sender names on either side, 14-size body text (white on the
 * right, black on the left), gray 12-size time stamps on a transparent bubble, and a colored
 * bubble and text color for tips messages.
 */
package app.chat.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.galvimex.project.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;

public class ChatLayoutStyler {

    public static void applyStyle(Context context, ChatLayout layout) {
        final MessageLayoutUI messageLayout = layout.getMessageLayout();
        messageLayout.setAvatar(R.drawable.ic_head_portrait);
        messageLayout.setAvatarRadius(50);
        messageLayout.setAvatarSize(new int[]{40, 40});
        messageLayout.setRightNameVisibility(View.GONE);
        messageLayout.setLeftNameVisibility(View.GONE);
        messageLayout.setChatContextFontSize(14);
        messageLayout.setRightChatContentFontColor(Color.WHITE);
        messageLayout.setLeftChatContentFontColor(Color.BLACK);
        messageLayout.setChatTimeBubble(null);

        messageLayout.setChatTimeFontSize(12);
        messageLayout.setChatTimeFontColor(Color.parseColor("#999999"));
        // The transparent bubble set here is the one that stays, since it comes after the earlier
        // null.
        messageLayout.setChatTimeBubble(new ColorDrawable(Color.TRANSPARENT));

        messageLayout.setTipsMessageBubble (new ColorDrawable(0xA020F000));
        messageLayout.setTipsMessageFontSize(12);

        messageLayout.setTipsMessageFontColor(0x7CFC0000);

        layout.getInputLayout();
    }
}
