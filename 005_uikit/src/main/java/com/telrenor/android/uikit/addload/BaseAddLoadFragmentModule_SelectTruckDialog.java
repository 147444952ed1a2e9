/*
 * Registers a Dagger Android subcomponent for SelectTruckDialog under its class key in the
 * injector factory map. Unlike the material type and remarks subcomponents, this one lists no
 * modules, so the dialog receives only bindings that are visible from the parent component that
 * includes this module.
 */
package com.telrenor.android.uikit.addload;

import com.telrenor.android.uikit.dialogs.selection.selecttruck.SelectTruckDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module tells the including component which are its subcomponents.
 */
@Module(
    subcomponents = BaseAddLoadFragmentModule_SelectTruckDialog.SelectTruckDialogSubcomponent.class
)
public abstract class BaseAddLoadFragmentModule_SelectTruckDialog {
  private BaseAddLoadFragmentModule_SelectTruckDialog() {}

  @Binds
  @IntoMap
  @ClassKey(SelectTruckDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SelectTruckDialogSubcomponent.Factory builder);

  /**
   * This subcomponent injects {@link com.telrenor.android.uikit.dialogs.selection.selecttruck.SelectTruckDialog}.
   */
  @Subcomponent
  public interface SelectTruckDialogSubcomponent extends AndroidInjector<SelectTruckDialog> {
    /**
     * The create method of this Factory receives the SelectTruckDialog instance, which makes the
     * dialog itself available as a binding inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SelectTruckDialog> {
    }
  }
}
