// Stand-in for PictureSelector 2.x, written for this project.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * One pick request. It is served by the system picker (ACTION_GET_CONTENT) or camera
 * (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE); PictureSelector.obtainMultipleResult reads the
 * result back with the settings kept here.
 */
public class PictureSelectionModel {
    private final Activity activity;
    final int mimeType;
    private final boolean camera;
    int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    boolean compress;
    int minimumCompressSizeKb = 100;
    boolean gif = true;
    private int recordVideoSecond;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Re-encode picked images larger than minimumCompressSize as smaller JPEGs. */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** In KB. */
    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSizeKb = size;
        return this;
    }

    /** false drops picked GIFs. */
    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    /** Camera video length limit. */
    public PictureSelectionModel recordVideoSecond(int seconds) {
        this.recordVideoSecond = seconds;
        return this;
    }

    // Options of the library's own picker screen. The system picker has no equivalent (it cannot
    // pre-check earlier picks, crop, or filter by length), so these are accepted and not used.

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    /** How many picks are kept. */
    int limit() {
        return selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
    }

    /** Starts the picker or camera; the result arrives in the activity's onActivityResult. */
    public void forResult(int requestCode) {
        boolean video = mimeType == PictureMimeType.ofVideo();
        Intent intent;
        if (camera) {
            // No EXTRA_OUTPUT is given, so the image camera returns only a small thumbnail in the
            // result's data extra; PictureSelector gives the camera a file to write the full
            // picture to.
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            if (video && recordVideoSecond > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(video ? "video/*" : "image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        }
        PictureSelector.lastRequest = this;
        activity.startActivityForResult(intent, requestCode);
    }
}
