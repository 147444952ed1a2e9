/*
 * Gives screens a shared shell and lifecycle. On attach, it casts the host context to a typed
 * listener. On view creation, it nests the subclass layout inside a common frame that holds a
 * toolbar container, a swipe-to-refresh layout and a shadow. On activity creation, it injects
 * dependencies and runs the subclass hooks in a fixed order. Screen visibility is reported to a
 * tracking component through start/stop and hide/show. Permission and activity results reach a
 * single stored callback only when they carry this class's fixed request codes, and Rx
 * subscriptions are cleared whenever the view is destroyed.
 */
package com.telrenor.android.uikit.base;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.fragment.BackPressHandler;
import com.telrenor.android.uikit.base.fragment.SoftInputModeProvider;
import com.telrenor.androidutils.utils.Fragments;
import com.telrenor.androidutils.utils.KeyboardUtils;
import com.telrenor.androidutils.utils.ViewUtils;
import com.telrenor.common.tracker.TrackedComponent;
import com.telrenor.common.tracker.TrackedView;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base fragment.
 *
 */
public abstract class BaseFragment<T extends InteractionListener> extends Fragment implements
        HasSupportFragmentInjector,
        BackPressHandler,
        SoftInputModeProvider,
        TrackedView {

    //region Constants
    public interface ActivityResultCallback {
        /**
         * Receives the outcome of an activity started with the default request code; the request
         * code itself is not passed on.
         */
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    public interface PermissionCallback {
        void onPermissionResult(int requestCode, @NonNull String permissions[],
                                @NonNull int[] grantResults);
    }

    /**
     * Every start made through startActivityForResult(Intent, ActivityResultCallback) uses this
     * one code, so only one such request can be pending at a time.
     */
    private static final int FRAGMENT_DEFAULT_REQUEST_CODE = 9711;
    /**
     * Likewise the single code used by requestPermission, and the only one whose results are
     * forwarded to the callback.
     */
    private static final int FRAGMENT_DEFAULT_PERMISSION_REQUEST_CODE = 1075;
    private static final String SAVED_URI = "saved_uri";

    private boolean mIsRestoredFromBackstack;
    /**
     * Read once by a field initializer, which runs before any subclass constructor body, so an
     * override of shouldSwipeToRefresh must not depend on subclass fields.
     */
    private boolean mShouldSwipeToRefresh = shouldSwipeToRefresh();

    /**
     * Bound from the base layout by ButterKnife in onCreateView; it receives the subclass toolbar
     * or is hidden.
     */
    @BindView(R2.id.toolbar_container)
    ViewGroup vToolbarContainer;

    @BindView(R2.id.swipe_refresh)
    SwipeRefreshLayout vSwipeRefresh;

    @BindView(R2.id.shadow)
    View vShadow;

    /**
     * Holds the toolbar added in setUpToolbar; it stays null when getToolbar returns null.
     */
    private FrameLayout vToolbar;

    private BroadcastReceiver networkReceiver;

    @Nullable
    private Snackbar snackbar;

    private boolean destroyed;
    //endregion

    //region Injection
    @Inject
    protected TrackedComponent mTrackedComponent;

    /**
     * Handed to child fragments through supportFragmentInjector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> childFragmentInjector;
    //endregion

    @NonNull
    private T mListener;

    //region Life Cycle
    public final String TAG = getClass().getName();

    /**
     * A single slot: each new permission request overwrites it, and it is not cleared after
     * delivery.
     */
    @Nullable
    private PermissionCallback mPermissionCallback;

    /**
     * A single slot, cleared after one delivery or when the activity could not be started.
     */
    @Nullable
    private ActivityResultCallback mActivityResultCallback;

    private View getView;

    /**
     * Cleared rather than disposed in onDestroyView, so the same container accepts new
     * subscriptions when the view is recreated.
     */
    @NonNull
    protected CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Called from Android Framework when this fragment is attached to an activity. Keeps the
     * context as the fragment's listener.
     *
     * @param context Context provided by android framework; must be an instance of
     *                {@link #getListenerClass()}
     */
    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);


        // The host must be an instance of this class; the unchecked cast to T relies on
        // getListenerClass returning Class<T>.
        Class listenerClass = getListenerClass();
        if (listenerClass.isInstance(context)) {
            mListener = (T) listenerClass.cast(context);
        } else {
            // Fails the attach immediately, so a host that does not implement the listener cannot
            // reach any later lifecycle step.
            throw new RuntimeException(context.toString()
                    + " must implement Fragments context");
        }
    }

    /**
     * Inflates the base layout and places the layout from {@link #getLayoutFile()} inside its
     * main container. Anything else needed for the inflated view must be done inside
     * {@link #onActivityCreated(Bundle)}.
     *
     * @param inflater The inflater provided by the framework
     * @param container The parent view the fragment's UI is attached to, if any
     * @param savedInstanceState Data saved earlier, if any
     * @return the inflated base view
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_base, container, false);
        // Inflating against main_container with attachToRoot false gives the subview that
        // container's layout params; adding it at index 0 draws it beneath any other children of
        // the FrameLayout.
        View subView = inflater
                .inflate(getLayoutFile(), parentView.findViewById(R.id.main_container), false);
        ((FrameLayout) parentView.findViewById(R.id.main_container)).addView(subView, 0);
        // Binding must follow both inflations and precede setShadowVisible and initViews, because
        // those use the bound vShadow and vSwipeRefresh.
        ButterKnife.bind(this, parentView);
        setShadowVisible(showShadow());
        initViews();
        setListeners();
        return parentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fragment that starts hidden does not begin tracking here; onHiddenChanged starts
        // tracking when it is shown.
        if (!isHidden()) {
            getTrackedComponent().startTracking(this.getClass().getSimpleName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tracking ends on stop whether or not the fragment is hidden.
        getTrackedComponent().endTracking();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            getTrackedComponent().endTracking();
        } else {
            getTrackedComponent().startTracking(this.getClass().getSimpleName());
        }
    }

    /**
     * Injects dependencies, then runs {@link #beforeInit(Bundle)}, {@link #initLayout()},
     * {@link #initListeners()}, sets up the toolbar and finally calls {@link #afterInit()}.
     *
     * @param savedInstanceState Data saved earlier, if any
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Injection comes before the hooks below, so beforeInit, initLayout and the others can use
        // mTrackedComponent and the child injector.
        AndroidSupportInjection.inject(this);
        super.onActivityCreated(savedInstanceState);
        beforeInit(savedInstanceState);
        initLayout();
        initListeners();
        setUpToolbar();
        afterInit();
    }

    /**
     * Toolbar configuration. Some Fragments will not have toolbar.
     */
    private void setUpToolbar() {
        // A null toolbar collapses the container with GONE, so it takes no space.
        FrameLayout toolbar = getToolbar();
        if (toolbar != null) {
            vToolbarContainer.addView(toolbar);
            vToolbar = toolbar;
        } else {
            vToolbarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Enables swipe to refresh if the fragment asks for it
     */
    protected final void initViews() {
        // When the pull gesture is disabled, the layout never triggers a refresh.
        vSwipeRefresh.setEnabled(mShouldSwipeToRefresh);
    }

    /**
     * Sets listeners
     */
    protected final void setListeners() {
        if (mShouldSwipeToRefresh) {
            // The listener is registered only when swipe is enabled, so onSwipeToRefresh never
            // fires otherwise.
            vSwipeRefresh.setOnRefreshListener(this::onSwipeToRefresh);
        }
    }

    /**
     * Returns reference to instance of toolbar
     *
     * @return Toolbar
     */
    @Nullable
    protected FrameLayout getToolbarInstance() {
        // Null until onActivityCreated has run setUpToolbar, and afterwards whenever getToolbar
        // returned null.
        return vToolbar;
    }

    /**
     * Called from {@link #onActivityCreated(Bundle)} before {@link #initLayout()}
     *
     * @param savedInstanceState Bundle
     */
    protected void beforeInit(@Nullable final Bundle savedInstanceState) {

    }

    /**
     * Runs from onActivityCreated after beforeInit and before initListeners, when the bound views
     * already exist.
     */
    protected abstract void initLayout();

    /**
     * Runs right after initLayout and before the toolbar is set up.
     */
    protected abstract void initListeners();

    /**
     * Called after {@link #initViews()} and {@link #setListeners()} are called
     */
    protected void afterInit() {

    }

    /**
     * Set by injection in onActivityCreated, so it is still unset during onAttach and
     * onCreateView.
     */
    @NonNull
    public TrackedComponent getTrackedComponent() {
        return mTrackedComponent;
    }
    //endregion

    //region Fragment methods

    @Nullable
    public abstract FrameLayout getToolbar();

    /**
     * Applied once in onCreateView; setShadowVisible changes it later.
     */
    protected boolean showShadow() {
        return true;
    }

    protected void setShadowVisible(boolean visible) {
        ViewUtils.show(visible, vShadow);
    }

    /**
     * Invoked only when shouldSwipeToRefresh returned true at construction.
     */
    protected void onSwipeToRefresh() {
    }

    protected boolean shouldSwipeToRefresh() {
        return false;
    }

    /**
     * Inflated into main_container of the base layout on every onCreateView.
     */
    @LayoutRes
    protected abstract int getLayoutFile();

    /**
     * onAttach checks the host context against this class.
     */
    @NonNull
    protected abstract Class<T> getListenerClass();

    /**
     * Returns the host context stored in onAttach.
     */
    @NonNull
    protected T getActivityCommunicator() {
        return mListener;
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the activity is still reachable, before the view is torn down.
        KeyboardUtils.hideKeyboard(getActivity());
        // Disposes every subscription added for this view, so none outlives it.
        mDisposables.clear();
        super.onDestroyView();
    }

    /**
     * The disposables stay active until the next onDestroyView.
     */
    protected void addDisposables(Disposable... disposables) {
        mDisposables.addAll(disposables);
    }

    @NonNull
    protected CompositeDisposable getCompositeDisposable() {
        return mDisposables;
    }

    //region Permissions
    public void requestPermission(@NonNull String[] permissions,
                                  @NonNull PermissionCallback permissionCallback) {
        mPermissionCallback = permissionCallback;
        // The fixed code means the result is matched to mPermissionCallback in
        // onRequestPermissionsResult.
        requestPermissions(permissions, FRAGMENT_DEFAULT_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionCallback != null) {
            // Results with other request codes, such as a subclass calling requestPermissions with
            // its own code, are only passed to super.
            if (requestCode == FRAGMENT_DEFAULT_PERMISSION_REQUEST_CODE) {
                mPermissionCallback.onPermissionResult(requestCode, permissions, grantResults);
            }
        }
    }
    //endregion

    //region Injection

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Child fragments that ask their parent for an injector receive childFragmentInjector.
        return childFragmentInjector;
    }
    //endregion

    //region Activity Result
    @SuppressWarnings("unused")
    public void startActivityForResult(Intent intent,
                                       @NonNull ActivityResultCallback activityResultCallback) {
        // The callback is stored before the start so that onActivityResult can find it.
        mActivityResultCallback = activityResultCallback;
        try {
            startActivityForResult(intent, FRAGMENT_DEFAULT_REQUEST_CODE);
        } catch (android.content.ActivityNotFoundException e) {
            // With no activity able to handle the intent, the callback is dropped and the error is
            // logged; no result will ever arrive.
            mActivityResultCallback = null;
            Timber.e(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mActivityResultCallback != null) {
            // Only the default code, 9711, reaches the callback; after one delivery the slot is
            // null, so each start needs a new callback.
            if (requestCode == FRAGMENT_DEFAULT_REQUEST_CODE) {
                mActivityResultCallback.onActivityResult(resultCode, data);
                mActivityResultCallback = null;
            }
        }
    }

    /**
     * Lets a subclass start an activity itself with this code and receive the result through
     * setResultCallback.
     */
    @SuppressWarnings("unused")
    protected final int getDefaultRequestCode() {
        return FRAGMENT_DEFAULT_REQUEST_CODE;
    }

    /**
     * Pairs with getDefaultRequestCode; the stored callback is cleared after its first matching
     * result.
     */
    @SuppressWarnings("unused")
    protected void setResultCallback(@NonNull ActivityResultCallback activityResultCallback) {
        this.mActivityResultCallback = activityResultCallback;
    }
    //endregion

    @SuppressWarnings("unused")
    public void setRefreshing(boolean refreshing) {
        // Throws when shouldSwipeToRefresh returned false, because the layout was never enabled.
        if (!mShouldSwipeToRefresh) {
            throw new IllegalStateException("Swipe to refresh not enabled");
        } else {
            vSwipeRefresh.setRefreshing(refreshing);
        }
    }

    public void addClickListener(View view, String viewName, View.OnClickListener onClickListener) {
        view.setOnClickListener(v -> {
            // With viewName "login", this records "login_click" with the current epoch
            // milliseconds before the wrapped listener runs.
            mTrackedComponent.addTrackingData(viewName + "_click", System.currentTimeMillis());
            onClickListener.onClick(v);
        });
    }

    @SuppressWarnings("unused")
    public void startDialog(@NonNull DialogFragment fragment, boolean addToBackStack) {
        // The child manager ties the dialog to this fragment; its simple class name serves as both
        // tag and back-stack name.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        fragment.show(transaction, fragment.getClass().getSimpleName());
        // Runs the transaction at once, so the dialog is already added when this method returns.
        fm.executePendingTransactions();
    }

    public void dismissDialogIfAny() {
        // Acts only when the fragment that Fragments.getTopFragment returns is a DialogFragment;
        // otherwise nothing happens.
        Fragment topFragment = Fragments.getTopFragment(getChildFragmentManager());
        if (topFragment instanceof DialogFragment) {
            ((DialogFragment) topFragment).dismissAllowingStateLoss();
            ((DialogFragment) topFragment).setCancelable(true);
        }
    }

    /**
     * Returns the same simple class name that onStart and onHiddenChanged pass to startTracking.
     */
    public String getViewName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getInputMode() {
        // The OR combines an adjust flag and a state flag: the window resizes for the keyboard,
        // and the keyboard starts hidden.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
    }

    @SuppressWarnings("unused")
    protected boolean isRestoredFromBackstack() {
        return mIsRestoredFromBackstack;
    }

    public void trackOnClick(View view, String event) {
        // Before injection, the click is silently not recorded.
        if (mTrackedComponent != null) {
            mTrackedComponent.addTrackingData(event + "_click", System.currentTimeMillis());
        }
    }
    //endregion

}
