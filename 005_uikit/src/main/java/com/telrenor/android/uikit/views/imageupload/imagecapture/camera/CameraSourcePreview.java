/*
 * A view group holding a SurfaceView and an optional overlay, both laid out to fill it. start
 * records the source and a pending request. startIfReady opens the camera only when the request,
 * the surface and the source are all present, so whichever of start and surfaceCreated comes last
 * does the opening. Surface destruction and stop clear the request and stop the source, which
 * stays set for a later start.
 */
package com.telrenor.android.uikit.views.imageupload.imagecapture.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import timber.log.Timber;

/**
 * Shows a CameraSource's preview on a SurfaceView that fills this view. The camera starts once
 * both start() was called and the surface exists, and stops with stop() or when the surface goes.
 */
public class CameraSourcePreview extends ViewGroup {

    private final SurfaceView mSurfaceView;
    /**
     * Set by start and cleared once the camera has started or by stop, so surfaceCreated starts
     * the camera only when a start is pending.
     */
    private boolean mStartRequested;
    private boolean mSurfaceAvailable;
    @Nullable
    private CameraSource mCameraSource;

    public CameraSourcePreview(@NonNull Context context) {
        this(context, null);
    }

    public CameraSourcePreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(mSurfaceView);
    }

    /**
     * Starts the source on this preview's surface (at once, or when the surface is created). The
     * overlay, when given, is added above the preview.
     */
    public void start(@Nullable CameraSource cameraSource, @Nullable View overlay) throws IOException {
        // A null source stops the current one before it is forgotten.
        if (cameraSource == null) {
            stop();
        }
        mCameraSource = cameraSource;
        // An overlay that already has a parent, including one added by an earlier start, is not
        // added again.
        if (overlay != null && overlay.getParent() == null) {
            addView(overlay);
        }
        if (mCameraSource != null) {
            mStartRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        mStartRequested = false;
        if (mCameraSource != null) {
            mCameraSource.stop();
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startIfReady() throws IOException {
        if (mStartRequested && mSurfaceAvailable && mCameraSource != null) {
            mCameraSource.start(mSurfaceView.getHolder());
            mStartRequested = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets the whole area; the overlay draws over the surface because it was
            // added later.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            mSurfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException | SecurityException e) {
                Timber.e(e, "Could not start camera source.");
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            mSurfaceAvailable = false;
            stop();
        }
    }
}
