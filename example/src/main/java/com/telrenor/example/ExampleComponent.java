package com.telrenor.example;

import com.telrenor.example.screens.AddLoadScreens;
import com.telrenor.example.screens.DocumentScreens;
import com.telrenor.example.screens.FormControlScreens;
import com.telrenor.example.screens.LiveTruckScreens;
import com.telrenor.example.screens.PlaceSearchScreens;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * The host's component: the kit's screens and dialogs get their injectors from the modules below,
 * one per area of the kit.
 */
@Component(modules = {
        AndroidSupportInjectionModule.class,
        ExampleHostModule.class,
        AddLoadScreens.class,
        PlaceSearchScreens.class,
        LiveTruckScreens.class,
        DocumentScreens.class,
        FormControlScreens.class,
})
public interface ExampleComponent extends AndroidInjector<ExampleApplication> {

    @Component.Factory
    interface Factory extends AndroidInjector.Factory<ExampleApplication> {
    }
}
