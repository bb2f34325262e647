/*
 * Wraps Glide requests in the app's shapes: circular avatars, centre-cropped thumbnails and
 * uncropped images, the last two with optional rounded corners converted from dp. Each call starts
 * a request tied to the given context.
 */
package app.filter.options;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads for the app's images. url may be a web URL or a local file path; radius is in dp,
 * 0 for square corners.
 */
public class ImageLoaderHelper {

    /**
     * Round avatar.
     */
    public static void loadPortrait(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(new RequestOptions().circleCrop()).into(imageView);
    }

    /**
     * Round avatar from a freshly picked local file.
     */
    public static void loadAvatarImage(Context context, ImageView imageView, String path) {
        // Same request as loadPortrait; the local path goes to Glide as the model.
        loadPortrait(context, imageView, path);
    }

    /**
     * Cropped to fill the view, with rounded corners.
     */
    public static void loadThumbnail(Context context, ImageView imageView, String url, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped,
        // view-shaped bitmap; a radius of 0 or less gives plain centre-crop. Example: radius 6 at
        // density 3 rounds 18 px.
        RequestOptions options = radius > 0
                ? new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(dp2px(radius)))
                : new RequestOptions().centerCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * The whole image, uncropped, with rounded corners.
     */
    public static void loadRoundedImage(Context context, ImageView imageView, String url, int radius) {
        // Without a crop the corners fall on the image's own edges, not necessarily on the view's.
        RequestOptions options = radius > 0
                ? new RequestOptions().transform(new RoundedCorners(dp2px(radius)))
                : new RequestOptions();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    private static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
