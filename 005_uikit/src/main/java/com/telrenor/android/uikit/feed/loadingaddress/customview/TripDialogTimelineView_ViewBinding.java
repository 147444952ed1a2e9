/*
 * Connects TripDialogTimelineView's @BindView fields and @OnClick method to the views in its
 * layout. The constructor looks up each id under a source view, failing if any is missing, and
 * attaches a click listener to the right-hand button. unbind reverses this by nulling every bound
 * field and the listener, and it may run only once per binding.
 */
package com.telrenor.android.uikit.feed.loadingaddress.customview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.customviews.RoundedButtonWithIcon;

public class TripDialogTimelineView_ViewBinding implements Unbinder {
  private TripDialogTimelineView target;

  private View rightIconView;

  @UiThread
  public TripDialogTimelineView_ViewBinding(TripDialogTimelineView target) {
    // Uses the custom view itself as the root in which child views are searched.
    this(target, target);
  }

  @UiThread
  public TripDialogTimelineView_ViewBinding(final TripDialogTimelineView target, View source) {
    this.target = target;

    View view;
    target.topTimelineView = Utils.findRequiredView(source, R.id.top_timeline_view, "field 'topTimelineView'");
    target.timelineIcon = Utils.findRequiredView(source, R.id.timeline_icon, "field 'timelineIcon'");
    target.bottomTimelineView = Utils.findRequiredView(source, R.id.bottom_timeline_view, "field 'bottomTimelineView'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitleText'", TextView.class);
    target.fullTitleText = Utils.findRequiredViewAsType(source, R.id.full_title_text, "field 'fullTitleText'", TextView.class);
    // One lookup serves both the rightIcon field and the click listener, and the view is kept so
    // that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.right_arrow_icon, "field 'rightIcon', method 'trackOnClick', and method 'onRightIconClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_arrow_icon, "field 'rightIcon'", RoundedButtonWithIcon.class);
    rightIconView = view;
    // The debouncing listener filters rapid repeat taps; each accepted tap first calls
    // trackOnClick with the handler name, then onRightIconClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOnClick(p0, "onRightIconClicked");
        target.onRightIconClicked();
      }
    });
    target.bottomDividerView = Utils.findRequiredView(source, R.id.bottom_divider_view, "field 'bottomDividerView'");
    target.loadDetailDialog = Utils.findRequiredViewAsType(source, R.id.load_detail_dialog, "field 'loadDetailDialog'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDialogTimelineView target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTimelineView = null;
    target.timelineIcon = null;
    target.bottomTimelineView = null;
    target.titleText = null;
    target.subtitleText = null;
    target.fullTitleText = null;
    target.rightIcon = null;
    target.bottomDividerView = null;
    target.loadDetailDialog = null;

    // Removing the listener drops its reference to the custom view through the captured target.
    rightIconView.setOnClickListener(null);
    rightIconView = null;
  }
}
