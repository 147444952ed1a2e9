/*
 * Dagger factory that returns a new PublishSubject from
 * GoogleAutoCompleteModule.textSearchObservable on each get(). A single INSTANCE is enough because
 * the factory keeps no state.
 */
package com.telrenor.android.uikit.fragments.googleautocompletesingle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class GoogleAutoCompleteModule_TextSearchObservableFactory implements Factory<PublishSubject<String>> {
    private static final GoogleAutoCompleteModule_TextSearchObservableFactory INSTANCE = new GoogleAutoCompleteModule_TextSearchObservableFactory();

    @Override
    public PublishSubject<String> get() {
        return textSearchObservable();
    }

    public static GoogleAutoCompleteModule_TextSearchObservableFactory create() {
        return INSTANCE;
    }

    public static PublishSubject<String> textSearchObservable() {
        // Rejects a null result with a NullPointerException carrying the quoted message.
        return Preconditions.checkNotNull(GoogleAutoCompleteModule.textSearchObservable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
