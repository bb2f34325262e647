/*
 * Carries an int max_label and two lists of strings, love_msg and label, each with a plain getter
 * and setter. The class never compares label's size with max_label, so any limit must be applied
 * by the code using it.
 */
package com.galvimex.project.bean;

import java.util.List;

public class LabelInfo {

    public int max_label;
    public List<String> love_msg;
    public List<String> label;

    public int getMax_label() {
        return max_label;
    }

    public List<String> getLove_msg() {
        return love_msg;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setMax_label(int max_label) {
        this.max_label = max_label;
    }

    public void setLove_msg(List<String> love_msg) {
        this.love_msg = love_msg;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }
}
