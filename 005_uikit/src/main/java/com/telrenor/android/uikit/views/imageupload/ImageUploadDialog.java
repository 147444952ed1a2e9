/*
 * Offers a choice between taking a photo and picking one from the gallery, then hands the image's
 * bytes to an UploadImageCallback. On start it asks for storage read and write permission and
 * closes itself if any is refused. Both paths launch an activity through the base class's
 * startActivityForResult with a result callback. Each reads the returned image into a Bitmap via
 * MediaStore and passes on the bytes from PhotoUpload.getFileDataFromDrawable. The callback must
 * be set, through newInstance or setUploadImageCallback, before a result arrives, or the bytes are
 * dropped.
 */
package com.telrenor.android.uikit.views.imageupload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseDialogFragment;

import java.io.IOException;

import timber.log.Timber;

/**
 * To show dialog.
 */
public class ImageUploadDialog extends BaseDialogFragment {

    @BindView(R2.id.gallery)
    LinearLayout gallery;

    @BindView(R2.id.camera)
    LinearLayout camera;

    /**
     * May stay null; each result path checks it before use.
     */
    @Nullable
    private UploadImageCallback mUploadImageCallback;

    public interface UploadImageCallback {

        /**
         * Called with the bytes of the captured or picked image.
         * @param imageData The image bytes.
         */
        void uploadImage(byte[] imageData);
    }

    public static ImageUploadDialog newInstance(@NonNull UploadImageCallback uploadImageCallback) {
        ImageUploadDialog imageUploadDialog = new ImageUploadDialog();
        imageUploadDialog.setUploadImageCallback(uploadImageCallback);
        return imageUploadDialog;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.dialog_select_image;
    }

    public void setUploadImageCallback(@Nullable UploadImageCallback mUploadImageCallback) {
        this.mUploadImageCallback = mUploadImageCallback;
    }

    @Override
    @NonNull
    protected Class getListenerClass() {
        return null;
    }

    @Override
    public void initLayout() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void afterInit() {
        super.afterInit();

        // The listener receives the permissions and results of this request; a single refused
        // entry is enough to dismiss the dialog.
        requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, (requestCode, permissions, grantResults) -> {
            if (!allPermissionsGranted(permissions, grantResults)) {
                dismiss();
            }
        });

    }


    @OnClick(R2.id.camera)
    void onCameraClick() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera writes its photo to this Uri instead of returning the photo in the result
        // Intent, so the same Uri is read back in the callback. PhotoUpload supplies a different
        // form of it below Android N.
        Uri outPutfileUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            outPutfileUri = PhotoUpload.getInstance(getContext()).getPhotoUriBelowN();
        } else {
            outPutfileUri = PhotoUpload.getInstance(getContext()).getPhotoUriForN();
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUri);
        startActivityForResult(cameraIntent, (resultCode, data) -> {
            // A cancelled capture is ignored, and an IOException from reading the file is logged,
            // so in both cases no bytes are delivered.
            if (resultCode == Activity.RESULT_OK) {
                byte[] imageData = null;
                try {
                    imageData = PhotoUpload.getFileDataFromDrawable(getContext(), MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), outPutfileUri));

                    if (mUploadImageCallback != null)
                        mUploadImageCallback.uploadImage(imageData);
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        });

    }

    @OnClick(R2.id.gallery)
    void onGalleryClick() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(photoPickerIntent, new ActivityResultCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // Needs both RESULT_OK and a result Intent, whose getData() is the chosen image's
                // content Uri.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri selectedImg = data.getData();
                    byte[] imageData = null;
                    try {
                        // Unlike the camera path, this path dismisses the dialog itself, before
                        // the image is read.
                        dismiss();
                        imageData = PhotoUpload.getFileDataFromDrawable(getContext(), MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), selectedImg));
                        if (mUploadImageCallback != null)
                            mUploadImageCallback.uploadImage(imageData);
                    } catch (IOException e) {
                        Timber.e(e);
                    }
                }
            }
        });

    }


    /**
     * Stops at the first result that is not PERMISSION_GRANTED. With zero permissions the loop
     * never runs and the method returns true.
     */
    private static boolean allPermissionsGranted(@NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int i = 0, permissionCount = permissions.length; i < permissionCount; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
