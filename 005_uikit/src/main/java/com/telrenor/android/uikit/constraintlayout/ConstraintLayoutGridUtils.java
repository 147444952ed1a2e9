package com.telrenor.android.uikit.constraintlayout;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;

import com.telrenor.android.uikit.R;

import java.util.List;

public class ConstraintLayoutGridUtils {

    /**
     * This method sets up rows of horizontal chains with their elements as equal width on supplied container
     *
     * @param context         context used to create barriers and separators
     * @param container       ConstraintLayout on which the grid elements will be added as rows of horizontal chains with their elements as equal width
     * @param rowOfViewsList  List of separate rows of Views where each such row is laid out as a horizontal chain
     * @param isVertical      True if you want to add vertical separators in between the views of a row
     * @param isHorizontal    True if you want to add horizontal separators in between grid rows. If there is only single row in gird, there should not be any horizontal separator.
     * @param separatorColor  sets the color of the separator
     */
    public static void setUpGrid(Context context, ConstraintLayout container, List<List<View>> rowOfViewsList, boolean isVertical, boolean isHorizontal, int separatorColor) {

        // Null or empty input leaves the container untouched, including its current children.
        if (rowOfViewsList == null || rowOfViewsList.size() == 0) {
            return;
        }

        // Clears old rows before cloning, so the set starts from an empty container. Passed views
        // must have no other parent, or addView throws.
        container.removeAllViews();

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);

        int currentRow = 0;
        // Only non-empty rows are laid out, so only they count towards the last row.
        int rowCount = 0;
        for (List<? extends View> rowOfViews : rowOfViewsList) {
            if (rowOfViews != null && rowOfViews.size() != 0) {
                rowCount++;
            }
        }
        // Null until a non-empty row is laid out; each later row hangs from the previous row's
        // bottom barrier.
        Integer topBarrierId = null;

        for (List<? extends View> rowOfViews : rowOfViewsList) {

            // Null and empty rows are skipped and get no barrier.
            if (rowOfViews == null || rowOfViews.size() == 0) {
                continue;
            }

            View[] customviews = new View[rowOfViews.size()];
            int[] customViewIDs = new int[rowOfViews.size()];
            int i = 0;

            // Each row's items connect their bottoms to this barrier; the next row and the
            // horizontal separator attach below it.
            Barrier bottomBarrier = new Barrier(context);
            bottomBarrier.setId(ViewCompat.generateViewId());
            bottomBarrier.setType(Barrier.BOTTOM);
            container.addView(bottomBarrier);
            constraintSet.constrainWidth(bottomBarrier.getId(), ConstraintSet.WRAP_CONTENT);
            constraintSet.constrainHeight(bottomBarrier.getId(), ConstraintSet.WRAP_CONTENT);

            for (View itemView : rowOfViews) {

                // Existing ids are kept so outside references stay valid; only NO_ID views get a
                // generated id.
                int customViewId = itemView.getId() != View.NO_ID ? itemView.getId() : ViewCompat.generateViewId();
                itemView.setId(customViewId);
                container.addView(itemView);

                if (topBarrierId != null)
                    constraintSet.connect(itemView.getId(), ConstraintSet.TOP, topBarrierId, ConstraintSet.BOTTOM);
                else
                    constraintSet.connect(itemView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(itemView.getId(), ConstraintSet.BOTTOM, bottomBarrier.getId(), ConstraintSet.BOTTOM);

                customviews[i] = itemView;
                customViewIDs[i] = customViewId;
                i++;
            }
            bottomBarrier.setReferencedIds(customViewIDs);

            createHorizontalChainWithEqualWidthAndSeparators(context, constraintSet, container, isVertical, separatorColor, customviews);

            // Setup horizontal separators only between rows, not after the last one
            if (isHorizontal && currentRow != rowCount - 1) {
                View horizontalSeparatorView = new View(context);
                horizontalSeparatorView.setBackgroundColor(separatorColor);

                int separatorId = ViewCompat.generateViewId();
                horizontalSeparatorView.setId(separatorId);

                container.addView(horizontalSeparatorView);
                // Width 0 with the spread default means match constraints, so the separator spans
                // from parent left to parent right.
                constraintSet.constrainWidth(separatorId, ConstraintSet.MATCH_CONSTRAINT);
                constraintSet.constrainHeight(separatorId, context.getResources().getDimensionPixelSize(R.dimen.default_separator_width));
                constraintSet.constrainDefaultWidth(separatorId, ConstraintSet.MATCH_CONSTRAINT_SPREAD);

                constraintSet.connect(separatorId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                constraintSet.connect(separatorId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                constraintSet.connect(separatorId, ConstraintSet.TOP, bottomBarrier.getId(), ConstraintSet.BOTTOM);
            }

            // The next row hangs from this barrier.
            topBarrierId = bottomBarrier.getId();
            currentRow++;
        }
        // The helper applies the set before each row's horizontal separator is built, so this
        // final apply is what includes the last one.
        constraintSet.applyTo(container);
    }


    /**
     * Gives every view width 0 and weight 1 and joins them in a packed chain from parent left to
     * parent right.
     */
    private static void createHorizontalChainWithEqualWidthAndSeparators(Context context, ConstraintSet constraintSet, ConstraintLayout container, boolean isVertical, int separatorColor, View... views) {
        int[] chainIDs = new int[views.length];
        float[] weights = new float[views.length];
        int i = 0;
        int rowSize = views.length;
        for (View view : views) {
            int id = view.getId();
            constraintSet.constrainWidth(id, ConstraintSet.MATCH_CONSTRAINT);
            constraintSet.constrainDefaultWidth(id, ConstraintSet.MATCH_CONSTRAINT_SPREAD);
            // Bias 0 pins each view to its top anchor when the space down to the barrier is taller
            // than the view.
            constraintSet.setVerticalBias(id, 0);
            constraintSet.constrainHeight(id, ConstraintSet.WRAP_CONTENT);

            // Setup vertical separators only between elements of a row, not after the last one
            if (isVertical && i != rowSize - 1) {

                View verticalSeparatorView = new View(context);
                verticalSeparatorView.setBackgroundColor(separatorColor);
                int separatorId = ViewCompat.generateViewId();
                verticalSeparatorView.setId(separatorId);
                container.addView(verticalSeparatorView);

                // Spans the full container height, from parent top to parent bottom, starting at
                // the item's right edge.
                constraintSet.constrainWidth(separatorId, context.getResources().getDimensionPixelSize(R.dimen.default_separator_width));
                constraintSet.constrainHeight(separatorId, ConstraintSet.MATCH_CONSTRAINT);
                constraintSet.constrainDefaultHeight(separatorId, ConstraintSet.MATCH_CONSTRAINT_SPREAD);

                constraintSet.connect(separatorId, ConstraintSet.LEFT, id, ConstraintSet.RIGHT);
                constraintSet.connect(separatorId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(separatorId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

            }

            chainIDs[i] = id;
            weights[i] = 1;
            i++;
        }
        if (chainIDs.length == 1) {
            // ConstraintSet refuses a chain of one view: a lone view spans parent left to right.
            constraintSet.connect(chainIDs[0], ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(chainIDs[0], ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        } else {
            constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, chainIDs, weights, ConstraintSet.CHAIN_PACKED);
        }
        // Applies the set so far, before setUpGrid adds the row's horizontal separator.
        constraintSet.applyTo(container);
    }

}
