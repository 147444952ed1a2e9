/*
 * Shows a titled gallery of one or more images. startImageViewer turns string pairs into
 * DisplayImage entries and packs them, together with a screen title, into an Intent. onCreate
 * reads the title into the toolbar and the list into the layout. With several images a horizontal
 * thumbnail strip appears, the first image is shown, and each thumbnail tap comes back through
 * onImageClick to swap the large image and its caption. A single image is loaded straight into the
 * zoomable holder without the strip, and a missing list closes the activity.
 */
package com.telrenor.android.uikit.views.imageupload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.adapter.ImageAdapter;
import com.telrenor.android.uikit.data.DisplayImage;
import com.telrenor.androidutils.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerActivity extends AppCompatActivity implements ImageAdapter.ImageAdapterCallback {

    @BindView(R2.id.image_viewer_tv_title)
    TextView imageViewerTvTitle;
    @BindView(R2.id.image_viewer_iv_image_holder)
    ImageView imageViewerImageHolder;
    @BindView(R2.id.image_viewer_rv_thumbnail)
    RecyclerView imageViewerRvThumbnail;
    private static final String INTENT_DOCUMENT_TITLE = "document_title";
    private static final String INTENT_DOCUMENT_CONTENT = "document_list";
    /**
     * Set once in initLayout from the intent and then read by setupImageList, which also hands
     * this same list to the adapter.
     */
    private List<DisplayImage> arrDocumentList;



    /**
     * Access point for the activity from other source
     *
     * @return Intent for the activity
     */
    public static Intent startImageViewer(@NonNull Context context, @NonNull String title, @NonNull List<Pair<String, String>> arrDocumentList) {
        // Each pair's first and second values go to the DisplayImage constructor in that order. An
        // empty input gives an empty list extra, which initLayout accepts without loading
        // anything.
        List<DisplayImage> arrDisplayImages =  new ArrayList<>(arrDocumentList.size());
        for (Pair<String, String> value: arrDocumentList) {
            arrDisplayImages.add(new DisplayImage(value.first, value.second));
        }
        final Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(INTENT_DOCUMENT_TITLE, title);
        // At runtime the cast only checks that this is an ArrayList, which holds because it was
        // created as one above.
        intent.putParcelableArrayListExtra(INTENT_DOCUMENT_CONTENT, (ArrayList<? extends Parcelable>)arrDisplayImages);
        return intent;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_image_viewer);
        ButterKnife.bind(this);
        // A missing title extra gives null, which is passed on to the action bar title.
        setupToolbar(getTitle(getIntent()));
        initLayout();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // The Up arrow behaves like the Back button.
                onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    private void initLayout() {
        arrDocumentList = getImageData(getIntent());
        // Only a missing extra finishes the activity. An empty list leaves the screen open with no
        // image and no touch handler.
        if (arrDocumentList == null) {
            finish();
        } else if (arrDocumentList.size() > 0) {
            imageViewerImageHolder.setOnTouchListener(new ImageMatrixTouchHandler(this));
            if (arrDocumentList.size() > 1) {
                imageViewerRvThumbnail.setVisibility(View.VISIBLE);
                setupImageList();
            } else {
                // With one image the caption TextView is neither made visible nor filled, because
                // only showDocument sets it.
                ImageUtils.loadImage(this, imageViewerImageHolder, arrDocumentList.get(0).getImageUrl());
            }
        }
    }

    private void setupImageList() {
        // The first image is shown at once, and every other image appears only when its thumbnail
        // is tapped.
        showDocument(arrDocumentList.get(0));
        ImageAdapter adapter = new ImageAdapter(this);
        // Horizontal and not reversed, so thumbnails run in list order from the start edge.
        imageViewerRvThumbnail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageViewerRvThumbnail.setAdapter(adapter);
        adapter.setData(arrDocumentList);
    }

    @Nullable
    public static List<DisplayImage> getImageData(Intent intent) {
        if (intent.hasExtra(INTENT_DOCUMENT_CONTENT)) {
            return intent.getParcelableArrayListExtra(INTENT_DOCUMENT_CONTENT);
        } else {
            return null;
        }
    }

    @Override
    public void onImageClick(DisplayImage documentContent) {
        showDocument(documentContent);
    }

    private void showDocument(DisplayImage documentContent) {
        // The caption becomes visible only through this method, so it shows only in the
        // multi-image case.
        imageViewerTvTitle.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(this, imageViewerImageHolder, documentContent.getImageUrl());
        imageViewerTvTitle.setText(documentContent.getTitle());
    }

    @Nullable public static String getTitle(Intent intent) {
        if (intent.hasExtra(INTENT_DOCUMENT_TITLE)) {
            return intent.getStringExtra(INTENT_DOCUMENT_TITLE);
        } else {
            return null;
        }
    }
}
