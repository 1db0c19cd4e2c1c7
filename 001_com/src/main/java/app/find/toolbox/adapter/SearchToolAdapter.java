/*
 * Lists search results as rows that each hold one custom item view, using the inherited items list
 * and context. Each row is built once and keeps its holder in the tag. Later binds only pass the
 * entry at that position to the view's setData.
 */
package app.find.toolbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BaseListAdapter;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindSearchToolLinearLayout;

import java.util.List;

/**
 * 描述：查找工具搜索适配器
 */

public class SearchToolAdapter extends BaseListAdapter<BBSList> {

    /**
     * Instantiates a new search tool adapter.
     *
     * @param context the context
     * @param list    the list
     */
    public SearchToolAdapter(Context context, List<BBSList> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchToolHolder holder;
        if (convertView == null) {
            holder = new SearchToolHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_search_tool, parent, false);
            holder.root = convertView.findViewById(R.id.iftb_root);
            convertView.setTag(holder);
        } else {
            holder = (SearchToolHolder) convertView.getTag();
        }
        holder.root.setData(items.get(position));
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they shift when items are inserted or removed.
        return position;
    }

    public static class SearchToolHolder {

        public ItemFindSearchToolLinearLayout root;
    }

}
