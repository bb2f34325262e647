// Stand-in for PictureSelector 2.x, written for this project.
package com.luck.picture.lib.config;

/** Media kinds for PictureSelector.openGallery / openCamera. */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
