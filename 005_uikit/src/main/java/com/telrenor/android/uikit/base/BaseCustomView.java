/*
 * Provides a FrameLayout base for custom views. Every constructor inflates the subclass layout
 * named by getLayoutFile, binds annotated fields with ButterKnife, adds the inflated root as a
 * child, then calls initListeners. Subclasses can therefore rely on bound views from initListeners
 * onward. A per-view tracked component starts tracking when the view attaches to a window,
 * labelled with the runtime class name, and ends tracking on detach. Click events are recorded
 * with timestamps.
 */
package com.telrenor.android.uikit.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.telrenor.common.tracker.TrackedComponent;
import com.telrenor.common.tracker.TrackedComponentImpl;
import com.telrenor.common.tracker.TrackedView;

/*
This is base for any UI view in our app.
 */
public abstract class BaseCustomView extends FrameLayout implements TrackedView {

    /**
     * Created for each view instance by its field initializer, which runs before the constructor
     * bodies below.
     */
    @NonNull
    TrackedComponent mTrackedComponent = new TrackedComponentImpl();

    @NonNull
    protected Context context;

    public BaseCustomView(@NonNull Context context) {
        super(context);
        // Stored before initLayout, because initLayout inflates through this field; assigning it
        // afterwards would hand the inflater a null context.
        this.context = context;
        // Order matters: the layout and its bindings must exist before initListeners, so that
        // overrides can use bound views.
        initLayout(null);
        initListeners();
    }

    public BaseCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(attrs);
        initListeners();
    }

    public BaseCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout(attrs);
        initListeners();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initLayout(attrs);
        initListeners();
    }

    @LayoutRes
    protected abstract int getLayoutFile();

    public void trackOnClick(View view, String clickFunctionName) {
        // The key is the given name plus "_click", so "submit" becomes "submit_click", stamped
        // with the current wall-clock time in milliseconds.
        mTrackedComponent.addTrackingData(clickFunctionName + "_click", System.currentTimeMillis());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Labels the session with the concrete subclass name, so a PriceView is tracked as
        // "PriceView".
        mTrackedComponent.startTracking(this.getClass().getSimpleName());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTrackedComponent.endTracking();
    }

    @Override
    @NonNull
    public TrackedComponent getTrackedComponent() {
        return mTrackedComponent;
    }

    @CallSuper
    protected void initLayout(@Nullable AttributeSet attrs) {
        // The inflated root gets FrameLayout params from this parent, but it is bound first and
        // then added explicitly.
        final View rootView = LayoutInflater.from(context).inflate(getLayoutFile(), this, false);
        ButterKnife.bind(this, rootView);
        addView(rootView);
    }

    /**
     * Empty hook that each constructor calls last, after the layout is inflated and bound.
     */
    @CallSuper
    protected void initListeners() {
    }

}
