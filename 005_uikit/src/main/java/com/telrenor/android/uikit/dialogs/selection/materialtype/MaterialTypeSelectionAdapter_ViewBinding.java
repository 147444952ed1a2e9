/*
 * Attaches the adapter's three view fields to the views found by id under a given root, and clears
 * them again on unbind.
 */
package com.telrenor.android.uikit.dialogs.selection.materialtype;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.CustomizableIconView;

public class MaterialTypeSelectionAdapter_ViewBinding implements Unbinder {
  private MaterialTypeSelectionAdapter target;

  @UiThread
  public MaterialTypeSelectionAdapter_ViewBinding(MaterialTypeSelectionAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, or, for the typed lookups, if the view has a
    // different type; the quoted string names the field in that error.
    target.materialTypeIconView = Utils.findRequiredViewAsType(source, R.id.select_material_type_icon, "field 'materialTypeIconView'", CustomizableIconView.class);
    target.materialTypeText = Utils.findRequiredViewAsType(source, R.id.select_material_type_text, "field 'materialTypeText'", TextView.class);
    target.materialTypeContainer = Utils.findRequiredView(source, R.id.select_material_container, "field 'materialTypeContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialTypeSelectionAdapter target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialTypeIconView = null;
    target.materialTypeText = null;
    target.materialTypeContainer = null;
  }
}
