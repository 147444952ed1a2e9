package com.telrenor.android.uikit.livetrucks;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Installed in the host's FindLoadFragment subcomponent, so the NoLoadsFoundDialog it shows can be
 * injected. Dagger includes the committed BaseFindLoadModule_NoLoadsFoundDialog for the method below.
 */
@Module
public abstract class BaseFindLoadModule {

    @ContributesAndroidInjector
    abstract NoLoadsFoundDialog noLoadsFoundDialog();
}
