/*
 * Dagger module that supplies the remarks dialog's starting text, read from its arguments under
 * INTENT_DEFAULT_REMARKS and bound under a named qualifier.
 */
package com.telrenor.android.uikit.dialogs.selection.remarks;

import androidx.annotation.Nullable;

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
        return dialog.getArguments().getString(INTENT_DEFAULT_REMARKS);
    }
}
