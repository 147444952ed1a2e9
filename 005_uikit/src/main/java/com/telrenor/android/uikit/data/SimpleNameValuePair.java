/*
 * Pairs two non-null values of caller-chosen types, fixed at construction and read back through
 * the getters. It also implements Parcelable, with CREATOR building instances and arrays from a
 * Parcel.
 */
package com.telrenor.android.uikit.data;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

public class SimpleNameValuePair<F, S> implements Parcelable {

    @NonNull
    private F title;
    @NonNull
    private S imageUrl;

    public SimpleNameValuePair(@NonNull F title, @NonNull S imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    @NonNull
    public F getTitle() {
        return title;
    }

    @NonNull
    public S getImageUrl() {
        return imageUrl;
    }

    protected SimpleNameValuePair(Parcel in) {
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<SimpleNameValuePair> CREATOR = new Parcelable.Creator<SimpleNameValuePair>() {
        @Override
        public SimpleNameValuePair createFromParcel(Parcel in) {
            return new SimpleNameValuePair(in);
        }

        @Override
        public SimpleNameValuePair[] newArray(int size) {
            return new SimpleNameValuePair[size];
        }
    };
}
