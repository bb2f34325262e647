// Stand-in for PictureSelector 2.x, written for this project.
package com.luck.picture.lib.entity;

/** A picked file, copied into the app's cache; compressPath is the (possibly compressed) file to upload. */
public class LocalMedia {
    /**
     * Only two paths, unlike the library's LocalMedia, which also carries mime type and duration.
     */
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
