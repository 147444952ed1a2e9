package com.telrenor.android.uikit.fragments.googleautocompletesingle;

import com.telrenor.android.uikit.base.presenter.BasePresenter;

/**
 * The host's presenter of the single place search. It reads the search text from the
 * "uikit:googleAutoCompleteSingle:searchString" subject and answers through
 * GoogleAutoCompletePresenter.GoogleAutoCompleteView.
 */
public interface BaseGoogleAutoCompleteSinglePresenter extends BasePresenter {
}
