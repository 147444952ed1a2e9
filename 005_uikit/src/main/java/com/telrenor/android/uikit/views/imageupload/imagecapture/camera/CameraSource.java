/*
 * Wraps an android.hardware.Camera. Builder stores the facing, the requested preview size, and the
 * flash and focus modes. start opens the first camera with that facing, picks the supported
 * preview size nearest the request, applies rotation, modes and NV21, and queues two frame
 * buffers. Each preview frame enters onPreviewFrame, which passes at most one at a time to the
 * detector on a single-thread executor and returns the buffer to the camera afterwards.
 * mCameraLock guards the camera and the executor for start, stop, picture, focus and zoom, and for
 * the worker's buffer return.
 */
package com.telrenor.android.uikit.views.imageupload.imagecapture.camera;

import android.Manifest;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Runs an android.hardware.Camera preview and feeds its frames to a detector, one frame at a
 * time on a worker thread (frames arriving while one is being read are skipped). Also takes
 * pictures, focuses and zooms. Build it with {@link Builder}; {@link CameraSourcePreview} starts
 * and stops it with the preview's surface.
 */
public class CameraSource {

    /**
     * Default facing. setFacing accepts any Camera.CameraInfo facing value, and createCamera
     * matches it against each camera's info.facing.
     */
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Callers implement these instead of Camera's own callback types; takePicture and autoFocus
     * adapt them with a method reference or a lambda.
     */
    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] jpeg);
    }

    public interface AutoFocusCallback {
        void onAutoFocus(boolean success);
    }

    private final Context mContext;
    private final Detector<?> mDetector;
    /**
     * Guards mCamera and mFrameExecutor. The frame worker also takes it before re-adding a buffer,
     * so a buffer is never added to a camera that stop has already released.
     */
    private final Object mCameraLock = new Object();

    @Nullable
    private Camera mCamera;
    private int mFacing = CAMERA_FACING_BACK;
    /** Frame rotation, 0..3 quarter turns, as Frame.Builder.setRotation takes it. */
    private int mRotation;
    /**
     * createCamera sets this from the size the camera parameters report; it gives the frame buffer
     * size and the frame dimensions.
     */
    @Nullable
    private Size mPreviewSize;
    /**
     * Requested preview size. createCamera picks the supported size with the smallest summed width
     * and height difference from it.
     */
    private int mRequestedPreviewWidth = 1024;
    private int mRequestedPreviewHeight = 768;
    /**
     * Applied in createCamera only when the camera lists it as supported. setFocusMode updates it,
     * so a later start keeps the new mode.
     */
    @Nullable
    private String mFocusMode;
    @Nullable
    private String mFlashMode;
    @Nullable
    private ExecutorService mFrameExecutor;
    /**
     * True while a frame is queued or being read. The compareAndSet in onPreviewFrame lets one
     * frame through until the worker clears the flag in finally.
     */
    private final AtomicBoolean mFrameInFlight = new AtomicBoolean();

    private CameraSource(@NonNull Context context, @NonNull Detector<?> detector) {
        mContext = context;
        mDetector = detector;
    }

    public static class Builder {
        private final CameraSource mCameraSource;

        /**
         * The builder writes straight into a single CameraSource. build therefore returns that
         * same instance each time, and setter calls made later still change it.
         */
        public Builder(@NonNull Context context, @NonNull Detector<?> detector) {
            mCameraSource = new CameraSource(context, detector);
        }

        public Builder setFacing(int facing) {
            mCameraSource.mFacing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            if (width <= 0 || height <= 0) {
                throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
            }
            mCameraSource.mRequestedPreviewWidth = width;
            mCameraSource.mRequestedPreviewHeight = height;
            return this;
        }

        public Builder setFlashMode(@Nullable String flashMode) {
            mCameraSource.mFlashMode = flashMode;
            return this;
        }

        public Builder setFocusMode(@Nullable String focusMode) {
            mCameraSource.mFocusMode = focusMode;
            return this;
        }

        public CameraSource build() {
            return mCameraSource;
        }
    }

    /**
     * Opens the camera and starts its preview on the holder's surface; does nothing when already
     * started. Throws IOException when the device has no camera facing the requested way.
     */
    @RequiresPermission(Manifest.permission.CAMERA)
    public CameraSource start(@NonNull SurfaceHolder surfaceHolder) throws IOException {
        synchronized (mCameraLock) {
            // An open camera means start already ran; in that case the new holder is ignored and
            // the camera keeps its old surface.
            if (mCamera != null) {
                return this;
            }
            Camera camera = createCamera();
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                camera.release();
                throw e;
            }
            mCamera = camera;
            // The executor is created only after the preview has started. Until then
            // onPreviewFrame sees null and just returns each buffer.
            mFrameExecutor = Executors.newSingleThreadExecutor();
        }
        return this;
    }

    /**
     * Stops the preview and frees the camera; start() may open it again.
     */
    public void stop() {
        synchronized (mCameraLock) {
            if (mFrameExecutor != null) {
                // The executor is shut down and cleared before the camera is released. A worker
                // still finishing a frame then finds mCamera changed and does not re-add its
                // buffer to the released camera.
                mFrameExecutor.shutdownNow();
                mFrameExecutor = null;
            }
            if (mCamera != null) {
                mCamera.stopPreview();
                // Clearing the buffer callback stops further frames from reaching onPreviewFrame.
                mCamera.setPreviewCallbackWithBuffer(null);
                try {
                    // A failure here is only logged, so the camera below is still released.
                    mCamera.setPreviewDisplay(null);
                } catch (Exception e) {
                    Timber.e(e, "Could not clear the camera preview display");
                }
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /**
     * Stops the camera and releases the detector; the source cannot be used afterwards.
     */
    public void release() {
        synchronized (mCameraLock) {
            // stop takes mCameraLock again; Java monitors are reentrant, so this does not block.
            stop();
            mDetector.release();
        }
    }

    @Nullable
    public Camera getCamera() {
        return mCamera;
    }

    /** The preview size the camera was opened with; null before the first start. */
    @Nullable
    public Size getPreviewSize() {
        return mPreviewSize;
    }

    /**
     * Takes a picture; the JPEG bytes reach the callback, and the preview is restarted after.
     * Does nothing when the camera is not started.
     */
    public void takePicture(@Nullable ShutterCallback shutter, @NonNull PictureCallback jpeg) {
        synchronized (mCameraLock) {
            if (mCamera == null) {
                return;
            }
            // Only the JPEG callback is handed to Camera. After it returns, startPreview runs
            // under the lock, and it is skipped when stop cleared mCamera while the picture was
            // being taken.
            mCamera.takePicture(shutter == null ? null : shutter::onShutter, null, (data, camera) -> {
                jpeg.onPictureTaken(data);
                synchronized (mCameraLock) {
                    if (mCamera != null) {
                        mCamera.startPreview();
                    }
                }
            });
        }
    }

    public void autoFocus(@NonNull AutoFocusCallback callback) {
        synchronized (mCameraLock) {
            if (mCamera != null) {
                // The Camera argument of the platform callback is dropped; the caller sees only
                // the success flag.
                mCamera.autoFocus((success, camera) -> callback.onAutoFocus(success));
            }
        }
    }

    public void cancelAutoFocus() {
        synchronized (mCameraLock) {
            if (mCamera != null) {
                mCamera.cancelAutoFocus();
            }
        }
    }

    /**
     * Sets the focus mode when the camera supports it; returns whether it was set.
     */
    public boolean setFocusMode(@Nullable String focusMode) {
        synchronized (mCameraLock) {
            // A null mode or an unopened camera returns false and leaves mFocusMode as it was.
            if (mCamera != null && focusMode != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                if (isSupported(parameters.getSupportedFocusModes(), focusMode)) {
                    parameters.setFocusMode(focusMode);
                    mCamera.setParameters(parameters);
                    mFocusMode = focusMode;
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Multiplies the zoom level (counted from 1) by the pinch's scale factor, within the camera's
     * range; returns the zoom index set, 0 when the camera cannot zoom.
     */
    public int doZoom(float scale) {
        synchronized (mCameraLock) {
            if (mCamera == null) {
                return 0;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            if (!parameters.isZoomSupported()) {
                return 0;
            }
            // Zoom index 0 means no zoom, so the index is shifted by one before scaling. For
            // example, index 4 with scale 1.5 gives round(5 × 1.5) − 1 = round(7.5) − 1 = 7.
            int zoom = Math.round((parameters.getZoom() + 1) * scale) - 1;
            // Clamped to 0..getMaxZoom, so pinching in at 0 or out at the maximum leaves the index
            // unchanged.
            zoom = Math.max(0, Math.min(parameters.getMaxZoom(), zoom));
            parameters.setZoom(zoom);
            mCamera.setParameters(parameters);
            return zoom;
        }
    }

    private Camera createCamera() throws IOException {
        // -1 marks that no camera with mFacing was found; the first match in id order wins.
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId == -1) {
            throw new IOException("No camera facing " + mFacing);
        }
        // Camera.open throws a RuntimeException when the camera cannot be opened; it passes
        // through start to the caller.
        Camera camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();

        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // A null or empty size list leaves the camera's default preview size in place.
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || distance(size) < distance(best)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        // The size is read back after setting, so mPreviewSize matches what the parameters hold,
        // including the default when no size was chosen.
        Camera.Size previewSize = parameters.getPreviewSize();
        mPreviewSize = new Size(previewSize.width, previewSize.height);

        // Example: a back sensor at 90 with the screen unrotated gives angle 90, mRotation 1 and
        // display orientation 90. A front sensor at 270 gives angle 270, mRotation 3 and display
        // orientation (360 − 270) % 360 = 90.
        int angle = cameraAngle(info);
        mRotation = angle / 90;
        camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - angle) % 360 : angle);
        // The driver applies this to JPEGs from takePicture, either by turning the pixels or by
        // setting the EXIF orientation that BitmapUtils.getOrientation reads.
        parameters.setRotation(angle);

        if (mFocusMode != null && isSupported(parameters.getSupportedFocusModes(), mFocusMode)) {
            parameters.setFocusMode(mFocusMode);
        }
        if (mFlashMode != null && isSupported(parameters.getSupportedFlashModes(), mFlashMode)) {
            parameters.setFlashMode(mFlashMode);
        }
        // onPreviewFrame declares NV21 to Frame.Builder, so this format and that one must match.
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);

        // NV21 uses 12 bits per pixel, so a 1024x768 preview needs 1024 × 768 × 12 / 8 = 1,179,648
        // bytes, plus the one byte added here.
        int bufferSize = mPreviewSize.getWidth() * mPreviewSize.getHeight()
                * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        camera.setPreviewCallbackWithBuffer(this::onPreviewFrame);
        // Two buffers let the camera fill one while the worker holds the other. The camera
        // delivers a frame only when a buffer has been added back.
        camera.addCallbackBuffer(new byte[bufferSize]);
        camera.addCallbackBuffer(new byte[bufferSize]);
        return camera;
    }

    /**
     * Hands the frame to the detector on the worker thread, or returns its buffer at once when a
     * frame is still being read.
     */
    private void onPreviewFrame(byte[] data, Camera camera) {
        ExecutorService executor = mFrameExecutor;
        Size size = mPreviewSize;
        // The buffer goes straight back when the source is not started or a frame is already in
        // flight, so the camera can keep filling it.
        if (executor == null || size == null || !mFrameInFlight.compareAndSet(false, true)) {
            camera.addCallbackBuffer(data);
            return;
        }
        // Rotation and size are captured in locals, so the queued task does not read the fields
        // later.
        int rotation = mRotation;
        executor.execute(() -> {
            try {
                // ByteBuffer.wrap shares the array without copying, which is why the buffer goes
                // back to the camera only after receiveFrame returns.
                Frame frame = new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), size.getWidth(), size.getHeight(), ImageFormat.NV21)
                        .setRotation(rotation)
                        .build();
                mDetector.receiveFrame(frame);
            } catch (RuntimeException e) {
                Timber.e(e, "Frame not read");
            } finally {
                mFrameInFlight.set(false);
                synchronized (mCameraLock) {
                    // A buffer belonging to a camera that stop released, or that a new start
                    // replaced, is dropped rather than added to the wrong camera.
                    if (mCamera == camera) {
                        camera.addCallbackBuffer(data);
                    }
                }
            }
        });
    }

    private int distance(Camera.Size size) {
        return Math.abs(size.width - mRequestedPreviewWidth) + Math.abs(size.height - mRequestedPreviewHeight);
    }

    /** Clockwise angle from the camera's sensor to the screen as it is turned now. */
    private int cameraAngle(Camera.CameraInfo info) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        // Maps the display rotation constant to degrees; ROTATION_0 and any other value count as
        // 0.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: for example, a sensor at 270 with the screen at 90 gives (270 + 90) %
            // 360 = 0.
            return (info.orientation + degrees) % 360;
        }
        // Back camera: for example, a sensor at 90 with the screen at 270 gives (90 − 270 + 360) %
        // 360 = 180. Adding 360 keeps the result from going negative.
        return (info.orientation - degrees + 360) % 360;
    }

    private static boolean isSupported(@Nullable List<String> supported, @NonNull String mode) {
        // A device that lists no modes (null) counts as supporting none.
        return supported != null && supported.contains(mode);
    }
}
