/*
 * Voice-message row that reuses ImageMessageHolder unchanged, so a voice message renders exactly
 * like an image one, as summary text in the bubble.
 */
package app.chat.message;

import android.content.Context;
import android.view.View;

/**
 * Holder for voice messages. The IM layer hands over no voice data either, so the bubble shows
 * the message's summary the same way as an image message.
 */
public class AudioMessageHolder extends ImageMessageHolder {

    public AudioMessageHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
