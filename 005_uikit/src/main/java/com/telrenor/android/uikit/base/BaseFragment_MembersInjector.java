/*
 * Copies two dependencies into a BaseFragment's package-visible fields. Each injectMembers call
 * takes one value from each provider and passes it to a static setter; subclass injectors reuse
 * those setters for the base fields.
 */
package com.telrenor.android.uikit.base;

import androidx.fragment.app.Fragment;

import com.telrenor.common.tracker.TrackedComponent;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends InteractionListener>
        implements MembersInjector<BaseFragment<T>> {
  /**
   * Provides the value written to mTrackedComponent.
   */
  private final Provider<TrackedComponent> mTrackedComponentProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public BaseFragment_MembersInjector(
      Provider<TrackedComponent> mTrackedComponentProvider,
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.mTrackedComponentProvider = mTrackedComponentProvider;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  /**
   * A static factory that builds the same injector as the constructor.
   */
  public static <T extends InteractionListener> MembersInjector<BaseFragment<T>> create(
      Provider<TrackedComponent> mTrackedComponentProvider,
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new BaseFragment_MembersInjector<T>(
        mTrackedComponentProvider, childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // The tracking component is assigned first, then the child injector; the two assignments are
    // independent.
    injectMTrackedComponent(instance, mTrackedComponentProvider.get());
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }

  public static <T extends InteractionListener> void injectMTrackedComponent(
      BaseFragment<T> instance, TrackedComponent mTrackedComponent) {
    instance.mTrackedComponent = mTrackedComponent;
  }

  public static <T extends InteractionListener> void injectChildFragmentInjector(
      BaseFragment<T> instance, DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }
}
