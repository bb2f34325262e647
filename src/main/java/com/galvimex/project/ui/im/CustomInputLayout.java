/*
 * Input bar that inflates its own layout and points the parent's input fields at its views before
 * the parent initialises. init first clears any existing children and inflates im_chat_input_view.
 * It then assigns each m* field from a view id and calls super.init() last. A click on the voice
 * switch first asks for microphone permission, and every click then goes on to the parent's
 * handling.
 */
package com.galvimex.project.ui.im;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.galvimex.project.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import java.util.List;

public class CustomInputLayout extends InputLayout {

    public CustomInputLayout(Context context) {
        super(context);
    }

    public CustomInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        // Drops any views already added, so only the freshly inflated layout remains.
        removeAllViews();
        inflate(getContext(), R.layout.im_chat_input_view, this);
        mInputMoreView = findViewById(R.id.more_groups);
        mSendAudioButton = findViewById(R.id.chat_voice_input);
        mAudioInputSwitchButton = findViewById(R.id.voice_input_switch);
        mEmojiInputButton = findViewById(R.id.face_btn);
        mMoreInputButton = findViewById(R.id.more_btn);
        mSendTextButton = findViewById(R.id.send_btn);
        mTextInput = findViewById(R.id.chat_message_input);
        // Runs last so the parent's setup sees the fields assigned above rather than its own
        // defaults.
        super.init();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.voice_input_switch) {
            // Casts the context to Activity, so this layout must be hosted directly in an Activity
            // or a ClassCastException is thrown here.
            XXPermissions.with((Activity) getContext())
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                        }
                    });
        }
        // Reached for every click, including the voice switch, without waiting for the permission
        // result.
        super.onClick(v);
    }
}
