/*
 * Supplies one text row per category and highlights only the row at selectedPosition.
 * setSelectedPosition stores the index and calls notifyDataSetChanged, so every visible row is
 * rebound and the highlight moves. getView marks that row enabled with white text and every other
 * row disabled with black text. The item list may be null, in which case getCount reports zero.
 * setItems swaps the list without notifying, so callers must trigger a refresh themselves.
 */
package commandhelp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response.CommandHelpResponse;

import java.util.List;

/**
 * 描述:命令帮助TAB
 */
public class CommandCategoryAdapter extends BaseAdapter {

    public List<CommandHelpResponse.CategoryItem> items;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Index of the highlighted category, defaulting to the first row. It is compared directly
     * against row positions, so a value outside the list leaves every row unhighlighted.
     */
    public int selectedPosition = 0;
    public LinearLayout.LayoutParams layoutParams;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();

    }

    public CommandCategoryAdapter(Context context, List<CommandHelpResponse.CategoryItem> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

    }

    /**
     * Leaves items null until setItems is called, so the adapter shows no rows until then.
     */
    public CommandCategoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder kept in the view tag
        // avoids repeated findViewById calls on reused rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_command_category, null);
            holder = new CategoryViewHolder((TextView) convertView.findViewById(R.id.item_commandhelp_category_tv));
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        // Both branches set the enabled state and the color, because a recycled view may still
        // carry the state of another position.
        if (selectedPosition == position) {
            holder.categoryText.setEnabled(true);
            holder.categoryText.setTextColor(context.getResources().getColor(cj.mobile.R.color.white));
        } else {
            holder.categoryText.setEnabled(false);
            holder.categoryText.setTextColor(context.getResources().getColor(cj.mobile.R.color.black));
        }
        holder.categoryText.setText(items.get(position).name);
        return convertView;
    }

    public class CategoryViewHolder {
        public TextView categoryText;

        public CategoryViewHolder(TextView textView) {
            categoryText = textView;
        }
    }

    public void setItems(List<CommandHelpResponse.CategoryItem> items) {
        this.items = items;
    }
}
