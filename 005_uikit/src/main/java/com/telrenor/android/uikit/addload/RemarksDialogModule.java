/*
 * Provides the default remarks text for RemarksInputDialog, read from the dialog's arguments under
 * INTENT_DEFAULT_REMARKS.
 */
package com.telrenor.android.uikit.addload;

import androidx.annotation.Nullable;

import com.telrenor.android.uikit.dialogs.RemarksInputDialog;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public abstract class RemarksDialogModule {
    public static final String INTENT_DEFAULT_REMARKS = "INTENT_DEFAULT_REMARKS";

    @Provides
    @Named("uikit:inputRemarks:defaultString")
    @Nullable
    static String getDefaultRemarks(RemarksInputDialog dialog) {
        // Bundle.getString yields null when this key was never put into the arguments.
        return dialog.getArguments().getString(INTENT_DEFAULT_REMARKS);
    }

}
