package com.telrenor.example.screens;

import dagger.Module;

/**
 * Issue 9 (form controls, keyboards, address rows): the injectors and presenter bindings the host writes for these kit screens
 * and dialogs.
 */
@Module
public abstract class FormControlScreens {
}
