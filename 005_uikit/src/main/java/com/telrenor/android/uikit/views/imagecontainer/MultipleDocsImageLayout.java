/*
 * Shows a front slot and a back slot for a document, each either an add button or a loaded image,
 * and reports taps on either slot through MultiDocumentClickListener. Each constructor stores its
 * context, then inflates and binds the layout, so the bound fields are ready before any setter
 * runs. setData resets both slots, fills those whose map entry has a usable URL, and wires the
 * clicks. An image tap passes that side's Document; an add-button tap passes null.
 * setDocumentTitle separately makes the title visible with the given text.
 */
package com.telrenor.android.uikit.views.imagecontainer;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.data.Document;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;
import com.telrenor.androidutils.utils.ImageUtils;
import com.telrenor.common.utils.CommonUtils;

import java.util.Map;

/**
 * Layout for multiple image view
 */
public class MultipleDocsImageLayout extends FrameLayout {

    /**
     * Kept from the constructor and handed to ImageUtils.loadImage when a side's image is loaded.
     */
    private Context context;

    @BindView(R2.id.multiple_docs_title)
    TextViewRegular multiDocTitle;

    @BindView(R2.id.image_container_add_back)
    ViewGroup btnAddContainerBack;
    @BindView(R2.id.image_container_add_front)
    ViewGroup btnAddContainerFront;

    @BindView(R2.id.image_container_content_back)
    AppCompatImageView imageBack;
    @BindView(R2.id.image_container_content_front)
    AppCompatImageView imageFront;

    public MultipleDocsImageLayout(@NonNull Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public MultipleDocsImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public MultipleDocsImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MultipleDocsImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        // Inflating with this as the parent attaches the layout's children to the FrameLayout
        // itself, so ButterKnife then finds the ids inside this view.
        View view = inflate(getContext(), R.layout.multiple_docs_image_layout, this);
        ButterKnife.bind(this, view);
    }

    public void setDocumentTitle(@NonNull String documentTitle) {
        multiDocTitle.setVisibility(VISIBLE);
        multiDocTitle.setText(documentTitle);
    }

    public void setData(@NonNull Map<Document.DocumentPageSide, Document> mapDocuments, @Nullable MultiDocumentClickListener multipleDocsCallback) {
        // A side left out of this call shows its add button again, not an image from an earlier call.
        btnAddContainerFront.setVisibility(VISIBLE);
        imageFront.setVisibility(GONE);
        btnAddContainerBack.setVisibility(VISIBLE);
        imageBack.setVisibility(GONE);

        // With an empty map both sides stay as add buttons, and only the add-button click wiring
        // below still runs.
        if (mapDocuments.size() > 0) {
            // A side is filled only if its entry exists and its URL passes
            // CommonUtils.isValidString. For example, a map holding only FRONT with a URL shows
            // the front image and leaves the back as an add button.
            if (mapDocuments.get(Document.DocumentPageSide.FRONT) != null && CommonUtils.isValidString(mapDocuments.get(Document.DocumentPageSide.FRONT).getDocumentUrl())) {
                setDocumentData(btnAddContainerFront, imageFront, mapDocuments.get(Document.DocumentPageSide.FRONT).getDocumentUrl());
                // Without a callback, the image gets no new click listener here.
                if (multipleDocsCallback != null)
                    imageFront.setOnClickListener(v -> multipleDocsCallback.onFrontPageClicked(mapDocuments.get(Document.DocumentPageSide.FRONT)));
            }
            if (mapDocuments.get(Document.DocumentPageSide.BACK) != null && CommonUtils.isValidString(mapDocuments.get(Document.DocumentPageSide.BACK).getDocumentUrl())) {
                setDocumentData(btnAddContainerBack, imageBack, mapDocuments.get(Document.DocumentPageSide.BACK).getDocumentUrl());
                if (multipleDocsCallback != null)
                    imageBack.setOnClickListener(v -> multipleDocsCallback.onBackPageClicked(mapDocuments.get(Document.DocumentPageSide.BACK)));
            }
        }

        // Add-button listeners are set on every call, even for a side now showing an image. They
        // pass null where image taps pass the Document.
        btnAddContainerFront.setOnClickListener(v -> {
            if (multipleDocsCallback != null) {
                multipleDocsCallback.onFrontPageClicked(null);
            }
        });
        btnAddContainerBack.setOnClickListener(v -> {
            if (multipleDocsCallback != null) {
                multipleDocsCallback.onBackPageClicked(null);
            }
        });
    }

    private void setDocumentData(@NonNull ViewGroup addLayout, @NonNull AppCompatImageView imageView, @NonNull String documentUrl) {
        // INVISIBLE rather than GONE keeps the add button taking up its space in the layout while
        // the image is visible.
        addLayout.setVisibility(INVISIBLE);
        imageView.setVisibility(VISIBLE);
        ImageUtils.loadImage(this.context, imageView, documentUrl);
    }

    public interface MultiDocumentClickListener {

        void onFrontPageClicked(@Nullable Document document);

        void onBackPageClicked(@Nullable Document document);

    }

}
