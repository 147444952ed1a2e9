/*
 * Stacks a loading view, a no-internet view and an error view in one FrameLayout and shows at most
 * one of them for a NetworkUtils.NetworkStatus. Every constructor inflates and adds all three
 * children through initLayout, then hides them with IDLE. setRetryCallback looks the retry buttons
 * up inside those children, so it works only after construction and only for layouts holding those
 * ids.
 */
package com.telrenor.android.uikit.views.loaderviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.utils.NetworkUtils;
import com.telrenor.android.uikit.views.customviews.SubmitButton;

public class NetworkLoadingView extends FrameLayout {

    View noInternetView;
    View loadingView;
    View errorView;

    /**
     * Defaults the attribute-reading constructor may overwrite; they must hold their final values
     * before initLayout runs, since it inflates from them.
     */
    private int loadingLayout = R.layout.loading_view;
    private int noInternetLayout = R.layout.no_internet_view;
    private int errorLayout = R.layout.error_view;

    public NetworkLoadingView(@NonNull Context context) {
        super(context);
        initLayout();
    }

    public NetworkLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This constructor, and the one layout inflation calls, read the custom layout attributes.
        // The other constructors keep the default layouts, and the error layout is never read from
        // attributes.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NetworkLoadingView);
        noInternetLayout = attributes.getResourceId(R.styleable.NetworkLoadingView_no_internet_layout,
                R.layout.no_internet_view);
        loadingLayout = attributes.getResourceId(R.styleable.NetworkLoadingView_loading_layout,
                R.layout.loading_view);
        attributes.recycle();
        initLayout();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NetworkLoadingView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    public void setRetryCallback(@NonNull NetworkLoadingCallback callback) {
        // findViewById searches every descendant, including children that are gone; a custom
        // layout without a button of that id is skipped by the null checks.
        SubmitButton retryButton = findViewById(R.id.retry_button);
        SubmitButton errorRetryButton = findViewById(R.id.error_retry_button);
        if (retryButton != null) {
            retryButton.setOnClickListener(view -> callback.retryButtonPressed());
        }
        if (errorRetryButton != null) {
            errorRetryButton.setOnClickListener(view -> callback.retryButtonPressed());
        }
    }

    private void initLayout() {
        // With a null root the layout's own layout_ attributes are dropped, and addView gives each
        // child FrameLayout's default params.
        loadingView = inflate(getContext(), loadingLayout, null);
        addView(loadingView);
        noInternetView = inflate(getContext(), noInternetLayout, null);
        addView(noInternetView);
        errorView = inflate(getContext(), errorLayout, null);
        addView(errorView);
        // All three children start gone.
        setNetworkStatus(NetworkUtils.NetworkStatus.IDLE);
    }

    public void setNetworkStatus(NetworkUtils.NetworkStatus networkStatus) {
        // IDLE and COMPLETED hide everything; each other listed status shows exactly one child. A
        // status not listed leaves visibility as it was, and a null status throws
        // NullPointerException at the switch.
        switch (networkStatus) {
            case IDLE:
            case COMPLETED:
                noInternetView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                break;
            case LOADING:
                noInternetView.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                break;
            case FAILED_NO_INTERNET:
                noInternetView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                break;
            case FAILED:
                errorView.setVisibility(VISIBLE);
                noInternetView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public interface NetworkLoadingCallback {
        void retryButtonPressed();
    }
}
