package com.telrenor.example.screens;

import dagger.Module;

/**
 * Issue 6 (place search, find loads): the injectors and presenter bindings the host writes for these kit screens
 * and dialogs.
 */
@Module
public abstract class PlaceSearchScreens {
}
