package com.telrenor.example.screens;

import dagger.Module;

/**
 * Issue 8 (document status, image upload, capture): the injectors and presenter bindings the host writes for these kit screens
 * and dialogs.
 */
@Module
public abstract class DocumentScreens {
}
