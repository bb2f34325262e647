/*
 * Holds a single text field, content, read through getContent.
 */
package com.galvimex.project.bean;

/**
 * The "about us" text, {content}.
 */
public class AboutUsBean {
    public String content;

    public String getContent() {
        return content;
    }
}
