package com.telrenor.android.uikit.views.imagecontainer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;

/**
 * Binds the five child views of a MultipleDocsImageLayout and clears them on unbind.
 */
public class MultipleDocsImageLayout_ViewBinding implements Unbinder {
  private MultipleDocsImageLayout target;

  @UiThread
  public MultipleDocsImageLayout_ViewBinding(MultipleDocsImageLayout target) {
    this(target, target);
  }

  @UiThread
  public MultipleDocsImageLayout_ViewBinding(MultipleDocsImageLayout target, View source) {
    this.target = target;

    // Throws when an id is missing from the layout or the view has another type, so layout and
    // field types must stay in step.
    target.multiDocTitle = Utils.findRequiredViewAsType(source, R.id.multiple_docs_title, "field 'multiDocTitle'", TextViewRegular.class);
    target.btnAddContainerBack = Utils.findRequiredViewAsType(source, R.id.image_container_add_back, "field 'btnAddContainerBack'", ViewGroup.class);
    target.btnAddContainerFront = Utils.findRequiredViewAsType(source, R.id.image_container_add_front, "field 'btnAddContainerFront'", ViewGroup.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_container_content_back, "field 'imageBack'", AppCompatImageView.class);
    target.imageFront = Utils.findRequiredViewAsType(source, R.id.image_container_content_front, "field 'imageFront'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleDocsImageLayout target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiDocTitle = null;
    target.btnAddContainerBack = null;
    target.btnAddContainerFront = null;
    target.imageBack = null;
    target.imageFront = null;
  }
}
