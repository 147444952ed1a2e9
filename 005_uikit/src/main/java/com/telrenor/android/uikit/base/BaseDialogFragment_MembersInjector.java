/*
 * Dagger members injector that sets the trackedComponent field of any BaseDialogFragment, whatever
 * its listener type T. injectMembers reads the provider and passes the value to the static
 * injectTrackedComponent, which does the one field write.
 * MaterialTypeSelectionDialog_MembersInjector calls that same method directly.
 */
package com.telrenor.android.uikit.base;

import com.telrenor.common.tracker.TrackedComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<T extends InteractionListener>
        implements MembersInjector<BaseDialogFragment<T>> {
  private final Provider<TrackedComponent> trackedComponentProvider;

  public BaseDialogFragment_MembersInjector(Provider<TrackedComponent> trackedComponentProvider) {
    this.trackedComponentProvider = trackedComponentProvider;
  }

  public static <T extends InteractionListener> MembersInjector<BaseDialogFragment<T>> create(
      Provider<TrackedComponent> trackedComponentProvider) {
    // One injector serves any listener type because it only touches the base class field.
    return new BaseDialogFragment_MembersInjector<T>(trackedComponentProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<T> instance) {
    // The provider is asked on every injection, so whether fragments share one TrackedComponent
    // depends on the provider's scope.
    injectTrackedComponent(instance, trackedComponentProvider.get());
  }

  /**
   * Static so the injectors of the dialogs fill the base field without an instance of this class.
   */
  public static <T extends InteractionListener> void injectTrackedComponent(
      BaseDialogFragment<T> instance, TrackedComponent trackedComponent) {
    instance.trackedComponent = trackedComponent;
  }
}
