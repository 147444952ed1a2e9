package com.telrenor.android.locationcacher.lambdaAddon.models;

/**
 * The lambda's answer to an upload; no field of it is read.
 */
public class BaseResponseDto {
}
