/*
 * Binds DevControlItem entries into a draggable RecyclerView grid whose cells are each one sixth
 * of the parent width. Placeholder items (isEmpty) are bound invisible and a drag never moves
 * them. Real items show their index, an action icon chosen by actionIcon, and a stop icon whose
 * visibility follows stopHidden. During a drag the list is reordered by adjacent swaps that also
 * trade index values, FloatDevDataManager gets markChanged, and the whole list is rebound when the
 * drag ends.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;

import dev.control.item.DevControlItem;
import app.lorrivik.FloatDevDataManager;

import java.util.List;

public class DevelopControlAdapter extends BaseItemDraggableAdapter<DevControlItem, BaseViewHolder> {

    public boolean stopHidden = false;
    public int itemWidth;

    public DevelopControlAdapter(List<DevControlItem> list) {
        super(R.layout.item_develop_control, list);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The width is computed before delegating so that holders created by this call use the
        // current parent width; a 1080 px parent gives 180 px cells.
        itemWidth = parent.getWidth() / 6;
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder helper, DevControlItem item) {
        if (item.isEmpty) {
            //空数据
            helper.itemView.setVisibility(View.INVISIBLE);
        } else {
            int position = helper.getAdapterPosition();
            helper.itemView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_develop_control_index, "" + item.data.getIndex());
            helper.setImageResource(R.id.iv_item_develop_control_action, actionIcon(item.data.getActionType()));

            if (stopHidden) {
                helper.getView(R.id.iv_item_develop_control_stop).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.iv_item_develop_control_stop).setVisibility(View.VISIBLE);
            }
            // Registers child clicks on the stop and action icons so the library's item-child
            // click listener receives them; placeholder cells register none.
            helper.addOnClickListener(R.id.iv_item_develop_control_stop);
            helper.addOnClickListener(R.id.iv_item_develop_control_action);
        }
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        super.onItemDragStart(viewHolder);
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = getViewHolderPosition(source);
        int toPosition = getViewHolderPosition(target);

        // Items move only between two real items; if either end is a placeholder the list is
        // untouched, though the drag listener below is still called.
        if (!mData.get(fromPosition).isEmpty && !mData.get(toPosition).isEmpty) {
            // Moving by adjacent swaps keeps index values tied to positions: dragging from 1 to 3
            // over A(1), B(2), C(3) yields B(1), C(2), A(3).
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    swapItems(mData, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    swapItems(mData, i, i - 1);
                }
            }


            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            FloatDevDataManager.getInstance().markChanged();
        }

        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragMoving(source, fromPosition, target, toPosition);
        }
    }

    /**
     * Swaps both the positions of the two items and their index values, so the index shown at a
     * position stays the same while the item there changes.
     */
    public void swapItems(List<DevControlItem> list, int a, int b) {
        int iA = list.get(a).data.getIndex();
        int iB = list.get(b).data.getIndex();
        list.get(a).data.setIndex(iB);
        list.get(b).data.setIndex(iA);
        // List.set returns the element it replaces, which is the item previously at b; that item
        // then goes to a.
        DevControlItem it = list.set(b, list.get(a));
        list.set(a, it);
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        super.onItemDragEnd(viewHolder);
        // notifyItemMoved does not rebind views, so the swapped index numbers only show after this
        // full refresh.
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(@Nullable List<DevControlItem> data) {
        super.setNewData(data);
    }

    private int actionIcon(int actionType) {
        // Only the last decimal digit decides: 0 gives the click icon, 1 the record icon, and any
        // other value, such as 25 or -1 (Java's % keeps the sign), the find-picture icon.
        switch (actionType % 10) {
            case 0:
                return R.mipmap.icon_develop_click;
            case 1:
                return R.mipmap.icon_develop_record;
            default:
                return R.mipmap.icon_develop_find_pic;
        }
    }

    @Override
    public BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder holder = new BaseViewHolder(view);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The width is written into the inflated item's existing params, so itemWidth must already
        // have been set by onCreateViewHolder.
        layoutParams.width = itemWidth;
        return holder;
    }

    public int getItemWidth() {
        return itemWidth;
    }


    /**
     * Rebinds every item so the stop icons update at once.
     */
    public void setStopHidden(boolean stopHidden) {
        this.stopHidden = stopHidden;
        notifyDataSetChanged();
    }
}
