package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The quick adapters bind their items into a RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    private Activity activity;
    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(null);
        activity.setContentView(recyclerView);
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
    }

    private String textAt(int index) {
        return ((TextView) recyclerView.getChildAt(index).findViewById(android.R.id.text1)).getText().toString();
    }

    private static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item).addOnClickListener(android.R.id.text2);
        }
    }

    @Test
    public void bindsItemsAndReportsClicksByDataPosition() {
        TextAdapter adapter = new TextAdapter(new ArrayList<String>(Arrays.asList("a", "b", "c")));
        TextView header = new TextView(activity);
        adapter.addHeaderView(header);
        final List<String> clicks = new ArrayList<String>();
        adapter.setOnItemClickListener((a, view, position) -> clicks.add("item " + position));
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.add("child " + position));
        recyclerView.setAdapter(adapter);
        layout();

        assertEquals(4, recyclerView.getChildCount());
        assertEquals("a", textAt(1));
        assertEquals("c", textAt(3));
        assertEquals(1, adapter.getHeaderLayoutCount());

        recyclerView.getChildAt(3).performClick();
        recyclerView.getChildAt(2).findViewById(android.R.id.text2).performClick();
        assertEquals(Arrays.asList("item 2", "child 1"), clicks);

        adapter.remove(0);
        layout();
        assertEquals("b", textAt(1));
        assertEquals(null, adapter.getItem(5));
    }

    @Test
    public void showsEmptyViewUntilDataArrives() {
        TextAdapter adapter = new TextAdapter(null);
        TextView empty = new TextView(activity);
        empty.setText("nothing");
        adapter.setEmptyView(empty);
        recyclerView.setAdapter(adapter);
        layout();
        assertEquals(1, recyclerView.getChildCount());
        assertTrue(recyclerView.getChildAt(0) != null && empty.getParent() != null);

        adapter.setNewData(new ArrayList<String>(Arrays.asList("x", "y")));
        layout();
        assertEquals(2, recyclerView.getChildCount());
        assertEquals("y", textAt(1));
    }

    static class Row implements MultiItemEntity {
        final String name;
        Row(String name) { this.name = name; }
        public int getItemType() { return 1; }
    }

    static class Group extends Row implements IExpandable<Row> {
        boolean expanded;
        final List<Row> rows;
        Group(String name, Row... rows) { super(name); this.rows = Arrays.asList(rows); }
        public int getItemType() { return 0; }
        public boolean isExpanded() { return expanded; }
        public void setExpanded(boolean expanded) { this.expanded = expanded; }
        public List<Row> getSubItems() { return rows; }
    }

    @Test
    public void multiTypeAdapterUsesLayoutPerTypeAndExpandsGroups() {
        List<MultiItemEntity> data = new ArrayList<MultiItemEntity>();
        data.add(new Group("g1", new Row("r1"), new Row("r2")));
        data.add(new Group("g2", new Row("r3")));
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> adapter =
                new BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
                    {
                        addItemType(0, android.R.layout.simple_list_item_1);
                        addItemType(1, android.R.layout.simple_list_item_2);
                    }

                    @Override
                    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
                        helper.setText(android.R.id.text1, ((Row) item).name);
                    }
                };
        recyclerView.setAdapter(adapter);
        layout();
        assertEquals(2, recyclerView.getChildCount());

        assertEquals(2, adapter.expand(0));
        layout();
        assertEquals(4, recyclerView.getChildCount());
        assertEquals("r2", textAt(2));
        assertTrue(recyclerView.getChildAt(1).findViewById(android.R.id.text2) != null);

        assertEquals(2, adapter.collapse(0));
        adapter.expandAll();
        layout();
        assertEquals(5, recyclerView.getChildCount());
        assertEquals("r3", textAt(4));
    }
}
