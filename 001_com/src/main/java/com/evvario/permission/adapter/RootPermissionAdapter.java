/*
 * Binds a list of PermissionItem entries to RecyclerView rows, each with a name and an optional
 * remarks line. onCreateViewHolder inflates a row, caches its two TextViews in an ItemViewHolder
 * and stores the parent's Context, which onBindViewHolder needs for description lookups. Each bind
 * prefers the item's own label and reason, and falls back to PermissionUtils lookups keyed by the
 * item's name.
 */
package com.evvario.permission.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvario.permission.R;

import java.util.List;

import permission.model.PermissionItem;
import permission.util.PermissionUtils;

public class RootPermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned in onCreateViewHolder. A holder is always created before it is bound, so this is
     * set by the time onBindViewHolder reads it.
     */
    public Context context;
    public List<PermissionItem> items;

    public RootPermissionAdapter(List<PermissionItem> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return  items == null ?0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PermissionItem mItem = this.items.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        if (!TextUtils.isEmpty(mItem.label)) {
            viewHolder.nameView.setText(mItem.label);
        } else {
            viewHolder.nameView.setText(PermissionUtils.getGroupLabel(mItem.name));
        }
        String remarks = null;
        // A non-empty reason overrides the group description. If both are empty the remarks line
        // is set to GONE and frees its space; otherwise it is set back to VISIBLE, because
        // recycled holders may still be hidden.
        if (TextUtils.isEmpty(mItem.reason)) {
            remarks = PermissionUtils.getGroupDescription(context, mItem.name);
        } else {
            remarks = mItem.reason;
        }
        if (TextUtils.isEmpty(remarks)) {
            viewHolder.remarksView.setVisibility(View.GONE);
        } else {
            viewHolder.remarksView.setVisibility(View.VISIBLE);
            viewHolder.remarksView.setText(remarks);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // With a null parent, the layout params of the row's XML root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_root_permission, null);

        ItemViewHolder viewHolder = new ItemViewHolder(view);
        viewHolder.nameView = (TextView) view.findViewById(R.id.tvName);
        viewHolder.remarksView = (TextView) view.findViewById(R.id.tvRemarks);
        return viewHolder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView remarksView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
