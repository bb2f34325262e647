// Stand-in for ZoomPreviewPicture (com.ycjiang:ImagePreview 2.x), written for this project.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * One image to preview. It travels to the preview screen in an Intent, so implementations need a
 * Parcelable CREATOR.
 */
public interface IThumbViewInfo extends Parcelable {
    /** The image to show. */
    String getUrl();

    /** Where the thumbnail is on screen (window coordinates), for the zoom-in; may be empty. */
    Rect getBounds();
}
