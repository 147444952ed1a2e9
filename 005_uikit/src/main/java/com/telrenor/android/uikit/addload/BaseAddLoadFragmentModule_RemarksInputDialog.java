/*
 * Registers the subcomponent that injects RemarksInputDialog under RemarksInputDialog.class in the
 * AndroidInjector factory map. The subcomponent includes RemarksDialogModule, so the dialog can
 * receive the default remarks string read from its arguments.
 */
package com.telrenor.android.uikit.addload;

import com.telrenor.android.uikit.dialogs.RemarksInputDialog;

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
    subcomponents = BaseAddLoadFragmentModule_RemarksInputDialog.RemarksInputDialogSubcomponent.class
)
public abstract class BaseAddLoadFragmentModule_RemarksInputDialog {
  private BaseAddLoadFragmentModule_RemarksInputDialog() {}

  /**
   * Binds the subcomponent Factory as an AndroidInjector.Factory. Without this map entry,
   * injecting a RemarksInputDialog would find no factory bound for its class.
   */
  @Binds
  @IntoMap
  @ClassKey(RemarksInputDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RemarksInputDialogSubcomponent.Factory builder);

  /**
   * This subcomponent injects {@link com.telrenor.android.uikit.dialogs.RemarksInputDialog}.
   */
  @Subcomponent(
      modules = {
        RemarksDialogModule.class
      }
  )
  public interface RemarksInputDialogSubcomponent extends AndroidInjector<RemarksInputDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RemarksInputDialog> {
    }
  }
}
