/*
 * Connects the three views of ImageViewerActivity's layout to the activity's fields, and unbind
 * clears them again. The one-argument constructor searches the window's decor view, so it must run
 * after the activity's content view is set. unbind nulls the target first, so a second call
 * throws.
 */
package com.telrenor.android.uikit.views.imageupload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class ImageViewerActivity_ViewBinding implements Unbinder {
  private ImageViewerActivity target;

  @UiThread public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ImageViewerActivity_ViewBinding(ImageViewerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, when the id is missing from
    // the layout or the view there has a different type.
    target.imageViewerTvTitle = Utils.findRequiredViewAsType(source, R.id.image_viewer_tv_title, "field 'imageViewerTvTitle'", TextView.class);
    target.imageViewerImageHolder = Utils.findRequiredViewAsType(source, R.id.image_viewer_iv_image_holder, "field 'imageViewerImageHolder'", ImageView.class);
    target.imageViewerRvThumbnail = Utils.findRequiredViewAsType(source, R.id.image_viewer_rv_thumbnail, "field 'imageViewerRvThumbnail'", RecyclerView.class);
  }

  @CallSuper @Override public void unbind() {
    ImageViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewerTvTitle = null;
    target.imageViewerImageHolder = null;
    target.imageViewerRvThumbnail = null;
  }
}
