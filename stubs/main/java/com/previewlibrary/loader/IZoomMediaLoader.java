// Stand-in for ZoomPreviewPicture (com.ycjiang:ImagePreview 2.x), written for this project.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

/** The app's image loader for the preview screen (registered with ZoomMediaLoader.init). */
public interface IZoomMediaLoader {
    /** Loads path into imageView, then calls target.onResourceReady() or onLoadFailed(..). */
    void displayImage(Context context, String path, ImageView imageView, MySimpleTarget target);
}
