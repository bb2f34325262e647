/*
 * Builds and fills one chat row for the IM list. The constructor adds the time line and the avatar
 * row to the item view, sizes the avatars from the shared properties, inflates the subclass layout
 * into the message area and lets the subclass find its views. On each bind, layoutViews sets the
 * time line, the side, the avatars and the bubble colour, then hands off to layoutVariableViews.
 * Subclasses supply only the three abstract hooks.
 */
package app.chat.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvimex.project.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;

/**
 * A chat row. Inside the item view (custom_message_adapter_item_content, a vertical LinearLayout)
 * it adds the time line and a row of left avatar, message area and right avatar; the subclass's
 * getVariableLayout() is inflated once into the message area and filled by layoutVariableViews.
 */
public abstract class CustomMessageHolder extends MessageBaseHolder {
    /**
     * Rows at least this far apart (ms) get their own time line.
     */
    public static final long TIME_GAP = 5 * 60 * 1000;

    public final Context context;
    public TextView chatTimeView;
    public ImageView leftIconView;
    public ImageView rightIconView;
    public LinearLayout contentLayout;
    /** The message area; a solid bubble behind it, coloured for own messages and light for received ones. */
    public FrameLayout msgContentFrame;

    public CustomMessageHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // The cast requires the item view to be a ViewGroup; the time line is added first so it
        // sits above the avatar row in the vertical layout.
        ViewGroup root = (ViewGroup) itemView;
        chatTimeView = new TextView(context);
        chatTimeView.setGravity(Gravity.CENTER);
        root.addView(chatTimeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout = new LinearLayout(context);
        root.addView(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Avatar size in dp, as set on MessageLayoutUI; 40 x 40 when unset.
        int[] avatarSize = properties.getAvatarSize() != null ? properties.getAvatarSize() : new int[]{40, 40};
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 40 dp at density 3.0 gives 120 px; at 1.33 it gives 53.2, rounded to 53 rather
        // than truncated.
        int width = Math.round(avatarSize[0] * density);
        int height = Math.round(avatarSize[1] * density);
        leftIconView = new ImageView(context);
        contentLayout.addView(leftIconView, width, height);
        msgContentFrame = new FrameLayout(context);
        contentLayout.addView(msgContentFrame, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightIconView = new ImageView(context);
        contentLayout.addView(rightIconView, width, height);
        // getVariableLayout and initVariableViews run inside this constructor, before a subclass's
        // constructor body and field initializers, so those overrides must not rely on subclass
        // state set there.
        LayoutInflater.from(context).inflate(getVariableLayout(), msgContentFrame, true);
        initVariableViews();
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        // With no adapter or no previous item, the time line always shows.
        MessageInfo previous = mAdapter == null ? null : mAdapter.getItem(position - 1);
        // Example: a previous time of 1,000,000 and this one at 1,299,999 differ by 299,999, under
        // TIME_GAP, so the line is hidden; at 1,300,000 it shows.
        boolean showTime = previous == null || msg.getMsgTime() - previous.getMsgTime() >= TIME_GAP;
        // Holders are recycled, so visibility is set on every bind in both directions.
        chatTimeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        chatTimeView.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMsgTime())));
        Drawable bubble = properties.getChatTimeBubble();
        if (bubble != null) {
            // One drawable can back only one view, so each row gets its own copy.
            chatTimeView.setBackground(bubble.getConstantState() != null ? bubble.getConstantState().newDrawable() : bubble);
        }
        // Zero means unset, and the view keeps whatever size it had, including one from an earlier
        // bind of this recycled holder.
        if (properties.getChatTimeFontSize() != 0) {
            chatTimeView.setTextSize(properties.getChatTimeFontSize());
        }
        if (properties.getChatTimeFontColor() != 0) {
            chatTimeView.setTextColor(properties.getChatTimeFontColor());
        }

        leftIconView.setVisibility(msg.isSelf() ? View.GONE : View.VISIBLE);
        rightIconView.setVisibility(msg.isSelf() ? View.VISIBLE : View.GONE);
        if (properties.getAvatar() != 0) {
            leftIconView.setImageResource(properties.getAvatar());
            rightIconView.setImageResource(properties.getAvatar());
        }
        // END pushes the avatar-and-bubble row to the right for own messages.
        contentLayout.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
        msgContentFrame.setBackgroundColor(msg.isSelf() ? ContextCompat.getColor(context, R.color.colorAccent) : Color.WHITE);
        // The listener captures this bind's position and msg and is replaced on every bind, so a
        // recycled holder never reports an older message.
        View.OnClickListener iconClick = v -> {
            if (mAdapter != null && mAdapter.getOnItemClickListener() != null) {
                mAdapter.getOnItemClickListener().onUserIconClick(v, position, msg);
            }
        };
        leftIconView.setOnClickListener(iconClick);
        rightIconView.setOnClickListener(iconClick);

        // Runs last, so a subclass can override anything set above.
        layoutVariableViews(msg, position);
    }
}
