/*
 * Supplies a PublishSubject<String> to Dagger by calling
 * BaseGoogleAutoCompleteSingleModule.textSearchObservable() on every get(), with no caching. It
 * fails with a NullPointerException if that method returns null.
 */
package com.telrenor.android.uikit.fragments.googleautocompletesingle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class BaseGoogleAutoCompleteSingleModule_TextSearchObservableFactory implements Factory<PublishSubject<String>> {
    /**
     * One shared instance is enough because the factory holds no state; create() always returns
     * it.
     */
    private static final BaseGoogleAutoCompleteSingleModule_TextSearchObservableFactory INSTANCE = new BaseGoogleAutoCompleteSingleModule_TextSearchObservableFactory();

    @Override
    public PublishSubject<String> get() {
        return textSearchObservable();
    }

    public static BaseGoogleAutoCompleteSingleModule_TextSearchObservableFactory create() {
        return INSTANCE;
    }

    public static PublishSubject<String> textSearchObservable() {
        return Preconditions.checkNotNull(BaseGoogleAutoCompleteSingleModule.textSearchObservable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
