/*
 * Shows one document slot under a title, as an empty placeholder, a loaded image or a progress
 * bar, and starts an image pick when the slot is tapped. A tap opens ImageUploadDialog. The bytes
 * it returns switch the view to LOADING and go to the ImageUploadViewCallback given in setData.
 * The view leaves LOADING only when setDocumentImage or setData is called again. All visibility
 * changes go through setState, which also records the state in mState.
 */
package com.telrenor.android.uikit.views.imageupload;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;
import com.telrenor.androidutils.utils.ImageUtils;

public class ImageUploadView extends FrameLayout {

    @BindView(R2.id.upload_document_title)
    TextViewRegular uploadDocumentTitle;

    @BindView(R2.id.document_not_uploaded_container)
    ViewGroup documentNotUploadedContainer;

    @BindView(R2.id.document_image)
    ImageView documentImage;

    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set by setData; the upload callback in initateImageFetch calls it without a null check, so
     * setData must run before the slot is tapped.
     */
    private ImageUploadViewCallback mImageUploadViewCallback;
    /**
     * Starts as IDLE, which initView applies so the placeholder shows before any data is set.
     */
    @NonNull
    private Status mState = Status.IDLE;

    public interface ImageUploadViewCallback {

        /**
         * Called with the bytes of the image that should be uploaded.
         * @param imageData The image bytes.
         */
        void onRequestImageUpload(byte[] imageData);
    }

    enum Status {
        IDLE,
        LOADING
    }

    public ImageUploadView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ImageUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImageUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_image_upload_view, this);
        ButterKnife.bind(this);
        // With IDLE and a null URL, this shows the placeholder and hides the image and progress
        // bar.
        setState(mState, null);
    }

    private void setImage(@Nullable String imageUrl) {
        setState(Status.IDLE, imageUrl);
    }

    /**
     * Each case sets all three views, so the result never depends on the previous state. In IDLE,
     * a null or empty URL gives the placeholder; any other URL hides it and loads the image.
     * LOADING ignores imageUrl.
     */
    private void setState(Status state, @Nullable String imageUrl) {
        mState = state;
        switch (state) {
            case IDLE:
                if (!TextUtils.isEmpty(imageUrl)) {
                    documentNotUploadedContainer.setVisibility(GONE);
                    documentImage.setVisibility(VISIBLE);
                    progressBar.setVisibility(GONE);
                    ImageUtils.loadImage(getContext(), documentImage, imageUrl);
                } else {
                    documentNotUploadedContainer.setVisibility(VISIBLE);
                    documentImage.setVisibility(GONE);
                    progressBar.setVisibility(GONE);
                }
                break;

            case LOADING:
                documentNotUploadedContainer.setVisibility(GONE);
                documentImage.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                break;
        }
    }

    @OnClick(R2.id.image_upload_view_container)
    void imageUploadContainer() {
        initateImageFetch();
    }

    /**
     * Resets the slot to the placeholder, dropping any image shown before.
     */
    public void setData(@NonNull String title, @NonNull ImageUploadViewCallback imageUploadViewCallback) {
        mImageUploadViewCallback = imageUploadViewCallback;
        uploadDocumentTitle.setText(title);
        setImage(null);
    }

    public void setData(@NonNull String title, @NonNull ImageUploadViewCallback imageUploadViewCallback, @NonNull String url) {
        mImageUploadViewCallback = imageUploadViewCallback;
        uploadDocumentTitle.setText(title);
        setImage(url);
    }

    public void setDocumentImage(@NonNull String imageUrl) {
        setImage(imageUrl);
    }


    /**
     * Does nothing unless the view's context is an AppCompatActivity, because the dialog is shown
     * through that activity's support FragmentManager. A view whose context merely wraps an
     * activity opens no dialog.
     */
    public void initateImageFetch() {
        if (getContext() instanceof AppCompatActivity) {
            FragmentManager fm = ((AppCompatActivity) getContext()).getSupportFragmentManager();

            FragmentTransaction transaction = fm.beginTransaction();

            final ImageUploadDialog imageUploadDialog = new ImageUploadDialog();
            // Dismisses the dialog first, then shows the progress bar before forwarding the bytes,
            // so the spinner stays until the caller sets an image.
            imageUploadDialog.setUploadImageCallback(imageData -> {
                imageUploadDialog.dismiss();
                setState(Status.LOADING, null);
                mImageUploadViewCallback.onRequestImageUpload(imageData);
            });

            // Adding the transaction to the back stack under the class's simple name lets Back pop
            // the dialog; show commits this transaction with the same tag.
            transaction.addToBackStack(imageUploadDialog.getClass().getSimpleName());
            imageUploadDialog.show(transaction, imageUploadDialog.getClass().getSimpleName());
        }
    }
}
