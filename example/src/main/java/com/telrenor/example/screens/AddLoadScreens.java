package com.telrenor.example.screens;

import dagger.Module;

/**
 * Issue 5 (add a load (AddLoadFragment, its dialogs)): the injectors and presenter bindings the host writes for these kit screens
 * and dialogs.
 */
@Module
public abstract class AddLoadScreens {
}
