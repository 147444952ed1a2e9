/*
 * Supplies dependencies for GoogleAutoCompleteFragmentSingle's graph. It provides the fragment
 * itself as the GoogleAutoCompleteView, a loading point resolved from static state or the
 * fragment's arguments, and a new search-text subject per call. setLoadingPoint must be called
 * before injection for its value to take effect.
 */
package com.telrenor.android.uikit.fragments.googleautocompletesingle;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteLoadingPoint;
import com.telrenor.android.uikit.fragments.googleautocomplete.GoogleAutoCompletePresenter;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Named;

@Module
public abstract class GoogleAutoCompleteModule {
    private static final String LOADING_POINT_TYPE = "LOADING_POINT_TYPE";
    /**
     * Static, so one value is shared by every injection. It stays in force until setLoadingPoint
     * replaces it and cannot be reset to null that way.
     */
    private static GoogleAutoCompleteLoadingPoint mLoadingPoint;
    private static String searchHint;


    @Binds
    public abstract GoogleAutoCompletePresenter.GoogleAutoCompleteView googleAutoCompleteView(GoogleAutoCompleteFragmentSingle googleAutoCompleteFragment);


    // A statically set loading point wins and is stored in the fragment arguments;
    // otherwise it is read back from the arguments, defaulting to LOADING.
    @Provides
    public static GoogleAutoCompleteLoadingPoint getLoadingPoint(GoogleAutoCompleteFragmentSingle googleAutoCompleteFragment) {
        Bundle bundle = googleAutoCompleteFragment.getArguments();
        GoogleAutoCompleteLoadingPoint loadingPoint;
        // Copying the value into the arguments lets a recreated fragment recover it through the
        // next branch once the static field is lost, for instance after a process restart.
        if (mLoadingPoint != null) {
            if (bundle == null)
                bundle = new Bundle();

            bundle.putSerializable(LOADING_POINT_TYPE, mLoadingPoint);
            googleAutoCompleteFragment.setArguments(bundle);
            loadingPoint = mLoadingPoint;
        } else if (bundle != null && bundle.containsKey(LOADING_POINT_TYPE)) {
            loadingPoint = (GoogleAutoCompleteLoadingPoint) bundle.getSerializable(LOADING_POINT_TYPE);
        } else {
            // Example: newInstance sets no arguments, so without setLoadingPoint the result is
            // LOADING.
            loadingPoint = GoogleAutoCompleteLoadingPoint.LOADING;
        }

        return loadingPoint;
    }

    public static void setLoadingPoint(@NonNull GoogleAutoCompleteLoadingPoint googleAutoCompleteLoadingPoint) {
        mLoadingPoint = googleAutoCompleteLoadingPoint;
    }

    @Provides
    @Named("uikit:googleAutoCompleteSingle:searchString")
    public static PublishSubject<String> textSearchObservable() {
        return PublishSubject.create();
    }
}
