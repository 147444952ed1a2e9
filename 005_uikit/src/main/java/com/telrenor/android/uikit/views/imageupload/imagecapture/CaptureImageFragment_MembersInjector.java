/*
 * Fills a CaptureImageFragment's injected fields from three providers. injectMembers passes the
 * tracked component and the child fragment injector to the base fragment's own injector methods,
 * then sets the presenter that the fragment's capture, OCR and gallery paths call. The providers
 * are stored at construction and are asked for a value only when injectMembers runs, once for each
 * field on each call.
 */
package com.telrenor.android.uikit.views.imageupload.imagecapture;

import androidx.fragment.app.Fragment;

import com.telrenor.android.uikit.base.BaseFragment_MembersInjector;
import com.telrenor.common.tracker.TrackedComponent;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CaptureImageFragment_MembersInjector implements MembersInjector<CaptureImageFragment> {
    private final Provider<TrackedComponent> mTrackedComponentProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    private final Provider<CaptureImagePresenter> mCaptureImagePresenterProvider;

    public CaptureImageFragment_MembersInjector(Provider<TrackedComponent> mTrackedComponentProvider, Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<CaptureImagePresenter> mCaptureImagePresenterProvider) {
        this.mTrackedComponentProvider = mTrackedComponentProvider;
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.mCaptureImagePresenterProvider = mCaptureImagePresenterProvider;
    }

    /**
     * Static factory that takes its arguments in the same order as the constructor.
     */
    public static MembersInjector<CaptureImageFragment> create(Provider<TrackedComponent> mTrackedComponentProvider, Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<CaptureImagePresenter> mCaptureImagePresenterProvider) {
        return new CaptureImageFragment_MembersInjector(mTrackedComponentProvider, childFragmentInjectorProvider, mCaptureImagePresenterProvider);
    }

    @Override
    public void injectMembers(CaptureImageFragment instance) {
        // The base-class fields are set before the presenter field.
        BaseFragment_MembersInjector.injectMTrackedComponent(instance, mTrackedComponentProvider.get());
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        injectMCaptureImagePresenter(instance, mCaptureImagePresenterProvider.get());
    }

    /**
     * Assigns the field directly, so the fragment's presenter field must stay visible to this
     * package.
     */
    public static void injectMCaptureImagePresenter(CaptureImageFragment instance, CaptureImagePresenter mCaptureImagePresenter) {
        instance.mCaptureImagePresenter = mCaptureImagePresenter;
    }
}
