/*
 * Shows a dialog fragment with a title, an optional description and either a success image or an
 * error icon, and can dismiss itself after a delay. The newInstance factories pack every option
 * into the arguments bundle, and beforeInit copies them into fields. initLayout sets view
 * visibility from those fields, and initListeners starts the dismiss timer. Fragment arguments
 * survive recreation, so the options are read back from them instead of being kept only in fields.
 */
package com.telrenor.android.uikit.views.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseDialogFragment;
import com.telrenor.android.uikit.views.iconviews.IconViewUIKit;
import com.telrenor.android.uikit.views.textviews.TextViewRegular;
import com.telrenor.androidutils.utils.Strings;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class StatusTextDialog extends BaseDialogFragment {

    private static final String INTENT_TITLE = "INTENT_TITLE";
    private static final String INTENT_DESCRIPTION = "INTENT_DESCRIPTION";
    private static final String INTENT_AUTO_DISMISSABLE = "INTENT_AUTO_DISMISSABLE";
    private static final String INTENT_IS_ERROR = "INTENT_IS_ERROR";
    private static final String INTENT_DISMISS_TIME = "INTENT_DISMISS_TIME";
    /**
     * Seconds to wait before auto-dismiss when the arguments hold no dismiss time.
     */
    public static final int DEFAULT_DELAY = 2;

    @BindView(R2.id.title)
    TextViewRegular titleTv;

    @BindView(R2.id.description)
    TextViewRegular descriptionTv;

    @BindView(R2.id.status_image_success)
    ImageView statusImageSuccess;

    @BindView(R2.id.status_image_error)
    IconViewUIKit statusImageError;

    private String mTitle;
    @Nullable
    private String mDescription;
    private boolean mIsError;
    private boolean mAutoDismissable;
    /**
     * Delay in seconds for the auto-dismiss timer; it is read only when mAutoDismissable is true.
     */
    private int mDismissTime;

    @NonNull
    public static StatusTextDialog newInstance(@NonNull String title, @Nullable String description,
                                               boolean isAutoDismissable, boolean isError,
                                               int dismissTime) {
        StatusTextDialog statusTextDialog = new StatusTextDialog();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_TITLE, title);
        bundle.putString(INTENT_DESCRIPTION, description);
        bundle.putBoolean(INTENT_AUTO_DISMISSABLE, isAutoDismissable);
        bundle.putBoolean(INTENT_IS_ERROR, isError);
        bundle.putInt(INTENT_DISMISS_TIME, dismissTime);
        statusTextDialog.setArguments(bundle);
        return statusTextDialog;
    }

    /**
     * This factory stores no dismiss time, so beforeInit falls back to DEFAULT_DELAY and the
     * dialog closes after two seconds.
     */
    @NonNull
    public static StatusTextDialog newInstance(@NonNull String title, @Nullable String description,
                                               boolean isAutoDismissable, boolean isError) {
        StatusTextDialog statusTextDialog = new StatusTextDialog();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_TITLE, title);
        bundle.putString(INTENT_DESCRIPTION, description);
        bundle.putBoolean(INTENT_AUTO_DISMISSABLE, isAutoDismissable);
        bundle.putBoolean(INTENT_IS_ERROR, isError);
        statusTextDialog.setArguments(bundle);
        return statusTextDialog;
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Bundle arguments = getArguments();
        // With no arguments, every field keeps its Java default: no title, no description, the
        // success image, no auto-dismiss and a delay of 0.
        if (arguments != null) {
            mTitle = arguments.getString(INTENT_TITLE);
            mDescription = arguments.getString(INTENT_DESCRIPTION);
            mAutoDismissable = arguments.getBoolean(INTENT_AUTO_DISMISSABLE);
            mIsError = arguments.getBoolean(INTENT_IS_ERROR);
            // The default applies only when the key is absent. An explicit 0 passed to newInstance
            // gives a zero-second timer.
            mDismissTime = arguments.getInt(INTENT_DISMISS_TIME, DEFAULT_DELAY);
        }
    }

    @Override
    public void initLayout() {
        // A title or description that fails Strings.isValid hides its view instead of showing
        // empty text.
        if (Strings.isValid(mTitle)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(mTitle);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        if (Strings.isValid(mDescription)) {
            descriptionTv.setVisibility(View.VISIBLE);
            descriptionTv.setText(mDescription);
        } else {
            descriptionTv.setVisibility(View.GONE);
        }

        // Exactly one of the two status images stays visible.
        if (!mIsError) {
            statusImageSuccess.setVisibility(View.VISIBLE);
            statusImageError.setVisibility(View.GONE);
        } else {
            statusImageSuccess.setVisibility(View.GONE);
            statusImageError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {

        if (mAutoDismissable) {
            // The timer counts on the io scheduler and dismiss runs on the main thread; errors are
            // only logged. The subscription is handed to the base class through addDisposable.
            addDisposable(Single.timer(mDismissTime, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> dismiss(), throwable -> Timber.e(throwable)));
        }
    }

    /**
     * Resolves a colour resource and sets it as the text colour of the error icon. The icon view
     * must already be bound and the fragment attached to a context.
     */
    public void setStatusImageErrorColor(@ColorRes int colorResId) {
        statusImageError.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    @Override
    @Nullable
    protected Class getListenerClass() {
        return null;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.uikit_status_text_dialog;
    }
}
