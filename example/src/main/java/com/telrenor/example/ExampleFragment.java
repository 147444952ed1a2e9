/*
 * The presenter is driven by the fragment's clicks and retries, and draws its answers on the
 * fragment's views. initLayout looks the views up before initListeners wires them, so the two rely
 * on running in that order. The fields stay null until initLayout has run, and each show method
 * writes to one of them. A finished send leaves the screen through getActivityCommunicator, so the
 * hosting activity reacts to it rather than the fragment.
 */
package com.telrenor.example;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.base.PresenterBaseFragment;
import com.telrenor.android.uikit.utils.NetworkUtils;
import com.telrenor.android.uikit.views.customviews.LowMediumHighBar;
import com.telrenor.android.uikit.views.customviews.SubmitButton;
import com.telrenor.android.uikit.views.loaderviews.NetworkLoadingView;
import com.telrenor.android.uikit.views.toolbar.TitleTextToolbar;

/**
 * A host screen built on the kit's PresenterBaseFragment: the kit's toolbar, empty state, rate
 * bar, submit button and loading overlay, driven by the host's presenter.
 */
public class ExampleFragment extends PresenterBaseFragment<ExampleContract.Presenter, ExampleContract.Listener>
        implements ExampleContract.ExampleView {

    private NetworkLoadingView vNetworkLoading;
    private ExampleRateView vRate;
    private SubmitButton vSend;

    @Override
    protected int getLayoutFile() {
        return R.layout.example_fragment;
    }

    @NonNull
    @Override
    protected Class<ExampleContract.Listener> getListenerClass() {
        return ExampleContract.Listener.class;
    }

    @Nullable
    @Override
    public FrameLayout getToolbar() {
        // A new toolbar is built on each call, titled from the example_title string.
        return new TitleTextToolbar(getActivity(), getString(R.string.example_title), true);
    }

    @Override
    protected void initLayout() {
        // Uses getView(), so this only works once the layout from getLayoutFile has been inflated.
        vNetworkLoading = getView().findViewById(R.id.example_network_loading);
        vRate = getView().findViewById(R.id.example_rate);
        vSend = getView().findViewById(R.id.example_send);
    }

    @Override
    protected void initListeners() {
        addClickListener(vSend, "send", v -> mPresenter.onSendClicked());
        // A retry from the loading view goes back to the presenter, which starts the load again.
        vNetworkLoading.setRetryCallback(() -> mPresenter.onRetry());
    }

    @Override
    public void showStatus(@NonNull NetworkUtils.NetworkStatus status) {
        vNetworkLoading.setNetworkStatus(status);
    }

    @Override
    public void showRate(@Nullable LowMediumHighBar.Bar rate) {
        vRate.setRate(rate);
    }

    @Override
    public void showSending(boolean sending) {
        vSend.showLoadingStatus(sending);
    }

    @Override
    public void onSent(@NonNull String load) {
        // The activity answers by starting location tracking and showing a status dialog.
        getActivityCommunicator().onLoadSent(load);
    }
}
