package com.telrenor.android.uikit.fragments.googleautocompletesingle;

import dagger.Module;
import dagger.Provides;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Named;

/**
 * Provides the subject the single place search emits its text on. Each call makes a new subject:
 * a host whose presenter reads the screen's subject provides it scoped to the screen through
 * textSearchObservable.
 */
@Module
public abstract class BaseGoogleAutoCompleteSingleModule {

    @Provides
    @Named("uikit:googleAutoCompleteSingle:searchString")
    public static PublishSubject<String> textSearchObservable() {
        return PublishSubject.create();
    }
}
