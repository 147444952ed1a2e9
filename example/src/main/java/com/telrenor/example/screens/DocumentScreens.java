package com.telrenor.example.screens;

import com.telrenor.android.uikit.fragments.status.DocumentStatusViewFragment;
import com.telrenor.android.uikit.views.imageupload.ImageUploadDialog;
import com.telrenor.android.uikit.views.imageupload.imagecapture.CaptureImageFragment;
import com.telrenor.android.uikit.views.imageupload.imagecapture.CaptureImagePresenter;
import com.telrenor.example.documents.ExampleCapturePresenter;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

/**
 * Issue 8 (document status, image upload, capture): the injectors and presenter bindings the host writes for these kit screens
 * and dialogs.
 */
@Module
public abstract class DocumentScreens {

    @ContributesAndroidInjector
    abstract DocumentStatusViewFragment documentStatusViewFragment();

    /** Shown on the Activity's FragmentManager by ImageUploadView. */
    @ContributesAndroidInjector
    abstract ImageUploadDialog imageUploadDialog();

    /** Its StatusTextDialog (shown on its child FragmentManager) uses the host module's injector. */
    @ContributesAndroidInjector(modules = CapturePresenterModule.class)
    abstract CaptureImageFragment captureImageFragment();

    @Module
    static class CapturePresenterModule {
        @Provides
        static CaptureImagePresenter presenter(CaptureImageFragment fragment) {
            return new ExampleCapturePresenter(fragment);
        }
    }
}
