/*
 * Dagger factory for the loading point. get() takes the fragment from its provider and hands it to
 * GoogleAutoCompleteModule.getLoadingPoint, which may also write into that fragment's arguments.
 */
package com.telrenor.android.uikit.fragments.googleautocompletesingle;

import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteLoadingPoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleAutoCompleteModule_GetLoadingPointFactory implements Factory<GoogleAutoCompleteLoadingPoint> {
    private final Provider<GoogleAutoCompleteFragmentSingle> googleAutoCompleteFragmentProvider;

    /**
     * Stores the provider only; the fragment is fetched again on each get().
     */
    public GoogleAutoCompleteModule_GetLoadingPointFactory(Provider<GoogleAutoCompleteFragmentSingle> googleAutoCompleteFragmentProvider) {
        this.googleAutoCompleteFragmentProvider = googleAutoCompleteFragmentProvider;
    }

    @Override
    public GoogleAutoCompleteLoadingPoint get() {
        return getLoadingPoint(googleAutoCompleteFragmentProvider.get());
    }

    public static GoogleAutoCompleteModule_GetLoadingPointFactory create(Provider<GoogleAutoCompleteFragmentSingle> googleAutoCompleteFragmentProvider) {
        return new GoogleAutoCompleteModule_GetLoadingPointFactory(googleAutoCompleteFragmentProvider);
    }

    public static GoogleAutoCompleteLoadingPoint getLoadingPoint(GoogleAutoCompleteFragmentSingle googleAutoCompleteFragment) {
        // A null result, possible when the arguments map LOADING_POINT_TYPE to null, becomes a
        // NullPointerException here.
        return Preconditions.checkNotNull(GoogleAutoCompleteModule.getLoadingPoint(googleAutoCompleteFragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
