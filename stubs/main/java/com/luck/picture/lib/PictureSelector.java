// Stand-in for PictureSelector 2.x, written for this project.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: create(activity).openGallery(type)... .forResult(code), then in onActivityResult
 * obtainMultipleResult(data) gives the picked files as local copies in the cache directory.
 */
public final class PictureSelector {
    /** Kept for obtainMultipleResult, which gets only the result Intent. */
    static Context appContext;
    static PictureSelectionModel lastRequest;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * The files in a picker or camera result (its ClipData, data URI, or camera thumbnail), copied
     * into the cache directory and compressed as the last request asked.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Unlike the library, which reads back the LocalMedia list its own picker activity put in
        // the result Intent, this stub copies whatever the system picker or camera returned into
        // the cache directory. It takes the limit, GIF and compression choices from lastRequest.
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = lastRequest;
        if (data == null || appContext == null || request == null) {
            return result;
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        String stamp = Long.toString(System.currentTimeMillis());
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ContentResolver resolver = appContext.getContentResolver();
        for (int i = 0; i < uris.size() && result.size() < request.limit(); i++) {
            String type = resolver.getType(uris.get(i));
            if (!request.gif && "image/gif".equals(type)) {
                continue;
            }
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            if (extension == null) {
                extension = request.mimeType == PictureMimeType.ofVideo() ? "mp4" : "jpg";
            }
            File file = new File(dir, stamp + "_" + i + "." + extension);
            try (InputStream in = resolver.openInputStream(uris.get(i)); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | SecurityException e) {
                continue;
            }
            result.add(new LocalMedia(file.getPath(), compress(request, file)));
        }
        Bundle extras = data.getExtras();
        // Only this stub reads a camera bitmap from the "data" extra, and it stores the file it
        // writes as both the path and the compress path.
        Object thumbnail = extras == null ? null : extras.get("data");
        if (uris.isEmpty() && thumbnail instanceof Bitmap) {
            File file = new File(dir, stamp + ".jpg");
            if (writeJpeg((Bitmap) thumbnail, file, 95)) {
                result.add(new LocalMedia(file.getPath(), file.getPath()));
            }
        }
        return result;
    }

    /** The path to upload: a re-encoded JPEG (longest side under 2560 px) when asked and large enough. */
    private static String compress(PictureSelectionModel request, File file) {
        // Compression here is a power-of-two downsample re-encoded as JPEG at quality 80, not the
        // library's own compression, so output sizes and file names differ from it.
        if (!request.compress || request.mimeType != PictureMimeType.ofImage()
                || file.length() <= request.minimumCompressSizeKb * 1024L) {
            return file.getPath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample >= 2560) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        File out = new File(file.getParent(), "c_" + file.getName() + ".jpg");
        boolean written = bitmap != null && writeJpeg(bitmap, out, 80);
        if (bitmap != null) {
            bitmap.recycle();
        }
        return written ? out.getPath() : file.getPath();
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
