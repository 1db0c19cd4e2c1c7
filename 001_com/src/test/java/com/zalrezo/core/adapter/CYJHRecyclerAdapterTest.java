package com.zalrezo.core.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A row clicked after an item was removed or inserted reports the row's new position; a cleared list shows no rows. */
@RunWith(RobolectricTestRunner.class)
public class CYJHRecyclerAdapterTest {

    private Activity activity;
    private RecyclerView recyclerView;
    private final List<Integer> clicks = new ArrayList<Integer>();
    private TextAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(null);
        activity.setContentView(recyclerView);
        adapter = new TextAdapter(activity, new ArrayList<String>(Arrays.asList("a", "b", "c")));
        adapter.setOnItemClickListener((view, position) -> clicks.add(position));
        recyclerView.setAdapter(adapter);
        layout();
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
    }

    private void click(String text) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            TextView row = (TextView) recyclerView.getChildAt(i);
            if (text.equals(row.getText().toString())) {
                row.performClick();
            }
        }
    }

    private static class TextAdapter extends CYJHRecyclerAdapter<String> {
        TextAdapter(Activity context, List<String> items) {
            super(context, items);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position, List<String> items) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
            return new RecyclerView.ViewHolder(itemView) { };
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return new TextView(parent.getContext());
        }
    }

    @Test
    public void rowBelowARemovedItemReportsItsNewPosition() {
        adapter.removeItem(0);
        layout();

        click("c");

        assertEquals(Arrays.asList(1), clicks);
        assertEquals("c", adapter.getItem(clicks.get(0)));
    }

    @Test
    public void rowBelowAnInsertedItemReportsItsNewPosition() {
        adapter.insertItem(1, "new");
        layout();

        click("c");

        assertEquals(Arrays.asList(3), clicks);
        assertEquals("c", adapter.getItem(clicks.get(0)));
    }

    @Test
    public void clearedListShowsNoRowsAfterTheNextFrame() {
        // frames pending from the set-up run first, so only the clear can ask for a new layout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        adapter.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click("a");

        assertEquals(0, recyclerView.getChildCount());
        assertTrue(clicks.isEmpty());
    }
}
