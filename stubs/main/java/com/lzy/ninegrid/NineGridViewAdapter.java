// Stand-in for NineGridView (com.lzy.ninegrid 0.2.x) written for this project.
package com.lzy.ninegrid;

import android.content.Context;

import java.util.List;

/** The images of one NineGridView; subclasses react to taps in onImageItemClick. */
public class NineGridViewAdapter {
    protected final Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /** Called when the image at index is tapped. */
    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
