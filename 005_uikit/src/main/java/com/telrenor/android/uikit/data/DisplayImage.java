/*
 * Immutable title and image URL pair. It writes itself to a Parcel as two strings and is rebuilt
 * through CREATOR, which calls the Parcel constructor.
 */
package com.telrenor.android.uikit.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A titled image shown by ImageViewerActivity; travels in the Intent as a Parcelable.
 */
public class DisplayImage implements Parcelable {

    @NonNull
    private final String title;

    @NonNull
    private final String imageUrl;

    public DisplayImage(@NonNull String title, @NonNull String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads in the order writeToParcel writes, title then URL. Changing either order swaps the two
     * fields on the receiving side.
     */
    protected DisplayImage(Parcel in) {
        title = in.readString();
        imageUrl = in.readString();
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageUrl);
    }

    public static final Creator<DisplayImage> CREATOR = new Creator<DisplayImage>() {
        @Override
        public DisplayImage createFromParcel(Parcel in) {
            return new DisplayImage(in);
        }

        @Override
        public DisplayImage[] newArray(int size) {
            // Lets Parcel rebuild arrays of images; the slots start out null.
            return new DisplayImage[size];
        }
    };
}
