package com.telrenor.example.screens;

import dagger.Module;

/**
 * Issue 7 (live trucks, trip progress): the injectors and presenter bindings the host writes for these kit screens
 * and dialogs.
 */
@Module
public abstract class LiveTruckScreens {
}
