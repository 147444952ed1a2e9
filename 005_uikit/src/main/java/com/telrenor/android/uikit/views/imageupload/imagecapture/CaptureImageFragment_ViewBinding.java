/*
 * Binds eleven views of CaptureImageFragment's layout to the fragment's fields, in addition to
 * what BaseFragment_ViewBinding binds. The constructor lets the superclass bind first, and unbind
 * clears this class's fields before calling the superclass, so teardown runs in the reverse order.
 * Because the target is set to null on the first unbind, a second call throws.
 */
package com.telrenor.android.uikit.views.imageupload.imagecapture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.BaseFragment_ViewBinding;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.imageupload.imagecapture.camera.CameraSourcePreview;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;

public class CaptureImageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CaptureImageFragment target;

  @UiThread
  public CaptureImageFragment_ViewBinding(CaptureImageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextViewRegular.class);
    // cameraClickView, vCameraFocusArea and vScanningBar are looked up as plain Views, so any view
    // type with these ids satisfies them.
    target.cameraClickView = Utils.findRequiredView(source, R.id.camera_click_view, "field 'cameraClickView'");
    // The photo-pick action is bound as any ViewGroup. Its icon is bound separately, and the
    // layout must declare it as an IconViewUIKit, or binding fails.
    target.uploadClickView = Utils.findRequiredViewAsType(source, R.id.action_photo_pick, "field 'uploadClickView'", ViewGroup.class);
    target.uploadClickIcon = Utils.findRequiredViewAsType(source, R.id.action_photo_pick_icon, "field 'uploadClickIcon'", IconViewUIKit.class);
    target.clickActionsContainer = Utils.findRequiredViewAsType(source, R.id.click_actions_container, "field 'clickActionsContainer'", FrameLayout.class);
    target.vRequestPermissionText = Utils.findRequiredViewAsType(source, R.id.request_permission_text, "field 'vRequestPermissionText'", TextView.class);
    target.vCameraFocusArea = Utils.findRequiredView(source, R.id.camera_focus_area, "field 'vCameraFocusArea'");
    target.vCameraClickProgressBar = Utils.findRequiredViewAsType(source, R.id.camera_click_progress, "field 'vCameraClickProgressBar'", ProgressBar.class);
    target.overlayImage = Utils.findRequiredViewAsType(source, R.id.overlay_image, "field 'overlayImage'", ImageView.class);
    target.vScanningBar = Utils.findRequiredView(source, R.id.scanning_bar, "field 'vScanningBar'");
  }

  @Override
  public void unbind() {
    CaptureImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreview = null;
    target.heading = null;
    target.cameraClickView = null;
    target.uploadClickView = null;
    target.uploadClickIcon = null;
    target.clickActionsContainer = null;
    target.vRequestPermissionText = null;
    target.vCameraFocusArea = null;
    target.vCameraClickProgressBar = null;
    target.overlayImage = null;
    target.vScanningBar = null;

    // The superclass's unbind runs last, after this class has dropped its own references.
    super.unbind();
  }
}
