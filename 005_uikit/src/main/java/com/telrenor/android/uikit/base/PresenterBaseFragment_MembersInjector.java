/*
 * Fills a PresenterBaseFragment from three providers. The base-class fields are set through
 * BaseFragment_MembersInjector's static setters, so those assignments are written in one place,
 * and the presenter is set last. Each injectMembers call asks every provider once, so whether
 * instances are shared depends on how the providers are scoped.
 */
package com.telrenor.android.uikit.base;

import androidx.fragment.app.Fragment;

import com.telrenor.android.uikit.base.presenter.BasePresenter;
import com.telrenor.common.tracker.TrackedComponent;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PresenterBaseFragment_MembersInjector<T1 extends BasePresenter, T2 extends InteractionListener>
        implements MembersInjector<PresenterBaseFragment<T1, T2>> {
  private final Provider<TrackedComponent> mTrackedComponentProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Supplies the presenter that afterInit and onDestroyView of the fragment use.
   */
  private final Provider<T1> mPresenterProvider;

  public PresenterBaseFragment_MembersInjector(
      Provider<TrackedComponent> mTrackedComponentProvider,
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<T1> mPresenterProvider) {
    this.mTrackedComponentProvider = mTrackedComponentProvider;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T1 extends BasePresenter, T2 extends InteractionListener> MembersInjector<PresenterBaseFragment<T1, T2>> create(
      Provider<TrackedComponent> mTrackedComponentProvider,
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<T1> mPresenterProvider) {
    return new PresenterBaseFragment_MembersInjector<T1, T2>(
        mTrackedComponentProvider, childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PresenterBaseFragment<T1, T2> instance) {
    // Reuses the base setter instead of assigning the field directly.
    BaseFragment_MembersInjector.injectMTrackedComponent(instance, mTrackedComponentProvider.get());
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // The presenter is set after the base fields, all before onActivityCreated continues to the
    // hooks.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T1 extends BasePresenter, T2 extends InteractionListener> void injectMPresenter(
      PresenterBaseFragment<T1, T2> instance, T1 mPresenter) {
    // Direct field assignment, which requires mPresenter to stay accessible from this package.
    instance.mPresenter = mPresenter;
  }
}
