package com.telrenor.android.uikit.base.presenter;

/**
 * Host-implemented presenter: PresenterBaseFragment calls onLoad once the screen is set up and
 * finish when its view is destroyed.
 */
public interface BasePresenter {
    void onLoad();

    void finish();
}
