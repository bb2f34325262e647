// Stand-in for ZoomPreviewPicture (com.ycjiang:ImagePreview 2.x), written for this project.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/** Told by an IZoomMediaLoader when its image load ends. */
public interface MySimpleTarget {
    void onResourceReady();

    /** errorDrawable, if not null, is shown instead of the image. */
    void onLoadFailed(Drawable errorDrawable);
}
