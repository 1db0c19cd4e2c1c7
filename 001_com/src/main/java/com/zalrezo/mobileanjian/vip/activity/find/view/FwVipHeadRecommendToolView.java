/*
 * Shows a titled grid of recommended tools. setTools copies the given list into the view's own
 * list. On the first call it creates the RecommendToolsAdapter and click handler; on later calls
 * it only notifies the adapter. A tap looks up the tool at that grid position and, when a
 * ToolClickListener is set, reports its title and then its numeric link type along with the tool.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsInfo;

import app.find.toolbox.adapter.RecommendToolsAdapter;

import java.util.ArrayList;
import java.util.List;

public class FwVipHeadRecommendToolView extends FrameLayout {

    public MyGridView gridView;
    public TextView titleView;

    /**
     * The adapter holds this same list instance, so setTools changes it in place instead of
     * replacing it.
     */
    public List<FwRecommendToolsInfo> tools = new ArrayList<>();

    public RecommendToolsAdapter adapter;

    public ToolClickListener toolClickListener;

    public LinearLayout rootLayout;

    public FwVipHeadRecommendToolView(Context context) {
        this(context,null);
    }

    public FwVipHeadRecommendToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FwVipHeadRecommendToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //对外接口
    public void setItemClickStatistics(ToolClickListener listener){
        toolClickListener = listener;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.head_fwvip_recommend_tool_view, this);
        titleView = (TextView) findViewById(R.id.tv_item_header_title);
        titleView.setText(getContext().getString(R.string.recommended_tools));
        gridView = (MyGridView) findViewById(R.id.grid_view);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root_container);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Applies the same visibility to the inner root container.
        rootLayout.setVisibility(visibility);
    }

    public void setTools(List<FwRecommendToolsInfo> tools) {
        // Clearing and then adding keeps the instance the adapter holds; the caller's list itself
        // is not kept.
        this.tools.clear();
        this.tools.addAll(tools);
        if (adapter == null) {
            adapter = new RecommendToolsAdapter(this.tools, getContext());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    FwRecommendToolsInfo info = FwVipHeadRecommendToolView.this.tools.get(i);

                    if (toolClickListener != null) {
                        // LinkType must be a decimal integer string, or parseInt throws
                        // NumberFormatException and neither callback runs.
                        int type = Integer.parseInt(info.LinkType);
                        toolClickListener.onToolTitleClick(info.Title);
                        toolClickListener.onToolClick(type,info);
                    }
                }
            });
        } else {
            // Later calls only refresh the grid, since the adapter already reads this.tools.
            adapter.notifyDataSetChanged();
        }
    }

    public interface ToolClickListener{
        void onToolClick(int type,FwRecommendToolsInfo info);
        void onToolTitleClick(String title);
    }
}
