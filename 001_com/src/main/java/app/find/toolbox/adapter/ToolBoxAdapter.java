/*
 * Builds a list with one title header at position 0, followed by RecommendList rows taken from the
 * data list and shifted by headerCount. It also tracks selected data indices, parsed from a
 * comma-separated string, and checked positions kept in the attached fragment. For that reason
 * setToolBoxFragment must run before markPosition or before a non-empty setSelectedPositions call.
 * A registered OnHeaderShownListener is told each time the header is bound.
 */
package app.find.toolbox.adapter;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BaseListAdapter;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindToolBoxFragment;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxDisplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：工具包界面
 */

public class ToolBoxAdapter extends BaseListAdapter<Object> {

    public static final String TAG = ToolBoxAdapter.class.getSimpleName();

    // 记录被选中item的位置
    public Set<Integer> selectedPositions = new HashSet<>();

    // 保存选中的item的位置
    public List<Integer> positionList = new ArrayList<>();

    /**
     * Counts the leading rows that are not data. getCount adds it, and getView and isSelected
     * subtract it.
     */
    public int headerCount = 1;

    public ToolBoxAdapter(Context context, List<Object> list) {
        super(context, list);
    }

    public FindToolBoxFragment toolBoxFragment;
    public OnHeaderShownListener listener;

    public void setToolBoxFragment(FindToolBoxFragment toolBoxFragment) {
        this.toolBoxFragment = toolBoxFragment;
    }

    /**
     * Sets this position to true in the fragment's checked positions. Calling it again for a
     * position already marked changes nothing.
     */
    public void markPosition(int position) {
        if (!toolBoxFragment.checkedPositions.get(position, false)) {
            toolBoxFragment.checkedPositions.put(position, true);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so the header never shows alone. Three items give
        // four rows.
        if (items != null && !items.isEmpty()) {
            return items.size() + headerCount;
        } else {
            return 0;
        }
    }

    // 0是header,1是广告位,2是常规item
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other row maps to the regular type.
        if (position == 0){
            return 0;
        }else {
            return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        String msg = "getView --> position=" +
                position + ",type=" + viewType;
        if (viewType == 0) {//header
            HeaderHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_findtool_header_title,
                        parent, false);
                holder = new HeaderHolder();
                holder.titleView = convertView.findViewById(R.id.tv_item_header_title);
                holder.spaceView = convertView.findViewById(R.id.view_item_space);
                holder.moreGameContainer = convertView.findViewById(R.id.ll_more_game);
                holder.headerContainer = convertView.findViewById(R.id.ll_item_header_container);
                convertView.setTag(holder);
            } else {
                holder = (HeaderHolder) convertView.getTag();
            }
            // 最上面一个不显示
            holder.spaceView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // The listener runs on every header bind, including rebinds while scrolling.
            if (listener != null) {
                listener.onHeaderShown(position);
            }
            if (position == 0) {
                bindHeader(holder);
            }
        } else if (viewType == 1) {// 广告
            convertView = createAdView(position);
        } else if (viewType == 2) {// 常规item
            ToolBoxHolder holder;
            if (convertView == null) {
                holder = new ToolBoxHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_find_tool_box, parent, false);
                holder.display = convertView.findViewById(R.id.ll_anjian_data_display);
                convertView.setTag(holder);
            } else {
                holder = (ToolBoxHolder) convertView.getTag();
            }
            if (items != null && items.size() > 0 && holder != null) {
                // Position 1 reads data index 0. Entries must be RecommendList, or the cast
                // throws.
                holder.display.setData((RecommendList) items.get(position - headerCount));
            }
        }
        return convertView;
    }

    private View createAdView(int position) {
        // Each call inflates a new view with no parent and does not reuse convertView.
        return (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_ifly_ad, null);
    }

    /**
     * 绑定Header的视图和数据
     */
    private void bindHeader(HeaderHolder holder) {
        holder.titleView.setText(context.getString(R.string.recommended_games));
        holder.moreGameContainer.setVisibility(View.GONE);
    }

    /**
     * Takes a comma-separated list of integers and keeps at most the first two, so "4,9,12" stores
     * 4 and 9. A null or empty string changes nothing, and non-numeric parts make parseInt throw.
     * selectedPositions is cleared first, but positionList is only appended to, so repeated calls
     * make it grow. After parsing, the fragment's checked positions are cleared.
     */
    public void setSelectedPositions(String selectedPositions) {
        if (!TextUtils.isEmpty(selectedPositions)) {
            String[] split = selectedPositions.split(",");
            List<String> stringList = Arrays.asList(split);
            int length = stringList.size();
            if (length > 2) {
                length = 2;
            }
            this.selectedPositions.clear();
            for (int i = 0; i < length; i++) {
                this.selectedPositions.add(Integer.parseInt(stringList.get(i)));
                this.positionList.add(Integer.parseInt(stringList.get(i)));
            }
            if (toolBoxFragment.checkedPositions != null) {
                toolBoxFragment.checkedPositions.clear();
            }
        }
    }

    /**
     * Stored values are data indices, so the list position is converted first: with one header,
     * row 5 checks index 4. An empty set answers false for every row.
     */
    public boolean isSelected(int position) {
        if (selectedPositions != null && selectedPositions.size() > 0) {
            position = position - headerCount;
            return selectedPositions.contains(position);
        } else {
            return false;
        }
    }

    public List<Integer> getPositionList() {
        return positionList;
    }

    public void setListener(OnHeaderShownListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so IDs cannot tell rows apart.
        return 0;
    }

    public static class HeaderHolder {
        public TextView titleView;
        public View spaceView;
        public LinearLayout moreGameContainer;
        public LinearLayout headerContainer;
    }

    public static class ToolBoxHolder {

        public ItemFindToolBoxDisplay display;
    }

    /**
     * Receives the header's list position each time the header is bound.
     */
    public interface OnHeaderShownListener {
        void onHeaderShown(int position);
    }
}
