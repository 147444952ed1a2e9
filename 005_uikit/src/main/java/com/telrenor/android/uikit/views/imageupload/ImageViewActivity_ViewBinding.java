/*
 * Fills the two view fields of ImageViewActivity by looking up each id in a root view, which by
 * default is the window's decor view. Lookup fails at once if a view is missing or has the wrong
 * type. unbind nulls both fields and throws if it is called a second time.
 */
package com.telrenor.android.uikit.views.imageupload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class ImageViewActivity_ViewBinding implements Unbinder {
  private ImageViewActivity target;

  @UiThread public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ImageViewActivity_ViewBinding(ImageViewActivity target, View source) {
    this.target = target;

    target.vImageView = Utils.findRequiredViewAsType(source, R.id.document_image, "field 'vImageView'", ImageView.class);
    target.vChangeImage = Utils.findRequiredViewAsType(source, R.id.change_image, "field 'vChangeImage'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    ImageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImageView = null;
    target.vChangeImage = null;
  }
}
