/*
 * Supplies a base DialogFragment. It inflates and binds the subclass layout, and at attach time
 * resolves a typed listener from the parent fragment or else from the host context. After
 * dependency injection it sizes the window and runs beforeInit, initLayout, initListeners and
 * afterInit in that order. Permission and activity-result requests each route to a single stored
 * callback, matched by a fixed request code. Rx subscriptions are cleared when the view is
 * destroyed, dismiss callbacks all fire on dismissal, and tracking runs from onStart to onStop.
 */
package com.telrenor.android.uikit.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.telrenor.android.uikit.utils.UiUtils;
import com.telrenor.common.tracker.TrackedComponent;
import com.telrenor.common.tracker.TrackedView;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/*
This is base of all dailog fragment in our app.
 */
public abstract class BaseDialogFragment<T extends InteractionListener> extends DialogFragment implements TrackedView {

    /**
     * Because the codes are fixed, only one pending permission request and one pending activity
     * result can be told apart; a newer request overwrites the stored callback.
     */
    private static final int DIALOG_FRAGMENT_DEFAULT_PERMISSION_REQUEST_CODE = 1234;
    private static final int DIALOG_FRAGMENT_DEFAULT_REQUEST_CODE = 4321;

    /**
     * Set in onAttach only when getListenerClass returns a non-null class; otherwise it stays
     * null.
     */
    @Nullable
    private T mListener;
    /**
     * Cleared rather than disposed in onDestroyView, so it stays usable if the view is created
     * again.
     */
    @NonNull
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Nullable
    private PermissionCallback mPermissionCallback;
    @Nullable
    private ActivityResultCallback mActivityResultCallback;
    /**
     * Nothing here removes entries, so each added callback fires on every dismissal of this
     * instance.
     */
    @NonNull
    private List<DismissCallback> mDismissCallbacks = new ArrayList<>();


    @LayoutRes
    protected abstract int getLayoutFile();

    /**
     * Filled by AndroidSupportInjection in onActivityCreated, which the fragment lifecycle runs
     * before onStart reads it.
     */
    @Inject
    TrackedComponent trackedComponent;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the DialogFragment places the returned view itself.
        final View dialogView = inflater.inflate(getLayoutFile(), container, false);
        ButterKnife.bind(this, dialogView);
        return dialogView;
    }

    @Override
    public void onAttach(Context context) {
        //call super onAttach method
        super.onAttach(context);
        // The parent fragment takes precedence, so a nested dialog needs its parent fragment to
        // implement the listener type even if the activity does; a mismatch fails the attach with
        // a RuntimeException.
        Class<T> communicatorClass = getListenerClass();
        if (communicatorClass != null) {
            final Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                if (communicatorClass.isInstance(parentFragment)) {
                    mListener = communicatorClass.cast(parentFragment);
                } else {
                    throw new RuntimeException(parentFragment.getClass().toString() + " must implement Fragments context");
                }
            } else {
                if (communicatorClass.isInstance(context)) {
                    mListener = communicatorClass.cast(context);
                } else {
                    throw new RuntimeException(context.toString() + " must implement Fragments context");
                }
            }
        }
    }

    /**
     * Returning null skips listener resolution, and getParentCommunicator then returns null.
     */
    @Nullable
    protected abstract Class<T> getListenerClass();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        //Inject class
        AndroidSupportInjection.inject(this);

        // Because injection comes first, trackedComponent and any other injected fields are set
        // before the init hooks below run.
        super.onActivityCreated(savedInstanceState);
        final Window window = getDialog().getWindow();
        // Uses element 1 of the array from UiUtils as the width.
        final int windowWidth = UiUtils.getWindowHeightWidth(getActivity())[1];
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        if (window != null) {
            // The width leaves out 16dp converted to pixels: a 1080px window at density 3.0 gives
            // 1080 - 48 = 1032px, and the height wraps its content.
            window.setLayout((int) (windowWidth - 16 * scale), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The hooks run in this fixed order, only after injection and window sizing.
        beforeInit();
        initLayout();
        initListeners();
        afterInit();
    }

    @NonNull
    protected T getParentCommunicator() {
        return mListener;
    }

    /**
     * Disposables added here are cleared in onDestroyView, so subscriptions do not outlive the
     * view.
     */
    protected void addDisposable(@NonNull Disposable... disposables) {
        mCompositeDisposable.addAll(disposables);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCompositeDisposable.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with endTracking in onStop, so the time after a return to the dialog is tracked.
        trackedComponent.startTracking(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        trackedComponent.endTracking();
    }

    public void beforeInit() {
        // Override in child
    }

    public abstract void initLayout();

    public abstract void initListeners();

    public void afterInit() {
        // Override in child
    }

    /**
     * Replaces any earlier callback; the result comes back through onRequestPermissionsResult
     * under the fixed code.
     */
    public void requestPermission(@NonNull String[] permissions, @NonNull PermissionCallback permissionCallback) {
        mPermissionCallback = permissionCallback;
        requestPermissions(permissions, DIALOG_FRAGMENT_DEFAULT_PERMISSION_REQUEST_CODE);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionCallback != null && requestCode == DIALOG_FRAGMENT_DEFAULT_PERMISSION_REQUEST_CODE) {
            mPermissionCallback.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * If no activity can handle the intent, the callback is dropped and the error logged, so no
     * result is delivered.
     */
    public void startActivityForResult(Intent intent, @NonNull ActivityResultCallback activityResultCallback) {
        mActivityResultCallback = activityResultCallback;
        try {
            startActivityForResult(intent, DIALOG_FRAGMENT_DEFAULT_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            mActivityResultCallback = null;
            Timber.e(e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing after one delivery means a later result with the same code no longer reaches
        // the old callback.
        if (mActivityResultCallback != null && requestCode == DIALOG_FRAGMENT_DEFAULT_REQUEST_CODE) {
            mActivityResultCallback.onActivityResult(resultCode, data);
            mActivityResultCallback = null;
        }
    }

    public void addDismissListener(@NonNull DismissCallback dismissCallback) {
        mDismissCallbacks.add(dismissCallback);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The framework's own dismiss handling runs first, then each callback in the order it was
        // added.
        super.onDismiss(dialog);
        for (DismissCallback dismissCallback : mDismissCallbacks) {
            dismissCallback.onDismissed(dialog);
        }
    }

    public void trackOnClick(View view, String clickFunctionName) {
        // Uses the same key scheme as the custom view base: the name plus "_click", with the
        // current time in milliseconds.
        trackedComponent.addTrackingData(clickFunctionName + "_click", System.currentTimeMillis());
    }

    @Override
    @NonNull
    public TrackedComponent getTrackedComponent() {
        return trackedComponent;
    }

    public interface PermissionCallback {
        void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    public interface ActivityResultCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    public interface DismissCallback {
        void onDismissed(DialogInterface dialog);
    }

}
