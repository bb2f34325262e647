// Stand-in for Banner 1.4.x (com.youth.banner) written for this project.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Creates the banner's image views and loads one image (an element of setImages) into each. */
public abstract class ImageLoader {
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
