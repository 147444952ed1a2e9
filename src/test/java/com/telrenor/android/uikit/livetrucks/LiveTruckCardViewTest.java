/*
 * Robolectric test that a live truck card fills in its source, destination, truck type and
 * formatted amount from a LiveTruckDetail. It also checks that a tap on the card's parent layout
 * reaches the listener only once both a detail and a listener are set. The stub truck returns
 * fixed values, so each text can be matched exactly.
 */
package com.telrenor.android.uikit.livetrucks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;

import com.telrenor.android.uikit.R;
import com.telrenor.android.uikit.views.customviews.LiveTruckCardView;
import com.telrenor.androidutils.utils.Strings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveTruckCardViewTest {

    /**
     * Fixed stub. Its market value of 123456 is checked against Strings.formatInRs(123456), so the
     * test does not depend on how rupees are formatted.
     */
    private final LiveTruckDetail truck = new LiveTruckDetail() {
        @NonNull
        @Override
        public String getSourceText() {
            return "Nagpur";
        }

        @NonNull
        @Override
        public String getDestinationText() {
            return "Raipur";
        }

        @NonNull
        @Override
        public String getTruckType(@NonNull Context context) {
            return "Trailer 32 ft";
        }

        @Override
        public int getMarketValue() {
            return 123456;
        }
    };

    @Test
    public void cardShowsItsTruckAndReportsTapsOnlyOnceItHasATruckAndAListener() {
        LiveTruckCardView card = new LiveTruckCardView(RuntimeEnvironment.getApplication());
        View parent = card.findViewById(R.id.live_truck_cl_parent);
        List<LiveTruckDetail> taps = new ArrayList<>();
        // The first tap comes with neither a listener nor a truck; the second comes with a
        // listener but still no truck. Neither may be recorded.
        parent.performClick();
        card.setLiveTruckCardClickListener(taps::add);
        // Lets the first tap's debounce reset run, so the second tap goes unrecorded only because
        // no truck is set.
        shadowOf(Looper.getMainLooper()).idle();
        parent.performClick();
        assertTrue(taps.isEmpty());

        card.setLiveTruckDetail(truck);
        assertEquals("Nagpur", ((TextView) card.findViewById(R.id.live_truck_tv_source)).getText().toString());
        assertEquals("Raipur", ((TextView) card.findViewById(R.id.live_truck_tv_destination)).getText().toString());
        assertEquals("Trailer 32 ft", ((TextView) card.findViewById(R.id.live_truck_type)).getText().toString());
        assertEquals(Strings.formatInRs(123456).toString(),
                ((TextView) card.findViewById(R.id.live_truck_amount)).getText().toString());
        // Clears any pending debounce reset before the tap that must count.
        shadowOf(Looper.getMainLooper()).idle();
        parent.performClick();
        // ButterKnife's click debouncing is one static flag, set again on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, taps.size());
        // The anonymous stub does not override equals, so this checks that the listener received
        // the very object set on the card.
        assertEquals(truck, taps.get(0));
    }
}
