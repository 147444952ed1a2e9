package com.telrenor.example.screens;

import com.telrenor.android.uikit.feed.loadingaddress.TripProgressFragment;
import com.telrenor.android.uikit.feed.loadingaddress.TripProgressPresenter;
import com.telrenor.android.uikit.livetrucks.LiveTruckListFragment;
import com.telrenor.android.uikit.livetrucks.LiveTruckListPresenter;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

/**
 * Issue 7 (live trucks, trip progress): the injectors and presenter bindings the host writes for these kit screens
 * and dialogs. Each screen's presenter is made by the host activity that shows it.
 */
@Module
public abstract class LiveTruckScreens {

    @ContributesAndroidInjector(modules = LiveTruckListPresenterModule.class)
    abstract LiveTruckListFragment liveTruckListFragment();

    @ContributesAndroidInjector(modules = TripProgressPresenterModule.class)
    abstract TripProgressFragment tripProgressFragment();

    @Module
    abstract static class LiveTruckListPresenterModule {
        @Provides
        static LiveTruckListPresenter presenter(LiveTruckListFragment fragment) {
            return ((LiveTruckHostActivity) fragment.requireActivity()).createPresenter(fragment);
        }
    }

    @Module
    abstract static class TripProgressPresenterModule {
        @Provides
        static TripProgressPresenter presenter(TripProgressFragment fragment) {
            return ((TripProgressHostActivity) fragment.requireActivity()).createPresenter(fragment);
        }
    }
}
