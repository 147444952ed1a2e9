/*
 * Dialog fragment that collects free-text remarks and hands them to its host through
 * RemarksInputDialogInteractionListener. newInstance stores an optional starting text in the
 * arguments, and the injected defaultString is that same value, read back by RemarksDialogModule.
 * initLayout prefills the field and selects the text so typing replaces it, then opens the
 * keyboard. The dismiss listener and the submit handler both close the keyboard again.
 */
package com.telrenor.android.uikit.dialogs.selection.remarks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseDialogFragment;
import com.telrenor.android.uikit.base.InteractionListener;
import com.telrenor.android.uikit.views.edittexts.EditTextRegular;
import com.telrenor.androidutils.utils.KeyboardUtils;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Shows a dialog to input remarks
 */
public class RemarksInputDialog extends BaseDialogFragment<RemarksInputDialog.RemarksInputDialogInteractionListener> {

  @BindView(R2.id.et_remarks) EditTextRegular etRemarks;
  @Inject @Nullable @Named("uikit:inputRemarks:defaultString") String defaultString;

  @NonNull
  public static RemarksInputDialog newInstance(@Nullable String defaultString) {
    RemarksInputDialog dialog = new RemarksInputDialog();
    Bundle args = new Bundle();
    // Null is stored as is, which later leaves defaultString null and the field empty.
    args.putSerializable(RemarksDialogModule.INTENT_DEFAULT_REMARKS, defaultString);
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  protected int getLayoutFile() {
    return R.layout.ui_kit_enter_remarks;
  }

  @Override
  public void initLayout() {
    if (defaultString != null) {
      etRemarks.setText(defaultString);
      etRemarks.selectAll();
    }
    KeyboardUtils.showSoftKeyboard(getActivity(), etRemarks);
  }

  @Override
  public void initListeners() {
    addDismissListener(dialogFragment -> KeyboardUtils.hideKeyBoard(getActivity(), etRemarks));
  }

  @OnClick(R2.id.enter_remarks_submit_button) void onSubmitClicked() {
    KeyboardUtils.hideKeyBoard(getActivity(), etRemarks);
    // Falls back to an empty string so the listener's @NonNull contract holds even when the field
    // has no text.
    getParentCommunicator().onRemarksEntered(etRemarks.getText() != null ? etRemarks.getText().toString() : "");
  }

  @Nullable @Override protected Class<RemarksInputDialogInteractionListener> getListenerClass() {
    return RemarksInputDialogInteractionListener.class;
  }

  public interface RemarksInputDialogInteractionListener extends InteractionListener {

    void onRemarksEntered(@NonNull String remarks);

  }

}
