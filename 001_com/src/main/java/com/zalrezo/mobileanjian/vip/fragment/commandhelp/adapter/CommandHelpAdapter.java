/*
 * Shows region tabs in a horizontal list. setItems stores the regions and redraws the list.
 * onCreateViewHolder inflates each row and adds a click handler that reads the row's position back
 * from the view tag. onBindViewHolder writes that tag and styles the row by comparing its position
 * with selectedPosition. setSelectedPosition only records the index, so callers must call
 * notifyDataSetChanged afterwards for the highlight to change.
 */
package com.zalrezo.mobileanjian.vip.fragment.commandhelp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response.CommandHelpResponse;

import java.util.List;

public class CommandHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * Index of the highlighted tab; it starts at 0, so the first region is highlighted before any
     * click.
     */
    public int selectedPosition = 0;

    public List<CommandHelpResponse.RegionItem> items;

    /**
     * Pixel width given to every name label, so that five tabs fill the width passed to the
     * constructor.
     */
    public int itemWidth;

    public OnItemClickListener itemClickListener = null;

    public CommandHelpAdapter(Context context, int width) {
        this.context = context;
        // Integer division: a width of 1080 gives 216 per item, and 1084 still gives 216.
        itemWidth = width/5;
    }

    /**
     * Nothing is redrawn here; the caller notifies the adapter once its other state is also
     * updated.
     */
    public void setSelectedPosition(int index) {
        selectedPosition = index;
    }

    public void setItems(List<CommandHelpResponse.RegionItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the strip draws nothing until data arrives.
        return items == null ? 0 : items.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopViewHolder topViewHolder = (TopViewHolder) holder;
        // The click listener set in onCreateViewHolder reads this tag back as the position, so it
        // must be rewritten on every bind of a recycled view.
        topViewHolder.itemView.setTag(position);
        TextView name = topViewHolder.textView;
        TextView bigName = topViewHolder.bigTextView;
        // The selected tab gets a blue name and a white initial on the solid blue circle; every
        // other tab gets a black name and a blue initial on the plain circle background.
        if(selectedPosition==position){

            name.setTextColor(context.getResources().getColor(R.color.blue));
            bigName.setTextColor(context.getResources().getColor(R.color.white));
            bigName.setBackgroundResource(R.drawable.bg_blue_circle_solid);
        }
        else {
            name.setTextColor(context.getResources().getColor(R.color.black));
            bigName.setTextColor(context.getResources().getColor(R.color.blue));
            bigName.setBackgroundResource(R.drawable.bg_blue_circle);
        }
        // The width is reset on each bind so that recycled views keep the fixed tab width.
        ViewGroup.LayoutParams layoutParams = name.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        name.setLayoutParams(layoutParams);
        name.setText(items == null ? "" : items.get(position).name);
        // Only the first character of the name goes in the circle; substring(0,1) needs every name
        // to have at least one character.
        bigName.setText(items == null ? "" : items.get(position).name.substring(0,1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(this.context)
                .inflate(R.layout.item_commandhelp_top, parent, false);
        TopViewHolder topViewHolder = new TopViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is registered are ignored.
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(v,(int)v.getTag());
                }
            }
        });
        return topViewHolder;
    }

    /**
     * Holds the name label and the round initial label that onBindViewHolder colours.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public TextView bigTextView;

        public TopViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.item_commandhelp_top_tv);
            bigTextView = view.findViewById(R.id.item_commandhelp_top_big_tv);
        }
    }

    /**
     * Receives the clicked row view and the adapter position taken from its tag.
     */
    public interface OnItemClickListener{
        void onItemClick(View v,int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
