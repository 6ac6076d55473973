package com.obtarel.trueshredder.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A {@link GridLayoutManager} that automatically fits as many columns as possible
 * into a {@link RecyclerView}'s layout.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {

    private int columnWidth;      // The column width.
    private boolean needsUpdate;  // Whether RecyclerView needs update.


    /**
     * Constructor to create {@link AutoFitGridLayoutManager}
     *
     * @param context     Context for the layout manager.
     * @param columnWidth Width of a single column in pixels.
     */
    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        // Starts with one span; the real count is set on the first layout.
        super(context, 1);
        this.needsUpdate = true;
        setColumnWidth(columnWidth);
    }

    /**
     * Method sets new value to column width.
     *
     * @param newColumnWidth Width for column.
     */
    public void setColumnWidth(int newColumnWidth) {
        // Zero, negative or unchanged widths are ignored, so no recount is requested.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
            needsUpdate = true;
        }
    }

    /**
     * The span count is recomputed only after a width change, then kept until the next change.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (needsUpdate && columnWidth > 0) {
            int spanCount = 1;
            if (getOrientation() == GridLayoutManager.VERTICAL) {
                int width = getWidth() - getPaddingRight() - getPaddingLeft();
                // For example, a 1080 px width, no padding and 300 px columns give 3 spans.
                // Math.max keeps at least 1 when the space is narrower than one column.
                spanCount = Math.max(1, width / columnWidth);

            } else {
                // Horizontal grids stack spans along the height, so height is divided instead.
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                spanCount = Math.max(1, height / columnWidth);
            }
            setSpanCount(spanCount);
            needsUpdate = false;
        }

        super.onLayoutChildren(recycler, state);
    }
}
