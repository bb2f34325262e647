// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview) written for this project.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/** Settings collected by the builder and read by the picker view. */
public class PickerOptions {
    public final Context context;
    public final OnOptionsSelectListener optionsSelectListener;
    public int option1, option2;
    public int textSizeContent = 18;
    public int dividerColor = 0xFFd5d5d5;
    public int bgColorWheel = Color.WHITE;
    public int bgColorTitle = 0xFFf5f5f5;
    public int textColorTitle = Color.BLACK;
    public int textColorCancel = 0xFF057dff;
    public int textColorConfirm = 0xFF057dff;
    public int textColorCenter = 0xFF2a2a2a;
    public int textColorOut = 0xFFa8a8a8;
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    public boolean restoreItem;
    public boolean isCenterLabel = true;
    public boolean isDialog;

    public PickerOptions(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }
}
