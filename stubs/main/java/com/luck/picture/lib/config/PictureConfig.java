// Stand-in for PictureSelector 2.x, written for this project.
package com.luck.picture.lib.config;

/** Selection modes for PictureSelectionModel.selectionMode. */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
