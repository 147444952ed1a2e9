/*
 * Robolectric tests of ImageUploadView and ImageUploadDialog inside DocumentsActivity, with native
 * graphics so that real JPEG bytes can be decoded. The slot shows the dialog under the tag
 * "ImageUploadDialog" and requests storage permission. The gallery and camera choices start
 * activities for result, and the tests feed results back through the shadow activity. The callback
 * given to setData or newInstance stores the uploaded bytes, and assertJpeg decodes them to check
 * type and size.
 */
package com.telrenor.android.uikit.views.imageupload;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.telrenor.example.documents.DocumentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** J16, J35, J46: the upload slot opens the chooser, which hands JPEG bytes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUploadTest {

    private DocumentsActivity activity;
    private ImageUploadView slot;
    /**
     * This field is written by the upload callback and stays null until bytes arrive.
     */
    private byte[] uploaded;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DocumentsActivity.class).setup().get();
        slot = new ImageUploadView(activity);
        slot.setData("PAN card", bytes -> uploaded = bytes);
    }

    /**
     * The name initateImageFetch is used as it stands; idling the main looper commits the dialog's
     * transaction, so findFragmentByTag can find it.
     */
    private ImageUploadDialog openChooser() {
        slot.initateImageFetch();
        shadowOf(Looper.getMainLooper()).idle();
        return (ImageUploadDialog) activity.getSupportFragmentManager().findFragmentByTag("ImageUploadDialog");
    }

    private void assertJpeg(byte[] bytes, int width, int height) {
        assertNotNull(bytes);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeByteArray reads only the header, filling outMimeType,
        // outWidth and outHeight without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(width, options.outWidth);
        assertEquals(height, options.outHeight);
    }

    @Test
    public void galleryChoiceUploadsJpegThenSlotShowsLoadingThenTheHostsImage() {
        ImageUploadDialog dialog = openChooser();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        // The gallery choice must start an ACTION_PICK activity for result, which the test answers
        // with a media URI.
        dialog.gallery.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        shadowOf(Looper.getMainLooper()).idle();

        // After the upload the dialog is removed, and the slot shows its progress bar in place of
        // the image until the host supplies one.
        assertJpeg(uploaded, 100, 100);
        assertFalse(dialog.isAdded());
        assertEquals(View.VISIBLE, slot.progressBar.getVisibility());
        assertEquals(View.GONE, slot.documentImage.getVisibility());

        // setDocumentImage switches the slot from progress to the image and hides the not-uploaded
        // container.
        slot.setDocumentImage("file:///sdcard/pan.jpg");
        assertEquals(View.VISIBLE, slot.documentImage.getVisibility());
        assertEquals(View.GONE, slot.progressBar.getVisibility());
        assertEquals(View.GONE, slot.documentNotUploadedContainer.getVisibility());
    }

    @Test
    public void cameraChoiceShootsIntoTheFileProviderAndHandsThePhotoToTheHostsCallback() {
        // The dialog is shown on its own, without a slot, so only its callback receives the photo.
        ImageUploadDialog dialog = ImageUploadDialog.newInstance(bytes -> uploaded = bytes);
        dialog.show(activity.getSupportFragmentManager(), "ImageUploadDialog");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.camera.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent names an output URI under the "com.telrenor.android.uikit.provider"
        // authority, so the camera writes the photo there. That is why the result is sent with
        // RESULT_OK and null data.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.telrenor.android.uikit.provider", output.getAuthority());

        shadowOf(activity).receiveResult(capture.intent, RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertJpeg(uploaded, 100, 100);
    }

    @Test
    public void deniedStoragePermissionClosesTheChooser() {
        ImageUploadDialog dialog = openChooser();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The denial goes through the activity's permission callback; afterwards the dialog is
        // gone and the slot shows its not-uploaded container.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(View.VISIBLE, slot.documentNotUploadedContainer.getVisibility());
    }
}
