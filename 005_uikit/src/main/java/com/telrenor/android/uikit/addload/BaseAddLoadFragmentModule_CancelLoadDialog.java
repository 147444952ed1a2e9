/*
 * Registers an injector factory for CancelLoadDialog in a map keyed by class, so a dispatching
 * Android injector can find the subcomponent that injects a CancelLoadDialog instance. The
 * subcomponent installs no modules of its own.
 */
package com.telrenor.android.uikit.addload;

import com.telrenor.android.uikit.addload.cancelloaddialog.CancelLoadDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BaseAddLoadFragmentModule_CancelLoadDialog.CancelLoadDialogSubcomponent.class
)
public abstract class BaseAddLoadFragmentModule_CancelLoadDialog {
  /**
   * The private constructor prevents instances; the module holds only abstract bindings.
   */
  private BaseAddLoadFragmentModule_CancelLoadDialog() {
  }

  @Binds
  @IntoMap
  @ClassKey(CancelLoadDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CancelLoadDialogSubcomponent.Factory builder);

  @Subcomponent
  public interface CancelLoadDialogSubcomponent extends AndroidInjector<CancelLoadDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CancelLoadDialog> {
    }
  }
}
