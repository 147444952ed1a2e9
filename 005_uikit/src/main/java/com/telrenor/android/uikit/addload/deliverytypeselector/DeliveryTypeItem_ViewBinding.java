/*
 * Butter Knife binding that fills the five view fields of DeliveryTypeItem from its layout and
 * sets them back to null on unbind. Calling unbind more than once throws.
 */
package com.telrenor.android.uikit.addload.deliverytypeselector;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.CustomizableIconView;

public class DeliveryTypeItem_ViewBinding implements Unbinder {
  private DeliveryTypeItem target;

  @UiThread
  public DeliveryTypeItem_ViewBinding(DeliveryTypeItem target) {
    // This form searches the item's own view tree, because the item is itself a view that holds
    // its layout.
    this(target, target);
  }

  @UiThread
  public DeliveryTypeItem_ViewBinding(DeliveryTypeItem target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id and casts the view to the given class. It fails, naming
    // the field, if the view is missing or has another type.
    target.deliveryTypeRadioButton = Utils.findRequiredViewAsType(source, R.id.delivery_type_radio_button, "field 'deliveryTypeRadioButton'", RadioButton.class);
    target.deliveryTypeText = Utils.findRequiredViewAsType(source, R.id.delivery_type_text, "field 'deliveryTypeText'", TextView.class);
    target.deliveryTypeSubText = Utils.findRequiredViewAsType(source, R.id.delivery_type_sub_text, "field 'deliveryTypeSubText'", TextView.class);
    // deliveryTypeParent is a plain View, so no cast is needed.
    target.deliveryTypeParent = Utils.findRequiredView(source, R.id.delivery_type_parent, "field 'deliveryTypeParent'");
    target.deliveryTypeIcon = Utils.findRequiredViewAsType(source, R.id.delivery_type_icon, "field 'deliveryTypeIcon'", CustomizableIconView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null.
    DeliveryTypeItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calling setDeliveryType or setChecked on the item hits null fields.
    target.deliveryTypeRadioButton = null;
    target.deliveryTypeText = null;
    target.deliveryTypeSubText = null;
    target.deliveryTypeParent = null;
    target.deliveryTypeIcon = null;
  }
}
