package com.telrenor.android.uikit.data;

/**
 * Status a DocumentStatusViewFragment builder is made for.
 */
public enum DocumentStatus {
    STATUS_PENDING,
    STATUS_FAILURE,
    STATUS_COMPLETED
}
