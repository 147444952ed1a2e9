/*
 * Registers a Dagger Android subcomponent for MaterialTypeSelectionDialog. The @Binds @IntoMap
 * method puts the subcomponent's Factory into the injector map under the dialog's class key, so an
 * AndroidInjector lookup by that class builds a MaterialTypeSelectionDialogSubcomponent. That
 * subcomponent installs MaterialTypeSelectionDialogModule, which reads the selected material type
 * from the dialog's arguments.
 */
package com.telrenor.android.uikit.addload;

import com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionDialog;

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
    subcomponents = BaseAddLoadFragmentModule_MaterialTypeSelectionDialog.MaterialTypeSelectionDialogSubcomponent.class
)
public abstract class BaseAddLoadFragmentModule_MaterialTypeSelectionDialog {
  /**
   * The class is abstract and its constructor is private, so it can never be instantiated; Dagger
   * reads only its annotations.
   */
  private BaseAddLoadFragmentModule_MaterialTypeSelectionDialog() {}

  @Binds
  @IntoMap
  @ClassKey(MaterialTypeSelectionDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MaterialTypeSelectionDialogSubcomponent.Factory builder);

  /**
   * This subcomponent injects {@link com.telrenor.android.uikit.dialogs.selection.materialtype.MaterialTypeSelectionDialog}.
   */
  @Subcomponent(
      modules = {
        MaterialTypeSelectionDialogModule.class
      }
  )
  public interface MaterialTypeSelectionDialogSubcomponent extends AndroidInjector<MaterialTypeSelectionDialog> {
    // This is the Factory that the map entry above points at. Dagger calls it to build a
    // subcomponent for each dialog instance being injected.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MaterialTypeSelectionDialog> {
    }
  }
}
