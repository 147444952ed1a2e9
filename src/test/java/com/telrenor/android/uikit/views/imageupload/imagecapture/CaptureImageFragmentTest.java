/*
 * Tests CaptureImageFragment in DocumentsActivity with a shadow camera, the example's
 * ExampleCapturePresenter and a static uploader that the test installs. PhotoCamera replaces
 * Camera so that autofocus succeeds at once and takePicture returns the JPEG held in the static
 * photo field; startPreview counts starts and remembers the camera. The usual flow shows the
 * fragment, fires surfaceCreated to start the preview, and takes a picture with the shutter or
 * picks one from the gallery. It then waits for the scaled JPEG to reach the uploader, calls
 * uploadFinished on the captured presenter, and dismisses the StatusTextDialog that follows. setUp
 * resets the static camera fields because they outlive each test.
 */
package com.telrenor.android.uikit.views.imageupload.imagecapture;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.telrenor.android.uikit.views.dialogs.StatusTextDialog;
import com.telrenor.example.documents.DocumentsActivity;
import com.telrenor.example.documents.ExampleCapturePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** J8: the capture screen with Robolectric's camera, the example's presenter and a test uploader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureImageFragmentTest.PhotoCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureImageFragmentTest {

    /** The device's back camera: focuses at once and shoots a 1200x800 JPEG. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * These fields are static because Robolectric creates the shadow itself; the test reaches
         * the shadow only through these class fields.
         */
        static byte[] photo;
        static int previewsStarted;
        static PhotoCamera last;

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Focus succeeds synchronously, so the callback runs inside the fragment's autoFocus
            // call.
            callback.onAutoFocus(true, null);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the JPEG callback is invoked, with the test's photo and a null camera; the
            // shutter and raw callbacks are never called.
            jpeg.onPictureTaken(photo, null);
        }

        @Override
        @Implementation
        protected void startPreview() {
            // Calling super keeps ShadowCamera's previewing state, which isPreviewing reads.
            super.startPreview();
            previewsStarted++;
            last = this;
        }
    }

    private DocumentsActivity activity;
    private ExampleCapturePresenter presenter;
    private String marker;
    private byte[] uploadedPhoto;

    @Before
    public void setUp() {
        PhotoCamera.photo = jpeg(1200, 800);
        PhotoCamera.previewsStarted = 0;
        PhotoCamera.last = null;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // One back-facing camera is registered at index 0 for the shadow Camera to report.
        ShadowCamera.addCameraInfo(0, back);
        // The uploader records the marker, the bytes and the presenter; the presenter is kept so
        // the test can later call uploadFinished on it.
        ExampleCapturePresenter.uploader = (marker, jpeg, presenter) -> {
            this.marker = marker;
            this.uploadedPhoto = jpeg;
            this.presenter = presenter;
        };
    }

    @After
    public void tearDown() {
        // The registered camera info is cleared so that the next test starts with no cameras.
        ShadowCamera.clearCameraInfo();
    }

    private CaptureImageFragment open(boolean cameraGranted) {
        if (cameraGranted) {
            // The permission is granted before the activity is built, so it is already in place
            // when the fragment starts. The 300 passed below is the bound the scaled JPEGs are
            // checked against.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        activity = Robolectric.buildActivity(DocumentsActivity.class).setup().get();
        CaptureImageFragment fragment = CaptureImageFragment.newInstance("Driving licence", "Hold steady", false, 0, 300);
        activity.showScreen(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static void surfaceCreated(CaptureImageFragment fragment) {
        // The first child of mPreview is taken to be the SurfaceView.
        SurfaceView surface = (SurfaceView) fragment.mPreview.getChildAt(0);
        // Robolectric surfaces never report creation on their own, so each registered callback is
        // given surfaceCreated with the surface's holder.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is polled at most 500 times, 10 ms apart (about five seconds), idling the
        // main looper each round so posted results run; the test fails if the condition is still
        // false.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The blank bitmap is compressed at quality 90; only its size matters to the tests.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static void assertScaledJpeg(byte[] bytes, int maxSize) {
        assertNotNull(bytes);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        // outWidth > 0 also rejects bytes that cannot be decoded, for which BitmapFactory reports
        // a width of -1.
        assertTrue(options.outWidth > 0 && options.outWidth <= maxSize && options.outHeight <= maxSize);
    }

    @Test
    public void shutterTakesAPictureScaledToTheMaximumAndSuccessReachesTheHost() throws Exception {
        CaptureImageFragment fragment = open(true);
        surfaceCreated(fragment);
        // Exactly one preview starts after surfaceCreated, and no permission prompt is shown.
        assertEquals(1, PhotoCamera.previewsStarted);
        assertEquals(View.GONE, fragment.vRequestPermissionText.getVisibility());

        fragment.cameraClickView.performClick();
        // The upload arrives later, so the test polls for it. A null marker is expected, and the
        // 1200x800 photo must fit within 300.
        waitFor(() -> uploadedPhoto != null);
        assertNull(marker);
        assertScaledJpeg(uploadedPhoto, 300);

        // uploadFinished(null) counts as success: a StatusTextDialog appears in the fragment's
        // child manager, and dismissing it leaves "uploaded" as the activity's last event.
        presenter.uploadFinished(null);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment success = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("StatusTextDialog");
        assertTrue(success instanceof StatusTextDialog);
        success.getDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("uploaded", activity.lastEvent);
    }

    @Test
    public void aPictureThatCannotBeScaledBringsTheShutterBack() throws Exception {
        // Three bytes that are not an image: the shutter hides while the picture is handled, then
        // comes back with the progress bar hidden and nothing uploaded.
        PhotoCamera.photo = new byte[]{1, 2, 3};
        CaptureImageFragment fragment = open(true);
        surfaceCreated(fragment);
        fragment.cameraClickView.performClick();
        assertEquals(View.GONE, fragment.cameraClickView.getVisibility());
        waitFor(() -> fragment.cameraClickView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.vCameraClickProgressBar.getVisibility());
        assertNull(uploadedPhoto);
    }

    @Test
    public void galleryPictureIsScaledAndHandedToThePresenter() throws Exception {
        CaptureImageFragment fragment = open(true);
        Uri picked = Uri.parse("content://media/external/images/media/9");
        byte[] gallery = jpeg(1000, 600);
        // The shadow content resolver returns the 1000x600 gallery JPEG for the picked URI, and
        // that image must also be scaled to fit within 300.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(gallery));

        fragment.uploadClickView.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(marker);
        assertScaledJpeg(uploadedPhoto, 300);
    }

    @Test
    public void asksForTheCameraAndAfterADenialThePreviewOpensAppSettings() {
        CaptureImageFragment fragment = open(false);
        // When the permission was not granted, only CAMERA is requested and the request-permission
        // text is shown.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(View.VISIBLE, fragment.vRequestPermissionText.getVisibility());

        // A denial is passed straight to the fragment's callback; a tap on the preview then opens
        // the app's details settings, and no preview has started.
        fragment.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        fragment.mPreview.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(PhotoCamera.previewsStarted, 0);
    }

    @Test
    public void uploadFailureRestartsThePreviewWhenItsMessageCloses() throws Exception {
        CaptureImageFragment fragment = open(true);
        surfaceCreated(fragment);
        fragment.cameraClickView.performClick();
        waitFor(() -> uploadedPhoto != null);
        // The start count is saved first so that the test can check that exactly one restart
        // follows the failure.
        int started = PhotoCamera.previewsStarted;
        // The screen stops the camera while the photo uploads.
        waitFor(() -> !isPreviewing());

        // A failed upload also shows the StatusTextDialog; dismissing it restarts the preview once
        // and sends no event to the activity.
        presenter.uploadFinished(new IOException("offline"));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment failure = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("StatusTextDialog");
        failure.getDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(started + 1, PhotoCamera.previewsStarted);
        assertTrue(isPreviewing());
        assertNull(activity.lastEvent);
    }

    /**
     * The check is true only while some camera has started a preview that is still running and has
     * not been released.
     */
    private static boolean isPreviewing() {
        return PhotoCamera.last != null && PhotoCamera.last.isPreviewing() && !PhotoCamera.last.isReleased();
    }
}
