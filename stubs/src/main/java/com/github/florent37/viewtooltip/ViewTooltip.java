/*
 * Stand-in for com.github.florent37:viewtooltip's ViewTooltip (not served by any registry): a small working
 * replacement with the members the UI kit calls. show() puts the custom view, on a rounded background of the given
 * colour, into the anchor's activity window beside the anchor (above it for TOP, centred for CENTER) and keeps it
 * there while the anchor is laid out again; it hides after the autoHide time, on a tap when clickToHide is set, or
 * on close().
 */
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewTooltip {

    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    public enum ALIGN { START, CENTER, END }

    private final View anchor;
    private boolean autoHide;
    private long duration;
    private int corner;
    private int color = 0xff1456e0;
    private Position position = Position.BOTTOM;
    private ALIGN align = ALIGN.CENTER;
    private boolean clickToHide;
    private View customView;
    private boolean withShadow = true;

    private ViewTooltip(View anchor) {
        this.anchor = anchor;
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip align(ALIGN align) {
        this.align = align;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public ViewTooltip customView(View customView) {
        this.customView = customView;
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        this.withShadow = withShadow;
        return this;
    }

    public TooltipView show() {
        TooltipView tooltip = new TooltipView(anchor.getContext(), this);
        Activity activity = findActivity(anchor.getContext());
        if (activity == null) {
            throw new IllegalStateException("ViewTooltip needs an anchor shown in an Activity");
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tooltip,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        anchor.addOnLayoutChangeListener(tooltip.follower);
        tooltip.place();
        if (autoHide) {
            tooltip.postDelayed(tooltip::close, duration);
        }
        return tooltip;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class TooltipView extends FrameLayout {

        private final ViewTooltip spec;
        final View.OnLayoutChangeListener follower = (v, l, t, r, b, ol, ot, or, ob) -> place();

        TooltipView(Context context, ViewTooltip spec) {
            super(context);
            this.spec = spec;
            // In this stub the bubble is a plain rounded rectangle with no arrow toward the
            // anchor, unlike the library, whose tooltip draws an arrow pointing at the anchor.
            GradientDrawable background = new GradientDrawable();
            background.setColor(spec.color);
            background.setCornerRadius(spec.corner);
            setBackground(background);
            int pad = Math.max(spec.corner / 2, 8);
            setPadding(pad, pad, pad, pad);
            if (spec.withShadow) {
                setElevation(8f);
            }
            if (spec.customView != null) {
                addView(spec.customView);
            }
            if (spec.clickToHide) {
                setOnClickListener(v -> close());
            }
        }

        /** Moves the tooltip next to its anchor, in the coordinates of the window it was added to. */
        void place() {
            if (!(getParent() instanceof View)) {
                return;
            }
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int[] anchorAt = new int[2];
            int[] parentAt = new int[2];
            spec.anchor.getLocationInWindow(anchorAt);
            ((View) getParent()).getLocationInWindow(parentAt);
            int ax = anchorAt[0] - parentAt[0], ay = anchorAt[1] - parentAt[1];
            int aw = spec.anchor.getWidth(), ah = spec.anchor.getHeight();
            int w = getMeasuredWidth(), h = getMeasuredHeight();
            float x, y;
            if (spec.position == Position.TOP || spec.position == Position.BOTTOM) {
                x = spec.align == ALIGN.START ? ax : spec.align == ALIGN.END ? ax + aw - w : ax + (aw - w) / 2f;
                y = spec.position == Position.TOP ? ay - h : ay + ah;
            } else {
                x = spec.position == Position.LEFT ? ax - w : ax + aw;
                y = spec.align == ALIGN.START ? ay : spec.align == ALIGN.END ? ay + ah - h : ay + (ah - h) / 2f;
            }
            setTranslationX(x);
            setTranslationY(y);
        }

        public void close() {
            spec.anchor.removeOnLayoutChangeListener(follower);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }
}
