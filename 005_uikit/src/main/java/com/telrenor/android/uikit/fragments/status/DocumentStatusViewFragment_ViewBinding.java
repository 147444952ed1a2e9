/*
 * Connects the view fields of DocumentStatusViewFragment to an inflated layout. The constructor
 * first lets BaseFragment_ViewBinding bind its own fields, then looks up each view id in source,
 * checks its type and stores it on the fragment. unbind reverses this, clearing every field and
 * then calling the parent's unbind.
 */
package com.telrenor.android.uikit.fragments.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.BaseFragment_ViewBinding;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.imagecontainer.MultipleDocsImageLayout;

public class DocumentStatusViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null while the binding is active; unbind sets it to null and uses it to detect a second
   * unbind.
   */
  private DocumentStatusViewFragment target;

  @UiThread
  public DocumentStatusViewFragment_ViewBinding(DocumentStatusViewFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing from
    // source or the view has another type, so the layout must contain every one of these ids.
    target.singleDocImageContainer = Utils.findRequiredViewAsType(source, R.id.single_image_container, "field 'singleDocImageContainer'", ViewGroup.class);
    target.multiDocImageContainer = Utils.findRequiredViewAsType(source, R.id.multiple_image_container, "field 'multiDocImageContainer'", ViewGroup.class);
    target.multipleDocsImageLayout = Utils.findRequiredViewAsType(source, R.id.multiple_doc_image, "field 'multipleDocsImageLayout'", MultipleDocsImageLayout.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", ViewGroup.class);
    target.documentStatusPendingContainer = Utils.findRequiredViewAsType(source, R.id.document_status_view_container, "field 'documentStatusPendingContainer'", ViewGroup.class);
    target.documentImage = Utils.findRequiredViewAsType(source, R.id.document_image, "field 'documentImage'", ImageView.class);
    target.documentStatusTvPendingTitle = Utils.findRequiredViewAsType(source, R.id.document_status_view_title, "field 'documentStatusTvPendingTitle'", TextView.class);
    target.documentStatusTvPendingDescription = Utils.findRequiredViewAsType(source, R.id.document_status_view_message, "field 'documentStatusTvPendingDescription'", TextView.class);
    target.statusViewIcon = Utils.findRequiredViewAsType(source, R.id.document_status_view_icon, "field 'statusViewIcon'", IconViewUIKit.class);
    target.documentStatusRvDetailCompleted = Utils.findRequiredViewAsType(source, R.id.document_status_view_rv_detail, "field 'documentStatusRvDetailCompleted'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DocumentStatusViewFragment target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment keeps no references to views once it is unbound.
    target.singleDocImageContainer = null;
    target.multiDocImageContainer = null;
    target.multipleDocsImageLayout = null;
    target.toolbarContainer = null;
    target.documentStatusPendingContainer = null;
    target.documentImage = null;
    target.documentStatusTvPendingTitle = null;
    target.documentStatusTvPendingDescription = null;
    target.statusViewIcon = null;
    target.documentStatusRvDetailCompleted = null;

    // The parent's bindings are cleared last, reversing the order the constructor used.
    super.unbind();
  }
}
