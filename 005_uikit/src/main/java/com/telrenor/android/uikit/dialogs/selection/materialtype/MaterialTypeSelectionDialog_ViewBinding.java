/*
 * Binds the select_material_type_list GridView of the dialog's view into selectMaterialTypeList
 * and clears it on unbind; a second unbind throws. There is no one-argument constructor, so the
 * dialog must pass its content view as the source.
 */
package com.telrenor.android.uikit.dialogs.selection.materialtype;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class MaterialTypeSelectionDialog_ViewBinding implements Unbinder {
  private MaterialTypeSelectionDialog target;

  @UiThread
  public MaterialTypeSelectionDialog_ViewBinding(MaterialTypeSelectionDialog target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent.
    target.selectMaterialTypeList = Utils.findRequiredViewAsType(source, R.id.select_material_type_list, "field 'selectMaterialTypeList'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialTypeSelectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectMaterialTypeList = null;
  }
}
