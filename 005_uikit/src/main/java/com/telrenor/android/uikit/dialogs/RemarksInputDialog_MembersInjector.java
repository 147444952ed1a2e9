/*
 * Fills the two injectable fields of a RemarksInputDialog from providers held since construction.
 * Each injectMembers call asks each provider once. The base dialog's tracked component is set
 * first, and the dialog's own default string is set second.
 */
package com.telrenor.android.uikit.dialogs;

import com.telrenor.android.uikit.base.BaseDialogFragment_MembersInjector;
import com.telrenor.common.tracker.TrackedComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemarksInputDialog_MembersInjector implements MembersInjector<RemarksInputDialog> {
  private final Provider<TrackedComponent> trackedComponentProvider;

  private final Provider<String> defaultStringProvider;

  public RemarksInputDialog_MembersInjector(
      Provider<TrackedComponent> trackedComponentProvider, Provider<String> defaultStringProvider) {
    this.trackedComponentProvider = trackedComponentProvider;
    this.defaultStringProvider = defaultStringProvider;
  }

  public static MembersInjector<RemarksInputDialog> create(
      Provider<TrackedComponent> trackedComponentProvider, Provider<String> defaultStringProvider) {
    return new RemarksInputDialog_MembersInjector(trackedComponentProvider, defaultStringProvider);
  }

  @Override
  public void injectMembers(RemarksInputDialog instance) {
    // The superclass field is written through the base injector's static helper, so this class
    // only sets the field that RemarksInputDialog itself declares.
    BaseDialogFragment_MembersInjector.injectTrackedComponent(instance, trackedComponentProvider.get());
    injectDefaultString(instance, defaultStringProvider.get());
  }

  /**
   * This static helper lets callers assign a known string directly, without a provider. The direct
   * field write requires defaultString to be visible within this package.
   */
  public static void injectDefaultString(RemarksInputDialog instance, String defaultString) {
    instance.defaultString = defaultString;
  }
}
