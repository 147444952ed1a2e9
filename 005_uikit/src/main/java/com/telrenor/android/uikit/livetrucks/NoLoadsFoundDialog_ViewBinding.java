/*
 * Connects NoLoadsFoundDialog to its layout: it binds the message TextView and gives each of the
 * two buttons a debounced listener that calls trackOnClick with the handler's name, then the
 * handler itself. The button views are kept so unbind can detach their listeners and drop every
 * reference it holds.
 */
package com.telrenor.android.uikit.livetrucks;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class NoLoadsFoundDialog_ViewBinding implements Unbinder {
  private NoLoadsFoundDialog target;

  private View view307;

  private View view292;

  @UiThread
  public NoLoadsFoundDialog_ViewBinding(final NoLoadsFoundDialog target, View source) {
    this.target = target;

    target.vLoadsInfo = Utils.findRequiredViewAsType(source, R.id.loads_where_abouts, "field 'vLoadsInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.request_load_button, "method 'trackOnClick' and method 'requestLoad'");
    view307 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick burst of taps runs
    // requestLoad once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.trackOnClick(clickedView,"requestLoad");target.requestLoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_now_button, "method 'trackOnClick' and method 'notNowClicked'");
    view292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.trackOnClick(clickedView,"notNowClicked");target.notNowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoLoadsFoundDialog target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLoadsInfo = null;

    // Listeners are detached before the references are dropped, so the buttons stop calling into
    // the dialog.
    view307.setOnClickListener(null);
    view307 = null;
    view292.setOnClickListener(null);
    view292 = null;
  }
}
