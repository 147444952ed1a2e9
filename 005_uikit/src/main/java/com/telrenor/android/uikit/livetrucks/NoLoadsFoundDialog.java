/*
 * Dialog telling the user that no loads match a search, showing the search summary it was created
 * with. newInstance stores that string in the arguments, beforeInit reads it back, and initLayout
 * formats it into the message. Both buttons hand the choice to the parent through
 * NoLoadsFoundDialogInteractionListener, passing the dialog itself.
 */
package com.telrenor.android.uikit.livetrucks;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseDialogFragment;
import com.telrenor.android.uikit.base.InteractionListener;

/**
 * dialog that informs that no loads match the search and asks
 * whether the user wants to request a load.
 */

public class NoLoadsFoundDialog
        extends BaseDialogFragment<NoLoadsFoundDialog.NoLoadsFoundDialogInteractionListener> {

    /**
     * Argument key shared by newInstance and beforeInit.
     */
    private static final String INTENT_FORMATTED_STRING = "INTENT_FORMATTED_STRING";

    @BindView(R2.id.loads_where_abouts)
    TextView vLoadsInfo;

    private String formattedString;

    @NonNull
    public static NoLoadsFoundDialog newInstance(@NonNull final String formattedString) {
        NoLoadsFoundDialog dialog = new NoLoadsFoundDialog();
        Bundle args = new Bundle();
        args.putSerializable(INTENT_FORMATTED_STRING, formattedString);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // Without arguments formattedString stays null.
        if (getArguments() != null) {
            formattedString = getArguments().getString(INTENT_FORMATTED_STRING);
        }
    }

    @OnClick(R2.id.request_load_button)
    void requestLoad() {
        // The request-load button counts as yes.
        getParentCommunicator().yesClicked(this);
    }

    @OnClick(R2.id.not_now_button)
    void notNowClicked() {
        // The not-now button counts as no.
        getParentCommunicator().noClicked(this);
    }


    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_dialog_no_load_found;
    }

    @Override
    public void initLayout() {
        // The summary fills the single format argument of the message template.
        vLoadsInfo
		        .setText(getResources()
				                 .getString(R.string.no_loads_found_for_following_2, formattedString));

    }

    @Override
    public void initListeners() {
    }

    @Nullable
    @Override
    protected Class<NoLoadsFoundDialogInteractionListener> getListenerClass() {
        return NoLoadsFoundDialogInteractionListener.class;
    }


    public interface NoLoadsFoundDialogInteractionListener extends InteractionListener {
        void yesClicked(@NonNull NoLoadsFoundDialog noLoadsFoundDialog);
        void noClicked(@NonNull NoLoadsFoundDialog noLoadsFoundDialog);
    }
}
