// Stand-in for ZoomPreviewPicture (com.ycjiang:ImagePreview 2.x), written for this project.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/** Opens GPreviewActivity: from(activity).setData(list).setCurrentIndex(i)...start(). */
public final class GPreviewBuilder {
    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> data) {
        intent.putParcelableArrayListExtra(GPreviewActivity.KEY_DATA, new ArrayList<Parcelable>(data));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.KEY_INDEX, index);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.KEY_NUMBER, type == IndicatorType.Number);
        return this;
    }

    /** true hides the status bar while previewing. */
    public GPreviewBuilder setFullscreen(boolean fullscreen) {
        intent.putExtra(GPreviewActivity.KEY_FULLSCREEN, fullscreen);
        return this;
    }

    /** true shows only the current image instead of paging through all of them. */
    public GPreviewBuilder setSingleShowType(boolean single) {
        intent.putExtra(GPreviewActivity.KEY_SINGLE, single);
        return this;
    }

    public void start() {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /** Page indicator: dots, or "2/5". */
    public enum IndicatorType {
        Dot, Number
    }
}
