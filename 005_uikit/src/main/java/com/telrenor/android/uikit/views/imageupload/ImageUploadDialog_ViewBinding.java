/*
 * Binds the gallery and camera rows of an ImageUploadDialog by id from a given source view and
 * routes their clicks to onGalleryClick and onCameraClick. It keeps both views so that unbind can
 * remove those listeners as well as null the fields.
 */
package com.telrenor.android.uikit.views.imageupload;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class ImageUploadDialog_ViewBinding implements Unbinder {
  private ImageUploadDialog target;

  private View galleryView;
  private View cameraView;

  @UiThread
  public ImageUploadDialog_ViewBinding(ImageUploadDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gallery, "field 'gallery' and method 'onGalleryClick'");
    // castView throws IllegalStateException if the found view is not a LinearLayout.
    target.gallery = Utils.castView(view, R.id.gallery, "field 'gallery'", LinearLayout.class);
    galleryView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap launches one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGalleryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onCameraClick'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", LinearLayout.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCameraClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageUploadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gallery = null;
    target.camera = null;

    // Removing the listeners stops later taps from reaching a dialog this binding no longer holds.
    galleryView.setOnClickListener(null);
    galleryView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
