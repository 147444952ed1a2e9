/*
 * Defines the contract between the autocomplete presenter and its view. The presenter is asked to
 * fetch drop locations for a loading point and search text. It reports progress, completion,
 * failure or the found addresses back through the view callbacks. The presenter methods return
 * nothing, so every result reaches the screen only through those callbacks.
 */
package com.telrenor.android.uikit.fragments.googleautocomplete;

import androidx.annotation.NonNull;

import com.telrenor.android.uikit.base.IBaseView;
import com.telrenor.android.uikit.base.presenter.BasePresenter;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteAddressDto;
import com.telrenor.android.uikit.data.googleautocomplete.GoogleAutoCompleteLoadingPoint;

import java.util.List;

public interface GoogleAutoCompletePresenter extends BasePresenter {

    interface GoogleAutoCompleteView extends IBaseView {
        void onFetchingDropLocation();

        void onDropLocationFetched();

        void onFailedToFetchDropLocation();

        void onDropLocationFetchSuccessful(@NonNull List<GoogleAutoCompleteAddressDto> addressList);
    }

    void fetchDropLocation(@NonNull GoogleAutoCompleteLoadingPoint loadingPoint, @NonNull String searchText);

    void onAddMorePopupClicked();

    void onAddMoreItemAdded(int pos);
}
