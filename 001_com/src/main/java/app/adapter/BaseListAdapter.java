/*
 * Adapts a list-backed BaseAdapter whose item list is created on demand and changed only through
 * the ListDataSource operations. Each operation calls notifyDataSetChanged after a real change so
 * attached views redraw. Null items and null or empty batches are ignored without notifying.
 * Subclasses still supply the per-row view.
 */
package app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter
        implements ListDataSource<T> {

    public Context context;
    /**
     * May be null until the first add or set call; getCount then reports 0 and getItem returns
     * null.
     */
    public List<T> items;
    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        // Keeps the caller's list object itself, so edits made through the adapter show up in that
        // list too.
        this.items = items;
    }

    @Override
    public void addItemFirst(T item) {
        if(items == null) {
            items = new ArrayList<>();
        }
        if(item != null) {
            // Index 0 puts the item at the top, and existing rows shift down by one.
            items.add(0, item);
            notifyDataSetChanged();
        }
    }

    @Override
    public void removeItem(int position) {
        if(items == null || items.isEmpty()) {
            return;
        }
        // position must be within 0..size-1, otherwise List.remove throws
        // IndexOutOfBoundsException.
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void appendItems(List<T> newItems) {
        if(items == null) {
            items = new ArrayList<>();
        }
        if(newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clear() {
        // Empties the list and notifies observers of the change.
        if(items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void addItem(T item) {
        if(items == null) {
            items = new ArrayList<>();
        }
        if(item != null) {
            items.add(item);
            notifyDataSetChanged();
        }
    }

    @Override
    public void addItemsFirst(List<T> items) {
        if(this.items == null) {
            this.items = new ArrayList<>();
        }
        if(items != null && !items.isEmpty()) {
            // addAll at index 0 keeps the batch's order ahead of the old rows: [c] plus [a, b]
            // gives [a, b, c].
            this.items.addAll(0,items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setItems(List<T> items) {
        // Unlike the add methods, this always notifies, even when a null argument leaves an empty
        // list.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public void insertItem(int position, T item) {
        if(items == null) {
            items = new ArrayList<>();
        }
        if(item != null) {
            items.add(position, item);
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps in data only when it has at least one element, and does not call notifyDataSetChanged.
     */
    public void setData(List<T> data) {
        if (data != null && data.size() > 0) {
            this.items = data;
        }
    }

    @Override
    public int getCount() {
        return (items == null || items.isEmpty()) ? 0 : items.size();
    }

    @Override
    public List<T> getData() {
        return items;
    }

    @Override
    public T getItem(int i) {
        if (items == null) {
            return null;
        }
        // An index outside the list makes List.get throw.
        return items.get(i);
    }
}
