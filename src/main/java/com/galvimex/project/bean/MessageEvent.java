/*
 * Both constructors set message. The one-argument form leaves data null, so receivers must allow
 * for that.
 */
package com.galvimex.project.bean;

/**
 * EventBus event: message names what happened, data is optional text (a dialog's content, for
 * example) and may be null.
 */
public class MessageEvent {
    public String message;
    public String data;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, String data) {
        this.message = message;
        this.data = data;
    }
}
