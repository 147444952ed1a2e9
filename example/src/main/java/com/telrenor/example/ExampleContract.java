/*
 * Ties the example screen's three roles together: the fragment turns clicks and retries into
 * Presenter calls, the presenter answers through ExampleView, and the view passes a finished send
 * up through Listener to its activity.
 */
package com.telrenor.example;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.base.IBaseView;
import com.telrenor.android.uikit.base.InteractionListener;
import com.telrenor.android.uikit.base.presenter.BasePresenter;
import com.telrenor.android.uikit.utils.NetworkUtils;
import com.telrenor.android.uikit.views.customviews.LowMediumHighBar;

/**
 * The example screen's contract, in the kit's style: the screen's listener (its Activity), its
 * view and the host's presenter.
 */
public interface ExampleContract {

    interface Listener extends InteractionListener {
        void onLoadSent(@NonNull String load);
    }

    interface ExampleView extends IBaseView {
        void showStatus(@NonNull NetworkUtils.NetworkStatus status);

        void showRate(@Nullable LowMediumHighBar.Bar rate);

        void showSending(boolean sending);

        /**
         * The view's end of a send; ExampleFragment forwards it to Listener.onLoadSent.
         */
        void onSent(@NonNull String load);
    }

    interface Presenter extends BasePresenter {
        void onSendClicked();

        void onRetry();
    }
}
