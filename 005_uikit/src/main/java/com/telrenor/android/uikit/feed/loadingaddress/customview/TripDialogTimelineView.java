/*
 * Custom view that renders one timeline row of a trip. setValues fills the title texts from a
 * TimelineItemDto and picks text colours and the add or edit button from the item's status. It
 * colours the connector lines green for completed items, hides the top or bottom connector at the
 * ends of the list and can show a tutorial tooltip over the button. The item, callback and tooltip
 * it stores are shared with onRightIconClicked, which acts only after setValues has run; a tap
 * then closes any tooltip and hands the item to the TripTimelineCallback.
 */
package com.telrenor.android.uikit.feed.loadingaddress.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.viewtooltip.ViewTooltip;
import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseCustomView;
import com.telrenor.android.uikit.views.customviews.RoundedButtonWithIcon;

public class TripDialogTimelineView extends BaseCustomView {

    @BindView(R2.id.top_timeline_view)
    View topTimelineView;

    @BindView(R2.id.timeline_icon)
    View timelineIcon;

    @BindView(R2.id.bottom_timeline_view)
    View bottomTimelineView;

    @BindView(R2.id.title_text)
    TextView titleText;

    @BindView(R2.id.subtitle_text)
    TextView subtitleText;

    @BindView(R2.id.full_title_text)
    TextView fullTitleText;

    @BindView(R2.id.right_arrow_icon)
    RoundedButtonWithIcon rightIcon;

    @BindView(R2.id.bottom_divider_view)
    View bottomDividerView;

    @BindView(R2.id.load_detail_dialog)
    ConstraintLayout loadDetailDialog;

    /**
     * Null until setValues runs; onRightIconClicked ignores taps while this or the callback is
     * null.
     */
    @Nullable
    private TimelineItemDto mTimelineItemDto;

    @Nullable
    private TripTimelineCallback mTimelineCallback;

    /**
     * Tooltip from the latest setValues call that had tutorial text; kept so a tap on the button
     * can close it early.
     */
    @Nullable
    private ViewTooltip.TooltipView toolTipView;

    public TripDialogTimelineView(@NonNull Context context) {
        super(context);
    }

    public TripDialogTimelineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TripDialogTimelineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_trip_addresses_timeline;
    }

    public void setValues(@NonNull TimelineItemDto timelineItemDto, boolean isFirst, boolean isLast,
                          @NonNull TripTimelineCallback timelineCallback, @Nullable String tutorialText) {
        this.mTimelineItemDto = timelineItemDto;
        this.mTimelineCallback = timelineCallback;

        //Set texts
        Integer timelineColor = null;

        titleText.setText(timelineItemDto.getTitle());
        // Example: with both a title and a subtitle, the two small text views are shown and
        // fullTitleText is hidden; a null subtitle shows only fullTitleText holding the title.
        if (timelineItemDto.getSubTitle() != null) {
            titleText.setVisibility(VISIBLE);
            subtitleText.setVisibility(VISIBLE);
            fullTitleText.setVisibility(GONE);
            titleText.setText(timelineItemDto.getTitle());
            subtitleText.setText(timelineItemDto.getSubTitle());
        } else {
            titleText.setVisibility(GONE);
            subtitleText.setVisibility(GONE);
            fullTitleText.setVisibility(VISIBLE);
            fullTitleText.setText(timelineItemDto.getTitle());
        }
        //Set timeline icon
        timelineIcon.setBackgroundDrawable(getResources().getDrawable(timelineItemDto.getDrawable()));

        // NOT_INITIATED and INITIATED both grey the texts and show the button, differing only in
        // its add or edit label and icon; COMPLETED uses the primary text colour and hides the
        // button.
        switch (timelineItemDto.getTimelineItemStatus()) {
            case NOT_INITIATED:
                titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
                subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
                fullTitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));

                rightIcon.setVisibility(VISIBLE);
                rightIcon.setText(R.string.trip_timeline_add);
                rightIcon.setIcon(R.string.ic_ui_kit_plus);
                break;
            case INITIATED:
                titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
                subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));
                fullTitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));

                rightIcon.setVisibility(VISIBLE);
                rightIcon.setText(R.string.trip_timeline_edit);
                rightIcon.setIcon(R.string.ic_ui_kit_edit);
                break;
            case COMPLETED:
                titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_primary));
                subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_primary));
                fullTitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_primary));

                rightIcon.setVisibility(GONE);
                timelineColor = ContextCompat.getColor(getContext(), R.color.vyom_green);
                break;
            // Any other status returns here, so connector colours, connector visibility and the
            // tooltip are all left unchanged.
            default:
                return;
        }

        if (timelineColor != null) {
            topTimelineView.setBackgroundColor(timelineColor);
            bottomTimelineView.setBackgroundColor(timelineColor);
        }

        // INVISIBLE rather than GONE keeps the connector's space in the layout; for a list of one
        // item, isFirst and isLast are both true and both connectors are hidden.
        if (!isFirst) {
            topTimelineView.setVisibility(VISIBLE);
        } else {
            topTimelineView.setVisibility(INVISIBLE);
        }
        if (isLast) {
            bottomTimelineView.setVisibility(INVISIBLE);
        } else {
            bottomTimelineView.setVisibility(VISIBLE);
        }

        if (tutorialText != null) {
            // Inflated with no parent; the tooltip takes it as its content view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_kit_loading_address_tooltip, null);
            TextView tooltipText = view.findViewById(R.id.tooltip_text);
            tooltipText.setText(tutorialText);
            // The tooltip sits above the button, centred on it, and hides after 9000 ms or on tap;
            // a null tutorialText leaves any earlier tooltip reference in place.
            toolTipView =
                    ViewTooltip.on(rightIcon)
                            .autoHide(true, 9000)
                            .corner(30)
                            .color(getContext().getResources().getColor(R.color.blue_status_bg))
                            .position(ViewTooltip.Position.TOP)
                            .align(ViewTooltip.ALIGN.CENTER)
                            .clickToHide(true)
                            .customView(view)
                            .withShadow(true)
                            .show();
        }
    }


    @OnClick(R2.id.right_arrow_icon)
    void onRightIconClicked() {
        // Closing the tooltip first means it does not stay over the row while the callback handles
        // the item.
        if (mTimelineItemDto != null && mTimelineCallback != null) {
            //Close tooltip
            if (toolTipView != null) {
                toolTipView.close();
            }
            mTimelineCallback.onItemClicked(mTimelineItemDto);
        }
    }


    /**
     * Receives the row's TimelineItemDto when its right-hand button is tapped.
     */
    public interface TripTimelineCallback {
        void onItemClicked(@NonNull TimelineItemDto item);
    }
}
