// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The message list's look. The settings are shared: every message holder reads them from Properties. */
public class MessageLayoutUI extends RecyclerView {
    protected final Properties properties = Properties.getInstance();

    public MessageLayoutUI(Context context) {
        this(context, null);
    }

    public MessageLayoutUI(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This stub only stores the avatar, name-visibility and chat-time settings, and none of the
     * holders shown here reads them, so they change nothing on screen; in TUIKit the message
     * holders apply them to the avatar, the sender's name and the time line.
     */
    public void setAvatar(int resId) {
        properties.avatar = resId;
    }

    public void setAvatarRadius(int radius) {
        properties.avatarRadius = radius;
    }

    public void setAvatarSize(int[] size) {
        properties.avatarSize = size;
    }

    public void setRightNameVisibility(int visibility) {
        properties.rightNameVisibility = visibility;
    }

    public void setLeftNameVisibility(int visibility) {
        properties.leftNameVisibility = visibility;
    }

    public void setChatContextFontSize(int size) {
        properties.chatContextFontSize = size;
    }

    public void setRightChatContentFontColor(int color) {
        properties.rightChatContentFontColor = color;
    }

    public void setLeftChatContentFontColor(int color) {
        properties.leftChatContentFontColor = color;
    }

    public void setChatTimeBubble(Drawable bubble) {
        properties.chatTimeBubble = bubble;
    }

    public void setChatTimeFontSize(int size) {
        properties.chatTimeFontSize = size;
    }

    public void setChatTimeFontColor(int color) {
        properties.chatTimeFontColor = color;
    }

    public void setTipsMessageBubble(Drawable bubble) {
        properties.tipsMessageBubble = bubble;
    }

    public void setTipsMessageFontSize(int size) {
        properties.tipsMessageFontSize = size;
    }

    public void setTipsMessageFontColor(int color) {
        properties.tipsMessageFontColor = color;
    }

    /** Sizes in sp and colours; 0 (or null) means "keep the item layout's own". */
    public static class Properties {
        private static final Properties instance = new Properties();
        int avatar;
        int avatarRadius;
        int[] avatarSize;
        int rightNameVisibility;
        int leftNameVisibility;
        int chatContextFontSize;
        int rightChatContentFontColor;
        int leftChatContentFontColor;
        Drawable chatTimeBubble;
        int chatTimeFontSize;
        int chatTimeFontColor;
        Drawable tipsMessageBubble;
        int tipsMessageFontSize;
        int tipsMessageFontColor;

        public static Properties getInstance() {
            return instance;
        }

        public int getAvatar() {
            return avatar;
        }

        public int getAvatarRadius() {
            return avatarRadius;
        }

        public int[] getAvatarSize() {
            return avatarSize;
        }

        public int getRightNameVisibility() {
            return rightNameVisibility;
        }

        public int getLeftNameVisibility() {
            return leftNameVisibility;
        }

        public int getChatContextFontSize() {
            return chatContextFontSize;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public int getLeftChatContentFontColor() {
            return leftChatContentFontColor;
        }

        public Drawable getChatTimeBubble() {
            return chatTimeBubble;
        }

        public int getChatTimeFontSize() {
            return chatTimeFontSize;
        }

        public int getChatTimeFontColor() {
            return chatTimeFontColor;
        }

        public Drawable getTipsMessageBubble() {
            return tipsMessageBubble;
        }

        public int getTipsMessageFontSize() {
            return tipsMessageFontSize;
        }

        public int getTipsMessageFontColor() {
            return tipsMessageFontColor;
        }
    }
}
