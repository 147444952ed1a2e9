/*
 * Fills the injected fields of GoogleAutoCompleteFragmentSingle from five providers. injectMembers
 * asks each provider for a value on every call and writes the values in a fixed order. The
 * BaseFragment fields come first, then the presenter held by PresenterBaseFragment, then this
 * class's search subject and hint. The static inject methods assign fields directly, so those
 * fields must stay non-private and reachable from this package.
 */
package com.telrenor.android.uikit.fragments.googleautocompletesingle;

import androidx.fragment.app.Fragment;

import com.telrenor.android.uikit.base.BaseFragment_MembersInjector;
import com.telrenor.android.uikit.base.PresenterBaseFragment_MembersInjector;
import com.telrenor.common.tracker.TrackedComponent;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class GoogleAutoCompleteFragmentSingle_MembersInjector implements MembersInjector<GoogleAutoCompleteFragmentSingle> {
    /**
     * One provider per injected field. The constructor stores them without calling get(), so no
     * value is built until injectMembers runs.
     */
    private final Provider<TrackedComponent> mTrackedComponentProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<BaseGoogleAutoCompleteSinglePresenter> mPresenterProvider;
    private final Provider<PublishSubject<String>> mSearchStringProvider;
    private final Provider<String> mSearchHintProvider;

    public GoogleAutoCompleteFragmentSingle_MembersInjector(
            Provider<TrackedComponent> mTrackedComponentProvider, 
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, 
            Provider<BaseGoogleAutoCompleteSinglePresenter> mPresenterProvider, 
            Provider<PublishSubject<String>> mSearchStringProvider, 
            Provider<String> mSearchHintProvider) {
        this.mTrackedComponentProvider = mTrackedComponentProvider;
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.mPresenterProvider = mPresenterProvider;
        this.mSearchStringProvider = mSearchStringProvider;
        this.mSearchHintProvider = mSearchHintProvider;
    }

    public static MembersInjector<GoogleAutoCompleteFragmentSingle> create(
            Provider<TrackedComponent> mTrackedComponentProvider, 
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, 
            Provider<BaseGoogleAutoCompleteSinglePresenter> mPresenterProvider, 
            Provider<PublishSubject<String>> mSearchStringProvider, 
            Provider<String> mSearchHintProvider) {
        // Returns a new injector on each call; it shares the providers passed in.
        return new GoogleAutoCompleteFragmentSingle_MembersInjector(mTrackedComponentProvider, childFragmentInjectorProvider, mPresenterProvider, mSearchStringProvider, mSearchHintProvider);
    }

    @Override
    public void injectMembers(GoogleAutoCompleteFragmentSingle instance) {
        // The base-class injectors are reused, so fields declared in BaseFragment and
        // PresenterBaseFragment are set by their own code.
        BaseFragment_MembersInjector.injectMTrackedComponent(instance, mTrackedComponentProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        PresenterBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        // get() is called on each injection, so an unscoped provider yields a new value for every
        // fragment injected.
        injectMSearchString(instance, mSearchStringProvider.get());
        injectMSearchHint(instance, mSearchHintProvider.get());
    }

    /**
     * Writes the field directly, with no null check.
     */
    public static void injectMSearchString(GoogleAutoCompleteFragmentSingle instance, PublishSubject<String> mSearchString) {
        instance.mSearchString = mSearchString;
    }

    public static void injectMSearchHint(GoogleAutoCompleteFragmentSingle instance, String mSearchHint) {
        instance.mSearchHint = mSearchHint;
    }
}
