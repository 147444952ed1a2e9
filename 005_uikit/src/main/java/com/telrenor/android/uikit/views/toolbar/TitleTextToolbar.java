/*
 * Title bar view that inflates default_titlebar into itself, binds its child views with
 * ButterKnife, and offers setters for the title, the back button, a right-hand view slot and a
 * translucent overlay. A back-button click, if back press is allowed and the context is an
 * AppCompatActivity, calls the activity's onBackPressed, then the optional BackpressListener, then
 * hides the keyboard. The allow flag and the listener are shared state read at click time, so
 * setters can change them after construction.
 */
package com.telrenor.android.uikit.views.toolbar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.androidutils.utils.KeyboardUtils;
import com.telrenor.androidutils.utils.ViewUtils;

public class TitleTextToolbar extends FrameLayout {

    @BindView(R2.id.toolbar_parent)
    CardView vToolbarParent;
    @BindView(R2.id.toolbar_back_button)
    View vBackButton;
    @BindView(R2.id.toolbar_translucent_overlay)
    View translucentOverlay;
    @BindView(R2.id.toolbar_title)
    TextView vToolbarTitle;
    @BindView(R2.id.right_view)
    FrameLayout vRightView;

    private boolean mAllowBackPress = true;
    @Nullable
    private BackpressListener backPressListener;

    /**
     * Delegates to the one-argument constructor first so the views are inflated and bound before
     * the title and back-button state are applied.
     */
    public TitleTextToolbar(Context context, String title, boolean allowBackPress) {
        this(context);
        setTitle(title);
        allowBackPress(allowBackPress);
    }

    public TitleTextToolbar(Context context) {
        super(context);
        initLayout();
    }

    public TitleTextToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public TitleTextToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        inflate(getContext(), R.layout.default_titlebar, this);
        // Must follow inflate: binding looks the @BindView ids up among this view's new children,
        // and the fields stay null until it runs.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setElevation exists only from Lollipop on; the value is in pixels.
            this.setElevation(4);
        }
        vBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAllowBackPress) {
                    // With any other context, such as a wrapper around the activity, the click
                    // does nothing.
                    if (getContext() instanceof AppCompatActivity) {
                        AppCompatActivity activity = (AppCompatActivity) getContext();
                        activity.onBackPressed();
                        if (backPressListener != null)
                            backPressListener.onBackPress();
                        KeyboardUtils.hideKeyboard(activity);
                    }
                }
            }
        });
    }

    public void setTitle(@Nullable String title) {
        vToolbarTitle.setText(title);
    }

    public void setTitle(@StringRes int stringRes) {
        vToolbarTitle.setText(stringRes);
    }

    public void setTitleVisibility(boolean visible) {
        ViewUtils.visibilityOnCondition(visible, vToolbarTitle);
    }

    public void allowBackPress(boolean allowBackPress) {
        this.mAllowBackPress = allowBackPress;
        ViewUtils.show(allowBackPress, vBackButton);
    }

    /**
     * Views are appended, not replaced, so repeated calls stack them in the FrameLayout until
     * removeRightView clears it.
     */
    public void setRightView(@Nullable View rightView) {
        vRightView.addView(rightView);
    }

    public void removeRightView() {
        vRightView.removeAllViews();
    }

    public void showTranslucentOverlay(boolean show) {
        ViewUtils.show(show, translucentOverlay);
    }

    public void setBackPressListener(BackpressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightViewVisibility(int viewVisibility) {
        vRightView.setVisibility(viewVisibility);
    }

    public interface BackpressListener {
        void onBackPress();
    }
}
