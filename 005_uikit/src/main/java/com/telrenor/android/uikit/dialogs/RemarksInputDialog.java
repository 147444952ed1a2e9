/*
 * Dialog fragment that collects a free-text remark and hands it to the host's
 * RemarksInputDialogInteractionListener. On layout setup it prefills the field with an injected
 * default, selects that text so typing replaces it, and opens the soft keyboard. The keyboard is
 * hidden again on submit and when the dialog is dismissed.
 */
package com.telrenor.android.uikit.dialogs;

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

public class RemarksInputDialog
    extends BaseDialogFragment<RemarksInputDialog.RemarksInputDialogInteractionListener> {

  public interface RemarksInputDialogInteractionListener extends InteractionListener {
    void onRemarksEntered(@NonNull String remarks);
  }

  @BindView(R2.id.et_remarks) EditTextRegular etRemarks;

  /**
   * Injected under a named binding; when it is null the field starts empty and no text is
   * selected.
   */
  @Inject @Named("uikit:inputRemarks:defaultString") @Nullable String defaultString;

  @NonNull public static RemarksInputDialog newInstance(@Nullable String defaultString) {
    RemarksInputDialog dialog = new RemarksInputDialog();
    Bundle args = new Bundle();
    // Stores the default under this key in the arguments bundle; a null default is stored as a
    // null entry.
    args.putSerializable("INTENT_DEFAULT_REMARKS", defaultString);
    dialog.setArguments(args);

    return dialog;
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
    // Registered as a dismiss listener so the keyboard also closes when the dialog is dismissed
    // without submitting.
    addDismissListener(dialogFragment -> KeyboardUtils.hideKeyBoard(getActivity(), etRemarks));
  }

  @OnClick(R2.id.enter_remarks_submit_button)
  void onSubmitClicked() {
    KeyboardUtils.hideKeyBoard(getActivity(), etRemarks);
    // A null Editable is reported as an empty string, so the listener always receives a non-null
    // remark.
    getParentCommunicator()
        .onRemarksEntered(etRemarks.getText() != null ? etRemarks.getText().toString() : "");
  }

  @Nullable @Override
  protected Class<RemarksInputDialogInteractionListener> getListenerClass() {
    return RemarksInputDialogInteractionListener.class;
  }

  @Override
  protected int getLayoutFile() {
    return R.layout.ui_kit_enter_remarks;
  }
}
