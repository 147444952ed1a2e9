package com.telrenor.android.uikit.views.imageupload.imagecapture;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.text.TextRecognizer;
import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseFragment;
import com.telrenor.android.uikit.base.InteractionListener;
import com.telrenor.android.uikit.views.dialogs.StatusTextDialog;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.imageupload.imagecapture.camera.CameraSource;
import com.telrenor.android.uikit.views.imageupload.imagecapture.camera.CameraSourcePreview;
import com.telrenor.android.uikit.views.imageupload.imagecapture.ocr.OcrDetectorProcessor;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;
import com.telrenor.android.uikit.views.toolbar.TitleTextToolbar;
import com.telrenor.androidutils.utils.BitmapUtils;
import com.telrenor.androidutils.utils.ImageUtils;
import com.telrenor.androidutils.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Camera screen that reads text from the preview and hands the chosen image bytes to the
 * presenter. A picture comes from the capture button, from OCR when the presenter returns a
 * non-null marker for the detected strings, or from the gallery.
 */
public class CaptureImageFragment extends BaseFragment<CaptureImageFragment.CaptureImageInteractionListener>
        implements CaptureImagePresenter.CaptureImageView {
    private static final String INTENT_HEADING_TEXT = "INTENT_HEADING_TEXT";
    private static final String INTENT_CAMERA_DELAY = "INTENT_CAMERA_DELAY";
    private static final String INTENT_MAX_IMAGE_UPLOAD = "INTENT_MAX_IMAGE_UPLOAD";
    private static final String TAG = "CaptureImageFragment";
    private static final String INTENT_SHOW_SCAN_BOUNDARY = "INTENT_SHOW_SCAN_BOUNDARY";
    private static final String INTENT_TITLE_TEXT = "INTENT_TITLE_TEXT";
    /**
     * Seconds to wait before a button capture, used only when showScanBoundary is set. Arguments
     * replace the default of 3 whenever a Bundle is present, so a missing key gives 0.
     */
    private long cameraDelay = 3;
    @BindView(R2.id.preview)
    CameraSourcePreview mPreview;
    @BindView(R2.id.heading)
    TextViewRegular heading;
    @BindView(R2.id.camera_click_view)
    View cameraClickView;
    @BindView(R2.id.action_photo_pick)
    ViewGroup uploadClickView;
    @BindView(R2.id.action_photo_pick_icon)
    IconViewUIKit uploadClickIcon;
    @BindView(R2.id.click_actions_container)
    FrameLayout clickActionsContainer;
    @BindView(R2.id.request_permission_text)
    TextView vRequestPermissionText;
    @BindView(R2.id.camera_focus_area)
    View vCameraFocusArea;
    @BindView(R2.id.camera_click_progress)
    ProgressBar vCameraClickProgressBar;
    @BindView(R2.id.overlay_image)
    ImageView overlayImage;
    @BindView(R2.id.scanning_bar)
    View vScanningBar;
    private static final int RC_HANDLE_GMS = 9001;
    // permission request codes need to be < 256
    private static final int RC_HANDLE_PERM = 2;
    /**
     * The settings screen returns through onActivityResult, which runs decideCameraFlow again to
     * re-check the permission.
     */
    private static final int RC_HANDLE_CAMERA_PERM_FROM_SETTINGS = 3;
    // Helper objects for detecting taps and pinches.
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    // Camera.
    private CameraSource mCameraSource;

    /**
     * Blocks a second takePicture while one is pending. It is cleared in the jpeg callback and in
     * startCameraSource, so a capture cut short by a pause cannot leave it stuck.
     */
    private boolean mTakingPicture = false;
    @Nullable
    private Disposable mCameraClickDisposable;
    private int facing = CameraSource.CAMERA_FACING_BACK;
    /**
     * Extra rotation added to the orientation read from the JPEG in scaleImage.
     */
    private int angle = 0;
    private int maxSizeImageUpload;
    @Inject
    CaptureImagePresenter mCaptureImagePresenter;
    private boolean showScanBoundary;
    @Nullable
    private ProgressDialog progressDialog;
    private String mTitleText;

    /**
     * Creates a new instance of this fragment with the given arguments.
     */
    public static CaptureImageFragment newInstance(@NonNull String titleText, @NonNull String headingText,
                                                   @NonNull boolean showScanBoundary, int cameraDelay, int maxSizeImageUpload) {
        CaptureImageFragment captureImageFragment = new CaptureImageFragment();
        Bundle args = new Bundle();
        args.putString(INTENT_TITLE_TEXT, titleText);
        args.putBoolean(INTENT_SHOW_SCAN_BOUNDARY, showScanBoundary);
        args.putString(INTENT_HEADING_TEXT, headingText);
        args.putInt(INTENT_CAMERA_DELAY, cameraDelay);
        args.putInt(INTENT_MAX_IMAGE_UPLOAD, maxSizeImageUpload);
        captureImageFragment.setArguments(args);
        return captureImageFragment;
    }

    @Override
    public void beforeInit(@Nullable Bundle savedInstanceState) {
        // Without arguments the defaults stay: a 3-second delay, a size limit of 0 and no scan
        // boundary.
        if (getArguments() != null) {
            heading.setText(getArguments().getString(INTENT_HEADING_TEXT));
            cameraDelay = getArguments().getInt(INTENT_CAMERA_DELAY);
            maxSizeImageUpload = getArguments().getInt(INTENT_MAX_IMAGE_UPLOAD);
            showScanBoundary = getArguments().getBoolean(INTENT_SHOW_SCAN_BOUNDARY);
            mTitleText = getArguments().getString(INTENT_TITLE_TEXT);
        }
    }

    @Override
    public void initLayout() {
        gestureDetector = new GestureDetector(getActivity(), new CaptureGestureListener());
        scaleGestureDetector = new ScaleGestureDetector(getActivity(), new ScaleListener());
        // The preview hands its touches to both detectors, for tap-to-focus and pinch zoom.
        mPreview.setOnTouchListener((view, event) -> {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return false;
        });
    }


    @Override
    public void initListeners() {
        // Gallery images go to the presenter with a null OCR marker. A failure while scaling
        // uploads nothing and is shown as a failed upload.
        addClickListener(uploadClickView, "uploadClickView", __ -> {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, (resultCode, data) -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    try {
                        Uri selectedImg = data.getData();
                        byte[] imageBytes = ImageUtils.scaleImage(getActivity(), selectedImg, maxSizeImageUpload);
                        mCaptureImagePresenter.imageCaptured(null, imageBytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onImageUploadFailed(e);
                    }
                }
            });
        });
    }

    @Override
    public void afterInit() {
        super.afterInit();
        decideCameraFlow();
    }

    @Override
    protected boolean showShadow() {
        return false;
    }

    // Overlay which is to be shown on top of camera
    public void showOverlay(boolean show) {
        ViewUtils.show(show, overlayImage);
    }

    /**
     * Runs at startup and again after returning from app settings. Only the camera permission is
     * requested; the camera source is built only once it is granted.
     */
    private void decideCameraFlow() {

        int rc = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int rcFss = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> permissionList = new ArrayList<>();
        if (rc == PackageManager.PERMISSION_GRANTED) {
            enableCameraViewAndListeners();
            createCameraSource();
        } else {
            disableCameraViewAndListeners();

            Timber.w("Camera permission is not granted. Requesting permission");
            permissionList.add(Manifest.permission.CAMERA);
        }


        // At least one permission is not granted, request permission from user.
        if (permissionList.size() > 0) {
            String[] permissions = new String[permissionList.size()];
            requestPermissions(permissionList.toArray(permissions), RC_HANDLE_PERM);
        }
    }

    private void disableCameraViewAndListeners() {
        vRequestPermissionText.setVisibility(View.VISIBLE);
        cameraClickView.setOnClickListener(null);
        vCameraFocusArea.setVisibility(View.GONE);
    }

    private void enableCameraViewAndListeners() {
        if (showScanBoundary) {
            vCameraFocusArea.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_scanning);
            vScanningBar.startAnimation(animation);
        }
        // Below API 21 the timer starts at once. Otherwise it starts only after the autofocus
        // callback, whatever the focus result. doOnSubscribe hides the button and shows the
        // spinner; onImageUploadCompleted restores both.
        addClickListener(cameraClickView, "cameraClickView", __ -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                long delay = 0;
                if (showScanBoundary) {
                    delay = cameraDelay;
                }
                mCameraClickDisposable = Observable.timer(delay, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            vCameraClickProgressBar.setVisibility(View.VISIBLE);
                            cameraClickView.setVisibility(View.GONE);
                        })
                        .subscribe(aLong -> handleCaptureClicked(null));
                addDisposables(mCameraClickDisposable);
            } else {
                try {
                    mCameraSource.autoFocus((success -> {
                        long delay = 0;
                        if (showScanBoundary) {
                            delay = cameraDelay;
                        }
                        mCameraClickDisposable = Observable.timer(delay, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(disposable -> {
                                    vCameraClickProgressBar.setVisibility(View.VISIBLE);
                                    cameraClickView.setVisibility(View.GONE);
                                })
                                .subscribe(aLong -> handleCaptureClicked(null));
                        addDisposables(mCameraClickDisposable);
                        // The single autofocus pass changes the focus behaviour, so continuous
                        // picture focus is set again afterwards.
                        mCameraSource.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

                    }));
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });

        vRequestPermissionText.setVisibility(View.GONE);
        // The denied-permission branch sets this listener to re-request access; it is cleared once
        // the camera is usable.
        mPreview.setOnClickListener(null);
    }

    @Nullable
    @Override
    public FrameLayout getToolbar() {
        TitleTextToolbar titleTextToolbar = new TitleTextToolbar(getActivity());
        titleTextToolbar.setTitle(mTitleText);
        return titleTextToolbar;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.fragment_capture_image;
    }

    /**
     * ocrMarker is the presenter's marker for an OCR-triggered capture, and null for a button
     * capture. Disposing the pending timer keeps a button capture from firing after OCR has
     * already captured.
     */
    private synchronized void handleCaptureClicked(@Nullable String ocrMarker) {
        if (mCameraClickDisposable != null) {
            mCameraClickDisposable.dispose();
        }
        if (!mTakingPicture && mCameraSource != null) {
            // Set a flag so we don't press the button twice.
            mTakingPicture = true;
            // Grab the image.
            mCameraSource.takePicture(() -> {

            }, jpeg -> {
                mTakingPicture = false;
                try {
                    // On Exceptions and OutOfMemoryError the presenter is not called for that
                    // picture and the shutter comes back. The flag is cleared first, so the next
                    // capture can still start.
                    mCaptureImagePresenter.imageCaptured(ocrMarker, scaleImage(jpeg, maxSizeImageUpload));
                } catch (Exception | OutOfMemoryError e) {
                    Timber.e(e);
                    vCameraClickProgressBar.setVisibility(View.GONE);
                    cameraClickView.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    public void setAngle(int angle) {
        this.angle = angle;
    }

    /**
     * Decodes in two passes. The bounds-only pass reads the dimensions without allocating pixels,
     * and the sample size from it shrinks the real decode. The result is rotated by the image
     * orientation plus angle, then re-encoded as JPEG at quality 80.
     */
    public byte[] scaleImage(@NonNull byte[] imageData, int maxSize) throws Exception, OutOfMemoryError {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, maxSize);
        options.inJustDecodeBounds = false;
        Bitmap scaledBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
        int orientation = BitmapUtils.getOrientation(imageData);
        orientation = orientation + angle; // Extra rotation set through setAngle
        Bitmap rotatedBitmap = BitmapUtils.rotateImage(scaledBitmap, orientation);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        scaledBitmap.recycle();
        rotatedBitmap.recycle();

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@link #requestPermissions(String[], int)}.
     * <p>
     * <strong>Note:</strong> It is possible that the permissions request interaction
     * with the user is interrupted. In this case you will receive empty permissions
     * and results arrays which should be treated as a cancellation.
     * </p>
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @see #requestPermissions(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case RC_HANDLE_PERM: {
                // An interrupted request gives empty arrays, so the loop does nothing and the view
                // stays as it was.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (permission.equals(Manifest.permission.CAMERA)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            enableCameraViewAndListeners();

                            createCameraSource();

                        } else {
                            disableCameraViewAndListeners();
                            // After a denial, tapping the preview asks again while a rationale may
                            // be shown. When it may not, because the user chose not to be asked
                            // again, it opens this app's settings page.
                            mPreview.setOnClickListener((view) -> {
                                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                    Timber.w("Camera permission is not granted. Requesting permission");

                                    String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
                                    requestPermissions(cameraPermissions, RC_HANDLE_PERM);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package",
                                            getActivity().getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, RC_HANDLE_CAMERA_PERM_FROM_SETTINGS);
                                }
                            });
                        }
                    }
                }

                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_HANDLE_CAMERA_PERM_FROM_SETTINGS) {
            decideCameraFlow();
        }
    }

    /**
     * Creates the camera source with a text recognizer attached.
     */
    @SuppressLint("InlinedApi")
    private void createCameraSource() {
        // A source from an earlier run of the camera flow is released before it is replaced.
        if (mCameraSource != null) {
            mCameraSource.release();
        }

        Context context = getActivity().getApplicationContext();

        // A text recognizer is created to find text.  An associated processor instance
        // is set to receive the text recognition results.
        TextRecognizer textRecognizer = new TextRecognizer.Builder(context).build();
        OcrDetectorProcessor processor = new OcrDetectorProcessor(detectedStrings -> {
            String ocrMarker = mCaptureImagePresenter.detectedStrings(detectedStrings);
            if (ocrMarker != null) {
                handleCaptureClicked(ocrMarker);
            }
        });
        textRecognizer.setProcessor(processor);

        // The camera is still built when the detector is not operational. Button and gallery
        // capture work, but OCR never triggers a capture.
        if (!textRecognizer.isOperational()) {
            // Note: The first time that an app using a Vision API is installed on a
            // device, GMS will download a native libraries to the device in order to do detection.
            // Usually this completes before the app is run for the first time.  But if that
            // download has not yet completed, then the above call will not detect any text,
            // barcodes, or faces.
            //
            // isOperational() can be used to check if the required native libraries are currently
            // available.  The detectors will automatically become operational once the library
            // downloads complete on device.
            Log.w(TAG, "Detector dependencies are not yet available.");

            // Check for low storage.  If there is low storage, the native library will not be
            // downloaded, so detection will not become operational.
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // A null receiver only returns the sticky broadcast, so a non-null result means low
            // storage is currently reported.
            boolean hasLowStorage = getActivity().registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage) {

                Timber.w("Low storage error");
            }
        }

        //Camera Size
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The display height less 100 px is passed first and the width second, e.g. a 1080x1920
        // display requests (1820, 1080).
        int height = metrics.heightPixels - 100;
        int width = metrics.widthPixels;

        mCameraSource = new CameraSource.Builder(getActivity().getApplicationContext(), textRecognizer)
                .setFacing(facing)
                .setRequestedPreviewSize(height, width)
                .setFlashMode(null)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .build();
    }


    /**
     * Starts or restarts the camera source, if it exists.
     */
    @SuppressLint("MissingPermission")
    public void startCameraSource() throws SecurityException {
        mTakingPicture = false;
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getActivity().getApplicationContext());
        // A Play Services problem only shows the error dialog; the preview is still started.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), code, RC_HANDLE_GMS);
            dlg.show();
        }

        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, null);
            } catch (Exception e) {
                Timber.e("Unable to start camera source.");
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startCameraSource();
    }

    /**
     * Stops the camera.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stopped at once, so a quick resume cannot be followed by a late stop.
        stopPreviewImmidiate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera and its text recognizer go with the screen.
        if (mCameraSource != null) {
            mCameraSource.release();
        }
    }

    @SuppressLint("CheckResult")
    public void stopPreviewImmidiate() {
        if (mPreview != null) {
            mPreview.stop();
        }
    }

    @SuppressLint("CheckResult")
    public void stopPreview() {
        if (mPreview != null) {
            // Stops on an io thread and returns at once. The subscription is not kept, so it
            // cannot be cancelled.
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .subscribe(integer -> mPreview.stop());
        }
    }

    @Override
    public void onImageUploadStarted() {
        // The camera stays stopped during upload. A failure restarts it when its dialog is
        // dismissed; success passes control to the host.
        showProgressDialog(true);
        stopPreview();
    }

    @Override
    public void onImageUploadCompleted() {
        // Undoes the button and spinner changes made when the capture timer was subscribed.
        vCameraClickProgressBar.setVisibility(View.GONE);
        cameraClickView.setVisibility(View.VISIBLE);
        showProgressDialog(false);
    }

    @Override
    public void onImageUploadFailed(@NonNull Throwable e) {
        Timber.e(e);
        StatusTextDialog statusTextDialog = StatusTextDialog.newInstance(getString(R.string.ui_kit_image_uploaded_failed, mTitleText), null, true, true);
        startDialog(statusTextDialog, true);
        statusTextDialog.getDialog().setOnDismissListener(dialog -> startCameraSource());
    }

    @Override
    public void onImageUploadSuccess() {
        StatusTextDialog statusTextDialog = StatusTextDialog.newInstance(getString(R.string.ui_kit_image_uploaded_successfully, mTitleText), null, true, false);
        startDialog(statusTextDialog, true);
        statusTextDialog.getDialog().setOnDismissListener(dialog -> getActivityCommunicator().onImageUploadSuccess());
    }

    public final void showProgressDialog(boolean show) {
        if (show) {
            // Each call creates a new dialog and keeps only the latest, so paired show/hide calls
            // are needed to dismiss it.
            progressDialog = ProgressDialog.show(getContext(), getString(R.string.ui_kit_uploading_photo_please_wait), "");
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    public void setUploadClickIcon(@StringRes int iconString) {
        uploadClickIcon.setText(iconString);
    }

    @NonNull
    @Override
    protected Class<CaptureImageFragment.CaptureImageInteractionListener> getListenerClass() {
        return CaptureImageFragment.CaptureImageInteractionListener.class;
    }

    public interface CaptureImageInteractionListener extends InteractionListener {
        void onImageUploadSuccess();
    }

    private class CaptureGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int FOCUS_AREA_SIZE = 10;

        /**
         * Turns a coordinate on the camera's -1000..1000 area scale into the left or top edge of a
         * focus square kept inside that range. With size 10: 998 -> 990, 500 -> 495, -998 -> -995.
         */
        private int clamp(int touchCoordinateInCameraReper, int focusAreaSize) {
            int result;
            if (Math.abs(touchCoordinateInCameraReper) + focusAreaSize / 2 > 1000) {
                if (touchCoordinateInCameraReper > 0) {
                    result = 1000 - focusAreaSize;
                } else {
                    result = -1000 + focusAreaSize / 2;
                }
            } else {
                result = touchCoordinateInCameraReper - focusAreaSize / 2;
            }
            return result;
        }

        /**
         * Maps a tap to the -1000..1000 scale using the preview size. A tap at x=540 on a
         * 1080-wide preview gives 0, so left is -5 and the square spans -5..5.
         */
        private Rect calculateTapArea(float x, float y) {
            int left = clamp(Float.valueOf((x / mCameraSource.getPreviewSize().getWidth()) * 2000 - 1000).intValue(), FOCUS_AREA_SIZE);
            int top = clamp(Float.valueOf((y / mCameraSource.getPreviewSize().getHeight()) * 2000 - 1000).intValue(), FOCUS_AREA_SIZE);
            return new Rect(left, top, left + FOCUS_AREA_SIZE, top + FOCUS_AREA_SIZE);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (mCameraSource != null && mCameraSource.getCamera() != null) {
                mCameraSource.cancelAutoFocus();
                Rect focusRect = calculateTapArea(event.getX(), event.getY());

                Camera.Parameters parameters = mCameraSource.getCamera().getParameters();
                if (parameters.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }

                // Focus areas are set only on devices that support them; 1000 is the largest area
                // weight.
                if (parameters.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                    focusAreas.add(new Camera.Area(focusRect, 1000));
                    parameters.setFocusAreas(focusAreas);
                }

                try {
                    mCameraSource.cancelAutoFocus();
                    mCameraSource.getCamera().setParameters(parameters);
                    mCameraSource.getCamera().startPreview();
                    // When the camera is in continuous picture mode, the tap area is cleared after
                    // the focus pass so continuous focus covers the whole frame again.
                    mCameraSource.getCamera().autoFocus((success, camera) -> {
                        if (camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            Camera.Parameters cameraParameters = camera.getParameters();
                            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                            if (cameraParameters.getMaxNumFocusAreas() > 0) {
                                cameraParameters.setFocusAreas(null);
                            }
                            camera.setParameters(cameraParameters);
                            camera.startPreview();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return super.onSingleTapConfirmed(event);
        }
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {


        /**
         * Responds to scaling events for a gesture in progress.
         * Reported by pointer motion.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         * @return Whether or not the detector should consider this event
         * as handled. If an event was not handled, the detector
         * will continue to accumulate movement until an event is
         * handled. This can be useful if an application, for example,
         * only wants to update scaling factors if the change is
         * greater than 0.01.
         */
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false keeps the detector's previous span, so the factor read in onScaleEnd
            // covers the whole pinch.
            return false;
        }

        /**
         * Responds to the beginning of a scaling gesture. Reported by
         * new pointers going down.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         * @return Whether or not the detector should continue recognizing
         * this gesture. For example, if a gesture is beginning
         * with a focal point outside of a region where it makes
         * sense, onScaleBegin() may return false to ignore the
         * rest of the gesture.
         */
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }


        public void onScaleEnd(ScaleGestureDetector detector) {
            // Zoom is applied once per gesture, at its end.
            mCameraSource.doZoom(detector.getScaleFactor());


        }
    }

}
