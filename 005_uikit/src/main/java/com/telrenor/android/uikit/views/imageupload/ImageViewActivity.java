/*
 * Shows one image full screen with pinch-to-zoom, loaded from either a URL string or a Uri passed
 * as Intent extras. The static factory methods build the Intent, and onCreate reads it back
 * through the public getters. onCreate loads the image, sets the toolbar title and, if asked,
 * shows a change button. Tapping that button returns RESULT_OK with a change flag and, when
 * positive, the caller's image id, then closes the screen. The extra keys are private, so only the
 * factories and getters can write or read these extras.
 */
package com.telrenor.android.uikit.views.imageupload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.androidutils.utils.ImageUtils;
import com.telrenor.androidutils.utils.KeyboardUtils;

public class ImageViewActivity extends AppCompatActivity {

  private static final String INTENT_DOCUMENT_URL = "intent_document_url";
  private static final String INTENT_DOCUMENT_URI = "intent_document_uri";
  private static final String INTENT_DOCUMENT_TITLE = "intent_document_title";
  private static final String INTENT_DOCUMENT_ENABLE_CHANGE = "intent_document_enable_change";
  private static final String INTENT_DOCUMENT_UNIQUE_ID = "intent_document_unique_id";
  /**
   * Result keys are public so the calling activity can read them from the returned Intent in
   * onActivityResult.
   */
  public static final String INTENT_RESULT_CHANGE_IMAGE = "change_image";
  public static final String INTENT_RESULT_IMAGE_ID = "touchImageId";
  @BindView(R2.id.document_image) ImageView vImageView; 
  @BindView(R2.id.change_image) TextView vChangeImage;

  public static Intent startImageViewActivity(@NonNull Context context, @NonNull String url, @NonNull String title) {
    Intent intent = new Intent(context, ImageViewActivity.class);
    intent.putExtra(INTENT_DOCUMENT_URL, url);
    intent.putExtra(INTENT_DOCUMENT_TITLE, title);
    // The change button is turned off explicitly here; isChangeButtonEnabled would also give false
    // if this extra were missing.
    intent.putExtra(INTENT_DOCUMENT_ENABLE_CHANGE, false);
    return intent;
  }

  public static Intent startImageViewActivity(@NonNull Context context, @NonNull Uri uri, @NonNull String title) {
    Intent intent = new Intent(context, ImageViewActivity.class);
    intent.putExtra(INTENT_DOCUMENT_URI, uri);
    intent.putExtra(INTENT_DOCUMENT_TITLE, title);
    intent.putExtra(INTENT_DOCUMENT_ENABLE_CHANGE, false);
    return intent;
  }

  public static Intent startImageViewActivityWithChangeButton(@NonNull Context context, @NonNull String url, @NonNull String title, 
  @Nullable Integer uniqueImageId) {
    Intent intent = new Intent(context, ImageViewActivity.class);
    intent.putExtra(INTENT_DOCUMENT_URL, url);
    intent.putExtra(INTENT_DOCUMENT_TITLE, title);
    intent.putExtra(INTENT_DOCUMENT_ENABLE_CHANGE, true);
    // A null id still stores the key with a null value, and getImageUniqueID then reads 0, which
    // sendBackChangeImageResult leaves out of the result.
    intent.putExtra(INTENT_DOCUMENT_UNIQUE_ID, uniqueImageId);
    return intent;
  }

  public static Intent startImageViewActivityWithChangeButton(@NonNull Context context, @NonNull Uri uri, @NonNull String title, 
    @Nullable Integer uniqueImageId) {
    Intent intent = new Intent(context, ImageViewActivity.class);
    intent.putExtra(INTENT_DOCUMENT_URI, uri);
    intent.putExtra(INTENT_DOCUMENT_TITLE, title);
    intent.putExtra(INTENT_DOCUMENT_ENABLE_CHANGE, true);
    intent.putExtra(INTENT_DOCUMENT_UNIQUE_ID, uniqueImageId);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_view);
    ButterKnife.bind(this);
    // Drag and pinch gestures on the image are handled by the library touch handler, which changes
    // the image matrix of the view.
    vImageView.setOnTouchListener(new ImageMatrixTouchHandler(this));

    String url = getImageViewUrl(getIntent());
    Uri uri = getImageViewUri(getIntent());
    String title = getImageViewTitle(getIntent());

    // A URL takes priority when both a URL and a Uri are present, and either source also needs a
    // title. For example, an intent with a Uri but no title extra falls through to finish().
    if (url != null && title != null) {
      ImageUtils.loadImage(this, vImageView, url);
    } else if (uri != null && title != null) {
      ImageUtils.loadImage(this, vImageView, uri);
    } else {
      // finish() only schedules the close, so the button setup and setUpActionBar below still run
      // for this call.
      finish();
    }

    if (isChangeButtonEnabled(getIntent())) {
      vChangeImage.setVisibility(View.VISIBLE);
      vChangeImage.setOnClickListener(v -> sendBackChangeImageResult());
    } else {
      vChangeImage.setVisibility(View.GONE);
    }
    setUpActionBar(title);

  }

  private void sendBackChangeImageResult() {
    Intent resultIntent = new Intent();
    resultIntent.putExtra(INTENT_RESULT_CHANGE_IMAGE, true);
    // Ids of 0 or less, including a missing or null id that reads as 0, are not put in the result,
    // so the caller gets no touchImageId extra for them.
    if (getImageUniqueID(getIntent()) > 0) {
      resultIntent.putExtra(INTENT_RESULT_IMAGE_ID, getImageUniqueID(getIntent()));
    }
    setResult(RESULT_OK, resultIntent);
    finish();
  }

  private void setUpActionBar(String title) {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(title);
      // The Up arrow this enables is handled in onOptionsItemSelected as android.R.id.home.
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The keyboard is hidden first, and Up then behaves like the Back button instead of going to
      // a parent activity.
      KeyboardUtils.hideKeyboard(this);
      ImageViewActivity.this.onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Nullable public static String getImageViewUrl(Intent intent) {
    if (intent.hasExtra(INTENT_DOCUMENT_URL)) {
      return intent.getStringExtra(INTENT_DOCUMENT_URL);
    } else {
      return null;
    }
  }

  /**
   * The Uri was stored as a Parcelable by the factories, so it is read back with
   * getParcelableExtra.
   */
  @Nullable public static Uri getImageViewUri(Intent intent) {
    if (intent.hasExtra(INTENT_DOCUMENT_URI)) {
      return intent.getParcelableExtra(INTENT_DOCUMENT_URI);
    } else {
      return null;
    }
  }

  @Nullable public static String getImageViewTitle(Intent intent) {
    if (intent.hasExtra(INTENT_DOCUMENT_TITLE)) {
      return intent.getStringExtra(INTENT_DOCUMENT_TITLE);
    } else {
      return null;
    }
  }

  public static int getImageUniqueID(Intent intent) {
    // Gives 0 when the extra is absent or was stored as null.
    return intent.getIntExtra(INTENT_DOCUMENT_UNIQUE_ID, 0);
  }

  @NonNull private Boolean isChangeButtonEnabled(Intent intent) {
    // Gives false when the extra is absent, so intents built outside the factories show no change
    // button.
    return intent.getBooleanExtra(INTENT_DOCUMENT_ENABLE_CHANGE, false);

  }
}
