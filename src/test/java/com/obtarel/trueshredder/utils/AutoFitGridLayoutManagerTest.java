/*
 * Gives a RecyclerView an AutoFitGridLayoutManager and a two-item DeletionListAdapter, then lays
 * it out at a fixed width. The test checks that the span count follows the width divided by the
 * column width, and that a new column width applies on the next layout.
 */
package com.obtarel.trueshredder.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obtarel.trueshredder.deletion.list.DeletionListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AutoFitGridLayoutManagerTest {

    /**
     * EXACTLY specs pin the view to the given width and a 500-pixel height, so the manager sees
     * exactly that width.
     */
    private static void layOut(RecyclerView view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 500);
    }

    @Test
    public void fitsAsManyColumnsAsTheWidthHolds() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        AutoFitGridLayoutManager manager = new AutoFitGridLayoutManager(RuntimeEnvironment.getApplication(), 300);
        view.setLayoutManager(manager);
        view.setAdapter(new DeletionListAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(List.of("/a.txt", "/b.txt")), (item, checked) -> { }));

        layOut(view, 1000);
        // 1000 wide with 300-pixel columns gives 3, the remainder dropped.
        assertEquals(3, manager.getSpanCount());

        manager.setColumnWidth(1200);
        // Without a new layout request, the next pass would not recompute the span count.
        view.requestLayout();
        layOut(view, 1000);
        // 1000 / 1200 rounds down to 0, yet one column remains.
        assertEquals(1, manager.getSpanCount());
    }
}
