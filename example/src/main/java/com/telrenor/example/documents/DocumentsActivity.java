package com.telrenor.example.documents;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telrenor.android.uikit.data.Document;
import com.telrenor.android.uikit.fragments.status.DocumentStatusViewFragment;
import com.telrenor.android.uikit.views.imageupload.ImageViewActivity;
import com.telrenor.android.uikit.views.imageupload.imagecapture.CaptureImageFragment;
import com.telrenor.example.ExampleActivity;

/**
 * The host's document screens: a document's status and the photo capture screen. Opens a tapped
 * document in the kit's image view with a "change" button, remembers what was tapped, and goes
 * back to the status screen once a photo is uploaded.
 */
public class DocumentsActivity extends ExampleActivity implements
        DocumentStatusViewFragment.DocumentStatusViewInteractionListener,
        CaptureImageFragment.CaptureImageInteractionListener {

    static final int REQUEST_VIEW_DOCUMENT = 1;

    /** What the kit reported last, e.g. "front", "back", "single", "toolbar", "uploaded". */
    @Nullable
    public String lastEvent;
    /** The document that came with the last event; null for an empty page side. */
    @Nullable
    public Document lastDocument;

    @NonNull
    @Override
    protected Fragment createScreen() {
        return new DocumentStatusViewFragment.PendingStatusBuilder(this)
                .setDefaultPendingStatus("Driving licence")
                .setToolbarTitle("Driving licence")
                .build();
    }

    @Override
    public void onToolbarButtonClicked() {
        report("toolbar", null);
        showScreen(CaptureImageFragment.newInstance("Driving licence", "Place the licence inside the frame",
                false, 0, 1024));
    }

    @Override
    public void onSingleDocumentImageClicked(@NonNull Document document) {
        report("single", document);
        open(document);
    }

    @Override
    public void onFrontPageClicked(@Nullable Document document) {
        report("front", document);
        open(document);
    }

    @Override
    public void onBackPageClicked(@Nullable Document document) {
        report("back", document);
        open(document);
    }

    @Override
    public void onImageUploadSuccess() {
        report("uploaded", null);
        showScreen(createScreen());
    }

    private void report(@NonNull String event, @Nullable Document document) {
        lastEvent = event;
        lastDocument = document;
    }

    private void open(@Nullable Document document) {
        if (document != null && document.getDocumentUrl() != null) {
            startActivityForResult(ImageViewActivity.startImageViewActivityWithChangeButton(this,
                    document.getDocumentUrl(), document.getDocumentTitle(), document.getDocumentId()),
                    REQUEST_VIEW_DOCUMENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "change" on the image view: take a new photo of that document.
        if (requestCode == REQUEST_VIEW_DOCUMENT && resultCode == RESULT_OK) {
            onToolbarButtonClicked();
        }
    }
}
