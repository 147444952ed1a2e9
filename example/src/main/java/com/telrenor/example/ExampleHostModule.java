/*
 * Binds the host's tracker and has Dagger generate injectors for ExampleFragment and
 * StatusTextDialog. Only the fragment's injector includes ExampleScreenModule, so only it gets a
 * presenter built around the fragment being injected.
 */
package com.telrenor.example;

import com.telrenor.android.uikit.views.dialogs.StatusTextDialog;
import com.telrenor.common.tracker.TrackedComponent;
import com.telrenor.common.tracker.TrackedComponentImpl;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ExampleHostModule {

    /**
     * Every screen and dialog gets its own tracker.
     */
    @Provides
    static TrackedComponent trackedComponent() {
        return new TrackedComponentImpl();
    }

    @ContributesAndroidInjector(modules = ExampleScreenModule.class)
    abstract ExampleFragment exampleFragment();

    @ContributesAndroidInjector
    abstract StatusTextDialog statusTextDialog();

    /**
     * The example screen's presenter, made for the screen being injected.
     */
    @Module
    abstract static class ExampleScreenModule {
        @Provides
        static ExampleContract.Presenter presenter(ExampleFragment fragment) {
            // The fragment serves as the presenter's view, since it implements ExampleView; Dagger
            // supplies the instance bound by its generated injector.
            return new ExamplePresenter(fragment);
        }
    }
}
