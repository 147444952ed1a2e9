package com.telrenor.example.documents;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.views.imageupload.imagecapture.CaptureImagePresenter;

import java.util.List;
import java.util.regex.Pattern;

/**
 * The host's capture presenter: a licence number read from the preview triggers the capture, and
 * each captured photo is handed to the host's uploader, whose outcome goes back to the screen.
 */
public class ExampleCapturePresenter implements CaptureImagePresenter {

    /** The host's upload: sends the photo and calls uploadFinished when done. */
    public interface Uploader {
        void upload(@Nullable String marker, @NonNull byte[] jpeg, @NonNull ExampleCapturePresenter presenter);
    }

    private static final Pattern LICENCE_NUMBER = Pattern.compile("[A-Z]{2}[0-9]{2} ?[0-9]{11}");

    /** Where captured photos go; a host app sets its own (the tests do). */
    @NonNull
    public static Uploader uploader = (marker, jpeg, presenter) -> presenter.uploadFinished(null);

    @NonNull
    private final CaptureImageView mView;

    public ExampleCapturePresenter(@NonNull CaptureImageView view) {
        mView = view;
    }

    @Nullable
    @Override
    public String detectedStrings(@NonNull List<String> detectedStrings) {
        for (String text : detectedStrings) {
            java.util.regex.Matcher matcher = LICENCE_NUMBER.matcher(text);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return null;
    }

    @Override
    public void imageCaptured(@Nullable String marker, @NonNull byte[] imageData) {
        mView.onImageUploadStarted();
        uploader.upload(marker, imageData, this);
    }

    public void uploadFinished(@Nullable Throwable error) {
        mView.onImageUploadCompleted();
        if (error != null) {
            mView.onImageUploadFailed(error);
        } else {
            mView.onImageUploadSuccess();
        }
    }
}
