package com.telrenor.android.uikit.base;

import androidx.annotation.CallSuper;

import com.telrenor.android.uikit.base.presenter.BasePresenter;

import javax.inject.Inject;

/**
 * Fragments that wished to use a builtin and injected mPresenter are to be derived from this class.
 *
 */
public abstract class PresenterBaseFragment<T1 extends BasePresenter, T2 extends InteractionListener>
        extends BaseFragment<T2> {

    @Inject
    protected T1 mPresenter;

    /**
     * Called after {@link #initViews()} and {@link #setListeners()} are called
     */
    @Override
    @CallSuper
    public void afterInit() {
        super.afterInit();
        // The presenter loads after the base hook, once injection and setup in onActivityCreated
        // are complete.
        mPresenter.onLoad();
    }

    @Override
    public void onDestroyView() {
        // The presenter finishes before the base class clears disposables and calls super.
        mPresenter.finish();
        super.onDestroyView();
    }

}
