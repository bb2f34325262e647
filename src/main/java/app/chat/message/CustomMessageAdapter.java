/*
 * Builds the RecyclerView holders for the chat message list. The adapter keeps the context it was
 * given and hands every onCreateViewHolder call to HolderFactory, which picks a holder class from
 * the view type. The factory inflates rows with TUIKit's application context, and passes the
 * adapter's context on to the text, image and audio holders it builds. Each holder it returns,
 * apart from the header, is linked back to the adapter first.
 */
package app.chat.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.project.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageHeaderHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTipsHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * chat页面消息列表适配器
 */
public class CustomMessageAdapter extends MessageListAdapter {

    /**
     * Passed to every content holder the factory builds; layouts are not inflated with it.
     */
    public final Context context;

    public CustomMessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return HolderFactory.createViewHolder(parent, this, viewType,context);
    }

    public static class HolderFactory {

        /**
         * View type -99 gives a header holder and 256 or above gives a tips holder. 0, 32, 64, 112
         * and 48 map to content holders. Any other type below 256 (file, location, custom) gets the
         * text holder.
         */
        public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, RecyclerView.Adapter adapter, int viewType,Context context) {

            MessageBaseHolder viewHolder = null;
            // The header row returns at once with its own layout and never reaches the content
            // layout or setAdapter below.
            if (viewType == -99) {
                View rootView = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.message_adapter_content_header, parent, false);
                viewHolder = new MessageHeaderHolder(rootView);
                return viewHolder;
            }
            // The method does not return here. As long as no case label is at or above
            // MSG_TYPE_TIPS, a tips type reaches the default branch, whose guard fails, so this
            // tips holder is the one returned.
            if (viewType >= MessageInfo.MSG_TYPE_TIPS) {
                View contentChild = inflate(parent, R.layout.message_adapter_item_empty);
                viewHolder = new MessageTipsHolder(contentChild);
            }

            View contentChild = inflate(parent, R.layout.custom_message_adapter_item_content);
            // 按消息类型创建对应的holder
            switch (viewType) {
                case MessageInfo.MSG_TYPE_TEXT:
                    viewHolder = new TextMessageHolder(contentChild, context);
                    break;
                case MessageInfo.MSG_TYPE_IMAGE:
                case MessageInfo.MSG_TYPE_VIDEO:
                case 112:
                    viewHolder = new ImageMessageHolder(contentChild, context);
                    break;
                case MessageInfo.MSG_TYPE_AUDIO:
                    viewHolder = new AudioMessageHolder(contentChild, context);
                    break;
                // The guard keeps a tips holder chosen above from being replaced by a text holder.
                default:
                    if (viewType < MessageInfo.MSG_TYPE_TIPS) {
                        viewHolder = new TextMessageHolder(contentChild, context);
                    }
            }

            // setAdapter runs for tips holders as well as content holders, but not for the header
            // returned early.
            if (viewHolder != null) {
                viewHolder.setAdapter(adapter);
            }

            return viewHolder;

        }

        /**
         * Inflates with parent so layout params resolve, but without attaching, since RecyclerView
         * adds row views itself.
         */
        private static View inflate(ViewGroup parent, int layout) {
            return LayoutInflater.from(TUIKit.getAppContext()).inflate(layout, parent, false);
        }

    }
}
