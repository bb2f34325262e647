// Stand-in for NineGridView (com.lzy.ninegrid 0.2.x) written for this project.
package com.lzy.ninegrid;

import java.io.Serializable;

/** One grid image: the thumbnail shown in the grid and the big image for previews. */
public class ImageInfo implements Serializable {
    /**
     * Only URLs, unlike the library's ImageInfo, which also keeps the thumbnail's position and
     * size.
     */
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
