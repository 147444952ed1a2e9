package com.telrenor.android.uikit.views.imageupload.imagecapture;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.base.IBaseView;

import java.util.List;

/**
 * Host-implemented presenter of CaptureImageFragment. It uploads what the screen captures and
 * reports the upload back through CaptureImageView.
 */
public interface CaptureImagePresenter {

    /**
     * Receives the text read from the camera preview. A non-null return is a marker that makes
     * the screen take a picture at once; it comes back with that picture in imageCaptured.
     */
    @Nullable
    String detectedStrings(@NonNull List<String> detectedStrings);

    /**
     * Receives a captured or picked image as JPEG bytes. The marker is the one detectedStrings
     * returned, or null for the shutter button and the gallery.
     */
    void imageCaptured(@Nullable String marker, @NonNull byte[] imageData);

    interface CaptureImageView extends IBaseView {
        void onImageUploadStarted();

        void onImageUploadCompleted();

        void onImageUploadFailed(@NonNull Throwable e);

        void onImageUploadSuccess();
    }
}
