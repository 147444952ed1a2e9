/*
 * Immutable pair set once in the constructor. The key is marked non-null, while the value may be
 * null for a row that has no value.
 */
package com.telrenor.android.uikit.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One key/value row of a completed document's details.
 */
public class DocumentDetail {

    @NonNull
    private final String key;

    @Nullable
    private final String value;

    public DocumentDetail(@NonNull String key, @Nullable String value) {
        this.key = key;
        this.value = value;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @Nullable
    public String getValue() {
        return value;
    }
}
