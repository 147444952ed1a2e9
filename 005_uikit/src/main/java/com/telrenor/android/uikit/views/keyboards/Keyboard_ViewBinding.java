/*
 * Connects a Keyboard to its key views. The constructor looks up each required view by id under a
 * source view. It stores the ten keys one to nine and tick as TextView fields on the Keyboard. It
 * attaches click listeners that forward each tap to the matching handler on the Keyboard, and
 * backspace also gets a long-click listener. The binder keeps its own reference to every view it
 * attached a listener to, so unbind can detach them after clearing the Keyboard's fields. Unbind
 * may be called only once.
 */
package com.telrenor.android.uikit.views.keyboards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenor.android.uikit.R;

public class Keyboard_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null here marks the bindings as already
   * released.
   */
  private Keyboard target;

  /**
   * These references are kept apart from the Keyboard's fields because unbind nulls those fields
   * first and still needs the views afterwards to remove their listeners.
   */
  private View keyboardKeyOneView;

  private View keyboardKeyTwoView;

  private View keyboardKeyThreeView;

  private View keyboardKeyFourView;

  private View keyboardKeyFiveView;

  private View keyboardKeySixView;

  private View keyboardKeySevenView;

  private View keyboardKeyEightView;

  private View keyboardKeyNineView;

  private View keyboardKeyTickView;

  /**
   * Zero has no matching field on the Keyboard, so this is the only reference to its view and the
   * only way unbind can reach its listener.
   */
  private View keyboardKeyZeroView;

  /**
   * Carries two listeners, click and long click, and both are removed in unbind.
   */
  private View backspaceView;

  /**
   * Passes the Keyboard as both target and source, so every key is looked up among the Keyboard's
   * own descendants; the Keyboard must therefore be a View.
   */
  @UiThread
  public Keyboard_ViewBinding(Keyboard target) {
    this(target, target);
  }

  @UiThread
  public Keyboard_ViewBinding(final Keyboard target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.keyboard_key_one, "field 'vKeyboardKeyOne' and method 'onClickOne'");
    // castView throws if the view is not a TextView, so a wrong widget type in the layout fails
    // here at bind time, not later.
    target.vKeyboardKeyOne = Utils.castView(view, R.id.keyboard_key_one, "field 'vKeyboardKeyOne'", TextView.class);
    keyboardKeyOneView = view;
    // The debouncing listener drops a rapid repeat tap before it reaches the Keyboard. The
    // anonymous class captures the final target, which is why the parameter is declared final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOne(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_key_two, "field 'vKeyboardKeyTwo' and method 'onClickTwo'");
    target.vKeyboardKeyTwo = Utils.castView(view, R.id.keyboard_key_two, "field 'vKeyboardKeyTwo'", TextView.class);
    keyboardKeyTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTwo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_key_three, "field 'vKeyboardKeyThree' and method 'onClickThree'");
    target.vKeyboardKeyThree = Utils.castView(view, R.id.keyboard_key_three, "field 'vKeyboardKeyThree'", TextView.class);
    keyboardKeyThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_key_four, "field 'vKeyboardKeyFour' and method 'onClickFour'");
    target.vKeyboardKeyFour = Utils.castView(view, R.id.keyboard_key_four, "field 'vKeyboardKeyFour'", TextView.class);
    keyboardKeyFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFour(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_key_five, "field 'vKeyboardKeyFive' and method 'onClickFive'");
    target.vKeyboardKeyFive = Utils.castView(view, R.id.keyboard_key_five, "field 'vKeyboardKeyFive'", TextView.class);
    keyboardKeyFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFive(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_key_six, "field 'vKeyboardKeySix' and method 'onClickSix'");
    target.vKeyboardKeySix = Utils.castView(view, R.id.keyboard_key_six, "field 'vKeyboardKeySix'", TextView.class);
    keyboardKeySixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSix(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_key_seven, "field 'vKeyboardKeySeven' and method 'onClickSeven'");
    target.vKeyboardKeySeven = Utils.castView(view, R.id.keyboard_key_seven, "field 'vKeyboardKeySeven'", TextView.class);
    keyboardKeySevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeven(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_key_eight, "field 'vKeyboardKeyEight' and method 'onClickEight'");
    target.vKeyboardKeyEight = Utils.castView(view, R.id.keyboard_key_eight, "field 'vKeyboardKeyEight'", TextView.class);
    keyboardKeyEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_key_nine, "field 'vKeyboardKeyNine' and method 'onClickNine'");
    target.vKeyboardKeyNine = Utils.castView(view, R.id.keyboard_key_nine, "field 'vKeyboardKeyNine'", TextView.class);
    keyboardKeyNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyboard_key_tick, "field 'vKeyboardKeyTick' and method 'onClickTick'");
    target.vKeyboardKeyTick = Utils.castView(view, R.id.keyboard_key_tick, "field 'vKeyboardKeyTick'", TextView.class);
    keyboardKeyTickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTick(p0);
      }
    });
    // Only a handler is bound for zero, so this step needs the id but does not check the view's
    // type.
    view = Utils.findRequiredView(source, R.id.keyboard_key_zero, "method 'onClickZero'");
    keyboardKeyZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZero(p0);
      }
    });
    // If this id is missing, the error text lists both the click and the long-click handler.
    view = Utils.findRequiredView(source, R.id.keyboard_key_backspace, "method 'onClickBackspace' and method 'onClickLongBackspace'");
    backspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackspace(p0);
      }
    });
    // The handler's boolean is returned to Android unchanged. Returning true consumes the long
    // press, so no ordinary click follows it. Returning false lets a click fire as well when the
    // finger is lifted.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onClickLongBackspace(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the Keyboard's fields, then removes every listener so the
   * views stop calling into the Keyboard.
   */
  @Override
  @CallSuper
  public void unbind() {
    Keyboard target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeat call is still
    // rejected.
    this.target = null;

    target.vKeyboardKeyOne = null;
    target.vKeyboardKeyTwo = null;
    target.vKeyboardKeyThree = null;
    target.vKeyboardKeyFour = null;
    target.vKeyboardKeyFive = null;
    target.vKeyboardKeySix = null;
    target.vKeyboardKeySeven = null;
    target.vKeyboardKeyEight = null;
    target.vKeyboardKeyNine = null;
    target.vKeyboardKeyTick = null;

    // Each listener holds the Keyboard captured at construction. Removing it drops that reference
    // and stops taps from reaching a released Keyboard.
    keyboardKeyOneView.setOnClickListener(null);
    keyboardKeyOneView = null;
    keyboardKeyTwoView.setOnClickListener(null);
    keyboardKeyTwoView = null;
    keyboardKeyThreeView.setOnClickListener(null);
    keyboardKeyThreeView = null;
    keyboardKeyFourView.setOnClickListener(null);
    keyboardKeyFourView = null;
    keyboardKeyFiveView.setOnClickListener(null);
    keyboardKeyFiveView = null;
    keyboardKeySixView.setOnClickListener(null);
    keyboardKeySixView = null;
    keyboardKeySevenView.setOnClickListener(null);
    keyboardKeySevenView = null;
    keyboardKeyEightView.setOnClickListener(null);
    keyboardKeyEightView = null;
    keyboardKeyNineView.setOnClickListener(null);
    keyboardKeyNineView = null;
    keyboardKeyTickView.setOnClickListener(null);
    keyboardKeyTickView = null;
    keyboardKeyZeroView.setOnClickListener(null);
    keyboardKeyZeroView = null;
    // Backspace is the only key with a long-click listener, so it alone needs both listeners
    // cleared.
    backspaceView.setOnClickListener(null);
    backspaceView.setOnLongClickListener(null);
    backspaceView = null;
  }
}
