// Stands in for TUIKit 4.x (Tencent IM UI kit): keeps its data in memory in this process.
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.TextView;

public class FaceManager {
    /** The in-memory kit has no emoji pictures, so the text is shown as it is. */
    public static void handlerEmojiText(TextView textView, String content) {
        textView.setText(content);
    }
}
