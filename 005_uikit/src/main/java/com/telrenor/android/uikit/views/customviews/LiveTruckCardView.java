/*
 * A card that shows one live truck's source, destination, truck type and market rate, and reports
 * taps on the whole card. setLiveTruckDetail fills the text views and also keeps the detail.
 * onClickParent passes that stored detail to the listener, so a tap does nothing until both a
 * detail and a listener have been set.
 */
package com.telrenor.android.uikit.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.R2;
import com.telrenor.android.uikit.base.BaseCustomView;
import com.telrenor.android.uikit.livetrucks.LiveTruckDetail;
import com.telrenor.androidutils.utils.Strings;

public class LiveTruckCardView extends BaseCustomView {

    /**
     * Optional; taps are ignored while it is null.
     */
    @Nullable
    LiveTruckCardClickListener mLiveTruckClickListener;
    @BindView(R2.id.live_truck_cl_parent)
    ViewGroup vLiveTruckItemParent;
    @BindView(R2.id.live_truck_tv_source)
    TextView vSourceText;
    @BindView(R2.id.live_truck_tv_destination)
    TextView vDestinationText;
    @BindView(R2.id.live_truck_type)
    TextView vTruckType;
    @BindView(R2.id.live_truck_amount)
    TextView vTruckMarketRateAmount;
    /**
     * The last detail shown, handed back unchanged on a tap.
     */
    @Nullable
    private LiveTruckDetail mLiveTruckDetail;

    public LiveTruckCardView(@NonNull Context context) {
        super(context);
    }

    public LiveTruckCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTruckCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveTruckCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.ui_kit_layout_live_truck;
    }

    public void setLiveTruckDetail(@NonNull LiveTruckDetail liveTruckDetail) {
        mLiveTruckDetail = liveTruckDetail;
        vSourceText.setText(liveTruckDetail.getSourceText());
        vDestinationText.setText(liveTruckDetail.getDestinationText());
        // The truck type needs the context to produce its text.
        vTruckType.setText(liveTruckDetail.getTruckType(getContext()));
        // The market value goes through Strings.formatInRs before it is shown.
        vTruckMarketRateAmount.setText(Strings.formatInRs(liveTruckDetail.getMarketValue()));
    }

    @OnClick(R2.id.live_truck_cl_parent)
    void onClickParent() {
        // Both checks cover taps that arrive before the card has been set up.
        if (mLiveTruckClickListener != null && mLiveTruckDetail != null) {
            mLiveTruckClickListener.onLiveTruckCardClicked(mLiveTruckDetail);
        }
    }

    public void setLiveTruckCardClickListener(@NonNull LiveTruckCardClickListener liveTruckClickListener) {
        mLiveTruckClickListener = liveTruckClickListener;
    }

    public interface LiveTruckCardClickListener {
        void onLiveTruckCardClicked(@NonNull LiveTruckDetail liveTruckDetail);
    }
}
