/*
 * Adapts Glide to the preview library's loader interface: Glide loads the path into the view, and
 * a listener forwards each outcome to the library's target, so the preview screen learns whether
 * each image succeeded or failed.
 */
package app.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * Loads the preview screen's images with Glide and tells the screen when each load ends.
 */
public class PickerImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView, MySimpleTarget target) {
        Glide.with(context).load(path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> t, boolean isFirstResource) {
                // No error drawable is passed on; the call itself is the signal.
                target.onLoadFailed(null);
                // Returning false lets Glide go on with its default handling of the view instead
                // of the listener claiming the result.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                target.onResourceReady();
                // Likewise false, so Glide still sets the loaded drawable on imageView.
                return false;
            }
        }).into(imageView);
    }
}
