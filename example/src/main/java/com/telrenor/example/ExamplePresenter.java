/*
 * Each request posts its answer to a main-looper Handler 500 ms later, and finish removes every
 * answer still pending so none reaches the view afterwards. The load counter ties a send to the
 * loads before it.
 */
package com.telrenor.example;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.telrenor.android.uikit.utils.NetworkUtils.NetworkStatus;
import com.telrenor.android.uikit.views.customviews.LowMediumHighBar;

/**
 * The host's presenter: "loads" a rate and "sends" a load, each answer arriving a moment later
 * on the main thread as a server's would.
 */
public class ExamplePresenter implements ExampleContract.Presenter {

    static final long DELAY_MS = 500;

    @NonNull
    private final ExampleContract.ExampleView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts load requests, retries included; after one load and one retry a send reports "Load
     * 2".
     */
    private int loads;

    ExamplePresenter(@NonNull ExampleContract.ExampleView view) {
        this.view = view;
    }

    @Override
    public void onLoad() {
        // Counted before the delay, so a send clicked during a load already carries the new
        // number.
        loads++;
        view.showStatus(NetworkStatus.LOADING);
        handler.postDelayed(() -> {
            view.showStatus(NetworkStatus.COMPLETED);
            view.showRate(LowMediumHighBar.Bar.MEDIUM);
        }, DELAY_MS);
    }

    @Override
    public void onRetry() {
        onLoad();
    }

    @Override
    public void onSendClicked() {
        view.showSending(true);
        handler.postDelayed(() -> {
            view.showSending(false);
            view.onSent("Load " + loads);
        }, DELAY_MS);
    }

    @Override
    public void finish() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
