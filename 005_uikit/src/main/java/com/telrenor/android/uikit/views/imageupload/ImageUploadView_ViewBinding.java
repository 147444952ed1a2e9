/*
 * Binds the title, placeholder, image and progress bar of an ImageUploadView by id, and routes
 * clicks on the outer container to imageUploadContainer. The container is kept here only so unbind
 * can remove its listener; it is not stored on the target.
 */
package com.telrenor.android.uikit.views.imageupload;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;

public class ImageUploadView_ViewBinding implements Unbinder {
  private ImageUploadView target;

  private View containerView;

  @UiThread
  public ImageUploadView_ViewBinding(ImageUploadView target) {
    // Looks up the ids in the view's own children, which initView inflates before ButterKnife.bind
    // runs.
    this(target, target);
  }

  @UiThread
  public ImageUploadView_ViewBinding(ImageUploadView target, View source) {
    this.target = target;

    target.uploadDocumentTitle = Utils.findRequiredViewAsType(source, R.id.upload_document_title, "field 'uploadDocumentTitle'", TextViewRegular.class);
    target.documentNotUploadedContainer = Utils.findRequiredViewAsType(source, R.id.document_not_uploaded_container, "field 'documentNotUploadedContainer'", ViewGroup.class);
    target.documentImage = Utils.findRequiredViewAsType(source, R.id.document_image, "field 'documentImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    // The message names only the method, since no field holds this view; a missing id still throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.image_upload_view_container, "method 'imageUploadContainer'");
    containerView = view;
    // Debouncing keeps a fast double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imageUploadContainer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageUploadView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadDocumentTitle = null;
    target.documentNotUploadedContainer = null;
    target.documentImage = null;
    target.progressBar = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
