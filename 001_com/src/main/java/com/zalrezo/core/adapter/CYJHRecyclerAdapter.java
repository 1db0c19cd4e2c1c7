/*
 * Generic RecyclerView adapter that holds a mutable item list and leaves item views, holders and
 * binding to subclasses through createItemView, createViewHolder and bindViewHolder.
 * onCreateViewHolder builds a view, wraps it in a holder and attaches the two shared click
 * listeners. onBindViewHolder stores the bound position in the view tag, and those listeners read
 * it back to report which row was touched. The list-editing methods create the list when it is
 * null, then fire the matching RecyclerView notification so the shown rows follow the data.
 */
package com.zalrezo.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ListDataSource;

import java.util.ArrayList;
import java.util.List;

public abstract class CYJHRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListDataSource<T> {

    /**
     * Used by every list method and may be null until a constructor, setData or a mutation method
     * supplies it; lists passed in are stored by reference, so the caller and the adapter share
     * them.
     */
    public List<T> items;

    public Context context;

    public CYJHRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input leaves the current list in place, and unlike setItems nothing is
     * notified, so the caller has to refresh the view.
     */
    public void setData(List<T> data) {
        if (data != null && data.size() > 0) {
            this.items = data;
        }
    }
    @Override
    public void appendItems(List<T> data) {
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Gives the same number as getItemCount: the list size, or 0 when the list is null.
        return items != null && !(items.isEmpty()) ? items.size() : 0;
    }

    @Override
    public List<T> getData() {
        return items;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag has to be an Integer position because clickListener and longClickListener cast
        // it back with (Integer) v.getTag().
        holder.itemView.setTag(position);
        bindViewHolder(holder, position, items);
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createItemView(parent, viewType);
        RecyclerView.ViewHolder holder = createViewHolder(view, viewType);
        // One listener instance serves all holders and tells rows apart only through the position
        // tag set at bind time.
        holder.itemView.setOnClickListener(clickListener);
        holder.itemView.setOnLongClickListener(longClickListener);
        return holder;
    }

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position, List<T> items);

    public abstract RecyclerView.ViewHolder createViewHolder(View itemView, int viewType);

    public abstract View createItemView(ViewGroup parent, int viewType);

    @Override
    public void removeItem(int position) {
        if (items == null || items.isEmpty()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinding from position to the end refreshes the tags of rows that moved up: with 5
        // items, removing index 1 leaves 4, so 4 - 1 = 3 rows (indexes 1 to 3) are rebound and
        // report their new positions.
        notifyItemRangeChanged(position, items.size() - position);
    }

    @Override
    public void addItemsFirst(List<T> data) {
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        // Inserting at index 0 shifts every existing row, so the whole list is redrawn with
        // notifyDataSetChanged.
        this.items.addAll(0, data);
        this.notifyDataSetChanged();
    }

    @Override
    public void addItemFirst(T data) {
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        // A null item is ignored and no notification is sent.
        if (data != null) {
            this.items.add(0, data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setItems(List<T> data) {
        // Unlike setData, a null argument resets to an empty list, and the adapter is notified in
        // every case.
        if (data != null) {
            this.items = data;
        } else {
            this.items = new ArrayList<T>();
        }
        notifyDataSetChanged();
    }


    @Override
    public void addItem(T data) {
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        if (data != null) {
            this.items.add(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void insertItem(int position, T data) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        if (data != null) {
            items.add(position, data);
            notifyItemInserted(position);
            // Rows after the insert point move down by one, so their tags are refreshed: inserting
            // at 2 into 4 items gives 5, and 5 - 2 = 3 rows (indexes 2 to 4) are rebound.
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public CYJHRecyclerAdapter(Context context, List<T> items) {
        super();
        this.items = items;
        this.context = context;
    }

    /**
     * The listeners can also be set later through the setters; clickListener and longClickListener
     * read these fields at click time, so a change takes effect without rebinding.
     */
    public CYJHRecyclerAdapter(Context context, List<T> items, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
        super();
        this.items = items;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The position passed on is the one recorded at the last bind of this view.
            if (onItemClickListener != null) {
                int position = (Integer) v.getTag();
                onItemClickListener.onItemClick(v, position);
            }
        }
    };

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            if (onItemLongClickListener != null) {
                int position = (Integer) v.getTag();
                onItemLongClickListener.onItemLongClick(v, position);
            }
            // Returning false reports the long click as not consumed.
            return false;
        }
    };

    /**
     * Receives the touched item view and its adapter position as read from the view tag.
     */
    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public static interface OnItemLongClickListener {
        public void onItemLongClick(View view, int position);
    }
}
