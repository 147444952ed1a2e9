package com.telrenor.android.uikit.loadingaddress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *
 * This interface gives the details of an item to be shown to the user.
 *
 */
public interface SiteItemDetail {

    /**
     *
     * @return id of the selectable item
     */
    @NonNull
    Integer id();

    /**
     * Company name and address may be null. Only id is declared non-null.
     */
    @Nullable
    String getCompanyName();

    @Nullable
    String getCompanyAddress();

}
