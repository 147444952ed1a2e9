/*
 * Processes text recognizer results. receiveDetections collects the non-null values of the
 * detected blocks in the SparseArray's key order and posts the list to the main thread for the
 * callback. release removes posts that have not run yet, so the callback gets no results left over
 * from before the release.
 */
package com.telrenor.android.uikit.views.imageupload.imagecapture.ocr;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the text recognizer's results on the camera's frame thread and hands the text of each
 * block to the callback on the main thread. Frames without text are not reported.
 */
public class OcrDetectorProcessor implements Detector.Processor<TextBlock> {

    public interface DetectedStringsCallback {
        void onStringsDetected(@NonNull List<String> detectedStrings);
    }

    @NonNull
    private final DetectedStringsCallback mCallback;

    @NonNull
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public OcrDetectorProcessor(@NonNull DetectedStringsCallback callback) {
        mCallback = callback;
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        SparseArray<TextBlock> items = detections.getDetectedItems();
        // A new list is built on each call, so a posted list is not changed after it is handed
        // over.
        List<String> strings = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            TextBlock item = items.valueAt(i);
            if (item != null && item.getValue() != null) {
                strings.add(item.getValue());
            }
        }
        if (!strings.isEmpty()) {
            mMainHandler.post(() -> mCallback.onStringsDetected(strings));
        }
    }

    @Override
    public void release() {
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
