/*
 * Dagger module that declares per-fragment subcomponents for three kit screens and binds each
 * screen's kit presenter type to a host presenter built from the injected fragment. The single
 * place search has its own scope, so one search-text subject is shared by everything resolved in
 * that screen's subcomponent, including the fragment's injection and the presenter provider. The
 * multi-point search and find-loads bindings have no scope, so each injection builds a new
 * presenter.
 */
package com.telrenor.example.screens;

import com.telrenor.android.uikit.fragments.googleautocomplete.GoogleAutoCompleteFragment;
import com.telrenor.android.uikit.fragments.googleautocomplete.GoogleAutoCompletePresenter;
import com.telrenor.android.uikit.fragments.googleautocompletesingle.BaseGoogleAutoCompleteSingleModule;
import com.telrenor.android.uikit.fragments.googleautocompletesingle.BaseGoogleAutoCompleteSinglePresenter;
import com.telrenor.android.uikit.fragments.googleautocompletesingle.GoogleAutoCompleteFragmentSingle;
import com.telrenor.android.uikit.livetrucks.BaseFindLoadModule;
import com.telrenor.android.uikit.livetrucks.BaseFindLoadPresenter;
import com.telrenor.android.uikit.livetrucks.FindLoadFragment;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Named;

/**
 * Issue 6 (place search, find loads): the injectors and presenter bindings the host writes for these kit screens
 * and dialogs.
 */
@Module
public abstract class PlaceSearchScreens {

    /**
     * The generated subcomponent installs MultiPointSearchModule, so a GoogleAutoCompleteFragment
     * injected through it gets a HostPlaceSearchPresenter.
     */
    @ContributesAndroidInjector(modules = MultiPointSearchModule.class)
    abstract GoogleAutoCompleteFragment googleAutoCompleteFragment();

    /**
     * The scope on the injector method puts the generated subcomponent in PlaceSearchScope, which
     * Dagger requires for the scoped subject binding in SingleSearchModule.
     */
    @PlaceSearchScope
    @ContributesAndroidInjector(modules = SingleSearchModule.class)
    abstract GoogleAutoCompleteFragmentSingle googleAutoCompleteFragmentSingle();

    /**
     * BaseFindLoadModule gives the NoLoadsFoundDialog the screen shows its injector.
     */
    @ContributesAndroidInjector(modules = {BaseFindLoadModule.class, FindLoadModule.class})
    abstract FindLoadFragment findLoadFragment();

    @Module
    abstract static class MultiPointSearchModule {
        @Provides
        static GoogleAutoCompletePresenter presenter(GoogleAutoCompleteFragment fragment) {
            return new HostPlaceSearchPresenter(fragment);
        }
    }

    @Module
    abstract static class SingleSearchModule {
        /**
         * The kit's subject, scoped to the screen so that the presenter reads what the screen emits.
         */
        @Provides
        @PlaceSearchScope
        @Named("uikit:googleAutoCompleteSingle:searchString")
        static PublishSubject<String> searchString() {
            // Created once per single-search subcomponent; a second request inside the same screen
            // returns this same subject.
            return BaseGoogleAutoCompleteSingleModule.textSearchObservable();
        }

        @Provides
        @Named("uikit:googleAutoCompleteSingle:searchHint")
        static String searchHint() {
            // Hint text provided under the kit's hint name; unscoped, since it is a constant.
            return "Search a city";
        }

        @Provides
        static BaseGoogleAutoCompleteSinglePresenter presenter(GoogleAutoCompleteFragmentSingle fragment,
                @Named("uikit:googleAutoCompleteSingle:searchString") PublishSubject<String> searchString) {
            // Unscoped, so each request builds a new presenter around the fragment and the
            // screen's shared subject.
            return new HostSingleSearchPresenter(fragment, searchString);
        }
    }

    @Module
    abstract static class FindLoadModule {
        @Provides
        static BaseFindLoadPresenter presenter(FindLoadFragment fragment) {
            // Also unscoped: a new HostFindLoadPresenter each time the find-loads screen is
            // injected.
            return new HostFindLoadPresenter(fragment);
        }
    }
}
