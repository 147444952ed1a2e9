package com.telrenor.android.uikit.fragments.googleautocompletesingle;

import dagger.Module;
import dagger.Provides;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Named;

/**
 * Provides the subject the single place search emits its text on. Each call makes a new subject,
 * so the host scopes the binding when its presenter must read the fragment's subject.
 */
@Module
public abstract class BaseGoogleAutoCompleteSingleModule {

    @Provides
    @Named("uikit:googleAutoCompleteSingle:searchString")
    static PublishSubject<String> textSearchObservable() {
        return PublishSubject.create();
    }
}
