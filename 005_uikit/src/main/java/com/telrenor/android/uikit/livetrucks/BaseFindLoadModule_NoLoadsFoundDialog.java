/*
 * Registers a Dagger Android injector for NoLoadsFoundDialog. The subcomponent factory is bound
 * into the multibound map under the dialog's class key, so injecting that dialog finds this
 * factory and builds a subcomponent that injects it. The private constructor stops the module from
 * being instantiated.
 */
package com.telrenor.android.uikit.livetrucks;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BaseFindLoadModule_NoLoadsFoundDialog.NoLoadsFoundDialogSubcomponent.class)
public abstract class BaseFindLoadModule_NoLoadsFoundDialog {
    private BaseFindLoadModule_NoLoadsFoundDialog() {}

    @Binds
    @IntoMap
    @ClassKey(NoLoadsFoundDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NoLoadsFoundDialogSubcomponent.Factory builder);

    @Subcomponent
    public interface NoLoadsFoundDialogSubcomponent extends AndroidInjector<NoLoadsFoundDialog> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NoLoadsFoundDialog> { }
    }
}
