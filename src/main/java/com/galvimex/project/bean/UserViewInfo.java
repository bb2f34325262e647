/*
 * Carries one image to the preview library as an IThumbViewInfo. Because it is Parcelable, it can
 * travel inside an Intent or Bundle, and its bounds let the preview start from where the thumbnail
 * sits on screen.
 */
package com.galvimex.project.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * An image for the preview screen: its URL and the on-screen bounds of its thumbnail.
 */
public class UserViewInfo implements IThumbViewInfo {
    public String url;
    public Rect bounds;

    public UserViewInfo(String url, Rect bounds) {
        this.url = url;
        this.bounds = bounds;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes url, then bounds. createFromParcel reads them back in the same order, so the two
        // methods must change together.
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel source) {
            // Rect's class loader is passed so readParcelable can rebuild the Rect.
            // describeContents returns 0 because no file descriptors are written.
            return new UserViewInfo(source.readString(), source.readParcelable(Rect.class.getClassLoader()));
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
