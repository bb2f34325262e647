/*
 * Chat layout that attaches its own message adapter and lets the owner supply a replacement input
 * bar. initDefault runs the parent setup first and then swaps in the custom adapter.
 * getInputLayout returns the injected input layout once setInputLayout has been called, and
 * otherwise the parent's own.
 */
package com.galvimex.project.ui.im;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import app.chat.message.CustomMessageAdapter;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

public class CustomChatLayout extends ChatLayout {

    /**
     * Kept from whichever constructor ran so initDefault can build the adapter with it.
     */
    public Context context;
    public InputLayout inputLayout;

    public CustomChatLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CustomChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public InputLayout getInputLayout() {
        // A null field means nothing has been injected, so callers get the parent's input layout.
        return inputLayout == null ? super.getInputLayout() : inputLayout;
    }

    @Override
    public void initDefault() {
        super.initDefault();
        // Set after the parent setup so this adapter is the one left attached to the message
        // layout.
        mAdapter = new CustomMessageAdapter(context);
        getMessageLayout().setAdapter(mAdapter);
    }

    public void setInputLayout(InputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }
}
