/*
 * Checks two kit utilities. ConstraintLayoutGridUtils.setUpGrid must turn rows of cells into a
 * measured ConstraintLayout with one barrier per row and colored separators between the cells and
 * between the rows. TruckType must map numeric codes and exact names to its constants, fall back
 * to OPEN, and expose text and icon string resources.
 */
package com.telrenor.android.uikit.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenor.android.uikit.constraintlayout.ConstraintLayoutGridUtils;
import com.telrenor.android.uikit.data.TruckType;
import com.telrenor.example.ExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridAndTruckTypeTest {

    /**
     * Opaque red in ARGB, so separators can be told apart from other children by their exact
     * color.
     */
    private static final int RED = 0xFFFF0000;

    @Test
    public void gridLaysRowsOfEqualWidthWithSeparatorsBetween() {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        ConstraintLayout grid = new ConstraintLayout(activity);
        // A fixed width of 600 px gives the cell widths a concrete total to split.
        activity.setContentView(grid, new FrameLayout.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<View> cells = new ArrayList<>();
        for (String s : new String[]{"open", "trailer", "container"}) {
            TextView cell = new TextView(activity);
            cell.setText(s);
            cells.add(cell);
        }
        ConstraintLayoutGridUtils.setUpGrid(activity, grid,
                Arrays.asList(cells.subList(0, 2), cells.subList(2, 3)), true, true, RED);
        // The grid is measured at exactly 600 px wide with no height limit and then laid out;
        // before this, every view's width and position are still zero.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 600, grid.getMeasuredHeight());

        // Children are sorted by kind: barriers, separators (ColorDrawable backgrounds), and the
        // cells, which have neither.
        int barriers = 0, separators = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof Barrier) {
                barriers++;
            } else if (child.getBackground() instanceof ColorDrawable) {
                assertEquals(RED, ((ColorDrawable) child.getBackground()).getColor());
                separators++;
            }
        }
        assertEquals("a barrier per non-empty row", 2, barriers);
        assertEquals("one between the row's cells, one between the rows", 2, separators);
        View open = cells.get(0), trailer = cells.get(1), container = cells.get(2);
        assertEquals(open.getWidth(), trailer.getWidth());
        assertTrue(open.getRight() <= trailer.getLeft());
        // A cell alone in its row takes the row's full width, while open and trailer each take a
        // share of theirs.
        assertTrue(container.getWidth() > open.getWidth());
        assertTrue(container.getTop() >= open.getBottom());

        ConstraintLayoutGridUtils.setUpGrid(activity, grid, new ArrayList<>(), true, true, RED);
        // The 7 children are 3 cells, 2 barriers and 2 separators, so an empty row list neither
        // adds nor removes children.
        assertEquals("empty input leaves the grid as it was", 7, grid.getChildCount());
    }

    @Test
    public void truckTypesFromCodesAndNamesFallBackToOpen() {
        assertEquals(TruckType.TRAILER, TruckType.getTruckType(2));
        // No constant has code 9, so the lookup falls back to OPEN.
        assertEquals(TruckType.OPEN, TruckType.getTruckType(9));
        assertEquals(TruckType.CONTAINER, TruckType.getTruckType("CONTAINER"));
        // Name lookup is case-sensitive: lowercase "container" matches nothing and falls back to
        // OPEN.
        assertEquals(TruckType.OPEN, TruckType.getTruckType("container"));
        // setup() is skipped because only string resources are read here.
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).get();
        assertEquals("Trailer", activity.getString(TruckType.TRAILER.getTextString()));
        assertEquals("\u25A4", activity.getString(TruckType.CONTAINER.getIconString()));
    }
}
