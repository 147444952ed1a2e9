/*
 * Supplies the total price text and its breakup as ordered label and value pairs for display.
 */
package com.telrenor.android.uikit.addload.priceview.data;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.List;

public interface PriceViewData {

    @NonNull
    String getPrice();

    @NonNull
    List<Pair<String, String>> getPriceBreakup();

}
