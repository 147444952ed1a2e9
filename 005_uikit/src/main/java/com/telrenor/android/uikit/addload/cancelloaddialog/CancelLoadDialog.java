/*
 * Shows a yes/no dialog that asks whether to cancel adding a load, using the dialog_load_not_added
 * layout. Each button reports the choice as a boolean through the parent communicator, typed by
 * CancelLoadDialogInterationListener. The layout, listener and after-init hooks add nothing beyond
 * the base class.
 */
package com.telrenor.android.uikit.addload.cancelloaddialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseDialogFragment;
import com.telrenor.android.uikit.base.InteractionListener;

public class CancelLoadDialog extends BaseDialogFragment<CancelLoadDialog.CancelLoadDialogInterationListener> {

    @Override
    @Nullable
    protected Class<CancelLoadDialogInterationListener> getListenerClass() {
        // The click handlers call onCancelDecisionMade on the parent communicator, so it must
        // implement this interface.
        return CancelLoadDialogInterationListener.class;
    }

    @NonNull
    public static CancelLoadDialog newInstance() {
        CancelLoadDialog dialog = new CancelLoadDialog();
        // An empty Bundle is attached, so the dialog carries no arguments.
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void initLayout() {

    }

    @Override
    public void initListeners() {
    }

    @Override
    public void afterInit() {
        super.afterInit();
    }

    @OnClick(R2.id.tv_no)
    void onNoPressed() {
        // Pressing no reports false, so the load is kept.
        getParentCommunicator().onCancelDecisionMade(false);
    }

    @OnClick(R2.id.tv_yes)
    void onYesPressed() {
        getParentCommunicator().onCancelDecisionMade(true);
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.dialog_load_not_added;
    }

    public interface CancelLoadDialogInterationListener extends InteractionListener {
        /**
         * isCancelled is true for the yes button and false for the no button.
         */
        void onCancelDecisionMade(boolean isCancelled);
    }

}
