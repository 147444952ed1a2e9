/*
 * Registers an injector factory for DateTimeSelectionDialog in a map keyed by class, so a
 * dispatching Android injector can find the subcomponent that injects that dialog. Unlike a bare
 * subcomponent, this one installs BaseDateTimeDialogModule.
 */
package com.telrenor.android.uikit.addload;

import com.telrenor.android.uikit.dialogs.selection.datetime.BaseDateTimeDialogModule;
import com.telrenor.android.uikit.dialogs.selection.datetime.DateTimeSelectionDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BaseAddLoadFragmentModule_DateTimeSelectionDialog.DateTimeSelectionDialogSubcomponent.class
)
public abstract class BaseAddLoadFragmentModule_DateTimeSelectionDialog {
  private BaseAddLoadFragmentModule_DateTimeSelectionDialog() {
  }

  @Binds
  @IntoMap
  @ClassKey(DateTimeSelectionDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DateTimeSelectionDialogSubcomponent.Factory builder);

  /**
   * The dialog can use bindings from BaseDateTimeDialogModule in addition to those it inherits
   * from its parent component.
   */
  @Subcomponent(
      modules = {
          BaseDateTimeDialogModule.class
      }
  )
  public interface DateTimeSelectionDialogSubcomponent extends AndroidInjector<DateTimeSelectionDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DateTimeSelectionDialog> {
    }
  }
}
