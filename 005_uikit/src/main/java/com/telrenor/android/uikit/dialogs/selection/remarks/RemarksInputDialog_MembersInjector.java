/*
 * Dagger members injector for RemarksInputDialog. injectMembers first fills the tracked component
 * declared on BaseDialogFragment through that class's own injector, then sets defaultString from
 * its provider. Each provider is queried once per injected instance.
 */
package com.telrenor.android.uikit.dialogs.selection.remarks;

import com.telrenor.android.uikit.base.BaseDialogFragment_MembersInjector;
import com.telrenor.common.tracker.TrackedComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemarksInputDialog_MembersInjector implements MembersInjector<RemarksInputDialog> {
  private final Provider<TrackedComponent> trackedComponentProvider;

  private final Provider<String> defaultStringProvider;

  public RemarksInputDialog_MembersInjector(Provider<TrackedComponent> trackedComponentProvider,
      Provider<String> defaultStringProvider) {
    this.trackedComponentProvider = trackedComponentProvider;
    this.defaultStringProvider = defaultStringProvider;
  }

  public static MembersInjector<RemarksInputDialog> create(
      Provider<TrackedComponent> trackedComponentProvider, Provider<String> defaultStringProvider) {
    return new RemarksInputDialog_MembersInjector(trackedComponentProvider, defaultStringProvider);
  }

  @Override
  public void injectMembers(RemarksInputDialog instance) {
    BaseDialogFragment_MembersInjector.injectTrackedComponent(instance, trackedComponentProvider.get());
    injectDefaultString(instance, defaultStringProvider.get());
  }

  /**
   * Writes the field directly, so defaultString must stay non-private for this class to compile; a
   * null value is stored as is.
   */
  public static void injectDefaultString(RemarksInputDialog instance, String defaultString) {
    instance.defaultString = defaultString;
  }
}
