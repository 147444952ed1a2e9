/*
 * Read-only contract for an address entry: a required id and title, plus optional GSTIN, address,
 * coordinator and bottom-view description.
 */
package com.telrenor.android.uikit.loadingaddress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AddressDetail {

    @NonNull
    Integer id();

    @NonNull
    String title();

    @Nullable
    String gstin();

    @Nullable
    String address();

    @Nullable
    String coordinator();

    @Nullable
    String bottomViewDescription();

}
