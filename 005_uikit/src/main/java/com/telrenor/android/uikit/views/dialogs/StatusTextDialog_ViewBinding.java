/*
 * Binds the title and description text views and the success and error status images of a
 * StatusTextDialog by looking each id up under the given source view, and nulls those four fields
 * again in unbind. The fields are usable only after the constructor runs; after unbind they are
 * null, and a second unbind throws.
 */
package com.telrenor.android.uikit.views.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;

public class StatusTextDialog_ViewBinding implements Unbinder {
  private StatusTextDialog target;

  @UiThread
  public StatusTextDialog_ViewBinding(StatusTextDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextViewRegular.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTv'", TextViewRegular.class);
    target.statusImageSuccess = Utils.findRequiredViewAsType(source, R.id.status_image_success, "field 'statusImageSuccess'", ImageView.class);
    // The error image is required to be an IconViewUIKit rather than a plain ImageView, so a
    // layout using another view type for this id fails here.
    target.statusImageError = Utils.findRequiredViewAsType(source, R.id.status_image_error, "field 'statusImageError'", IconViewUIKit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the guard above.
    this.target = null;

    target.titleTv = null;
    target.descriptionTv = null;
    target.statusImageSuccess = null;
    target.statusImageError = null;
  }
}
