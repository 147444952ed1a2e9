package com.telrenor.android.uikit.data;

/**
 * Enum that is used to define the side of a page.
 */
public enum DocumentPageSide {
	/**
	 * Front-side of a page.
	 */
	FRONT,

	/**
	 * Back-side of a page.
	 */
	BACK,

	/**
	 * Neither the front nor the back side of a page.
	 */
	NONE;
}
