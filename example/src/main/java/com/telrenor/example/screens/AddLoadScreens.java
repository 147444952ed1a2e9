package com.telrenor.example.screens;

import android.content.Context;

import com.telrenor.android.uikit.addload.AddLoadFragment;
import com.telrenor.android.uikit.addload.AddLoadPresenter;
import com.telrenor.android.uikit.addload.BaseAddLoadFragmentModule;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

/**
 * Issue 5 (add a load (AddLoadFragment, its dialogs)): the injectors and presenter bindings the host writes for these kit screens
 * and dialogs. The kit's BaseAddLoadFragmentModule brings the screen's arguments and its dialogs' injectors.
 */
@Module
public abstract class AddLoadScreens {

    @ContributesAndroidInjector(modules = {BaseAddLoadFragmentModule.class, AddLoadHostModule.class})
    abstract AddLoadFragment addLoadFragment();

    @Module
    abstract static class AddLoadHostModule {
        @Provides
        static AddLoadPresenter presenter(AddLoadFragment fragment) {
            return new HostAddLoadPresenter(fragment, AddLoadHostActivity.TONNES);
        }

        /**
         * The material picker's adapter inflates its rows with the screen's (themed) context.
         */
        @Provides
        static Context context(AddLoadFragment fragment) {
            return fragment.requireContext();
        }
    }
}
