/*
 * Shows a titled grid of recommended tools. updateData copies the given list into a field list
 * that the grid adapter shares; on the first call it creates the adapter and click listener, and
 * after that it only refreshes the adapter. A click looks up the tool by position and hands it to
 * the host callback, first for statistics and then for handling by link type.
 */
package com.zalrezo.mobileanjian.activity.find.view;
import com.zalrezo.mobileanjian.vip.activity.find.view.MyGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.FwVipRecommendToolAdapter;
import com.zalrezo.mobileanjian.activity.find.model.response.FwRecommendToolsInfo;

import java.util.ArrayList;
import java.util.List;

public class FwVipHeadRecommendToolView extends FrameLayout {

    private MyGridView myGridView;

    private TextView mTvTitle;

    private LinearLayout mRootContainer;

    private FwVipRecommendToolAdapter mAdapter;

    /**
     * The adapter is given this same list instance, so the list must only be cleared and refilled,
     * never reassigned, or the adapter would keep showing the old contents.
     */
    private List<FwRecommendToolsInfo> infos = new ArrayList<>();

    private RecommendToolItemClick itemClick;

    public FwVipHeadRecommendToolView(Context context) {
        this(context, null);
    }

    public FwVipHeadRecommendToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FwVipHeadRecommendToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.head_fwvip_recommend_tool_view, this);
        mTvTitle = (TextView) findViewById(R.id.tv_item_header_title);
        mTvTitle.setText(getContext().getString(R.string.recommended_tools));
        myGridView = (MyGridView) findViewById(R.id.grid_view);
        mRootContainer = (LinearLayout) findViewById(R.id.ll_root_container);
    }

    public void updateData(List<FwRecommendToolsInfo> info) {
        // Clearing and refilling in place keeps the adapter's reference valid; a null argument
        // makes addAll throw a NullPointerException.
        infos.clear();
        infos.addAll(info);
        if (mAdapter == null) {
            mAdapter = new FwVipRecommendToolAdapter(infos, getContext());
            myGridView.setAdapter(mAdapter);
            myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FwRecommendToolsInfo fwRecommendToolsInfo = infos.get(position);
                    if (itemClick != null) {
                        // LinkType is a string that must hold an integer; a non-numeric value
                        // throws NumberFormatException before either callback runs. With no
                        // callback set, clicks do nothing.
                        int linkType = Integer.parseInt(fwRecommendToolsInfo.LinkType);
                        itemClick.onclickStatistics(fwRecommendToolsInfo.Title);
                        itemClick.onClickItem(linkType, fwRecommendToolsInfo);
                    }
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the frame also hides the inner container.
        mRootContainer.setVisibility(visibility);
    }

    public void setItemClickStatistics(RecommendToolItemClick itemClickStatistics) {
        this.itemClick = itemClickStatistics;
    }

    /**
     * 推荐工具条目点击回调
     */
    public interface RecommendToolItemClick {
        public void onClickItem(int linkType, FwRecommendToolsInfo fwRecommendToolsInfo);

        public void onclickStatistics(String typeName);
    }
}
