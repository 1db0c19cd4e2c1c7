/*
 * Header view for the command-help screen: a horizontal RecyclerView of regions above a grid of
 * the chosen region's categories, with emptyView shown whenever the grid is hidden. A region click
 * swaps the grid to that region's categories, and a repeat click on the current region toggles the
 * grid instead. Picking a category does not draw its commands here; setCategoryTable posts the
 * category's infoList on the default EventBus. The click handlers and setData share regions,
 * categories and the selection indexes. Only the constructor taking a region list inflates the
 * layout and wires listeners.
 */
package com.zalrezo.mobileanjian.vip.fragment.commandhelp.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.view.MyGridView;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.adapter.CommandHelpAdapter;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.adapter.RecycleLinearLayoutManager;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response.CommandHelpResponse;

import app.event.ActionEvents;
import commandhelp.adapter.CommandCategoryAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CommandHelpHeadView extends LinearLayout {
    /**
     * True while the grid is meant to be shown; flipped by a repeat click on the selected region
     * and reset to true when another region is chosen.
     */
    public boolean categoryVisible = true;
    public RecyclerView regionRecyclerView;
    public CommandHelpAdapter categoryAdapter;
    public List<CommandHelpResponse.RegionItem> regions;

    public List<CommandHelpResponse.CategoryItem> categories;

    /**
     * Region whose categories the grid holds; selectRegion compares each click against it to tell
     * a repeat click from a new one.
     */
    public int selectedRegion = 0;
    /**
     * Category chosen in the grid; kept across repeat region clicks and refreshes, reset to 0 when
     * another region is chosen.
     */
    public int categoryIndex = 0;
    /**
     * Set on every region click, default 0; setData uses it to pick which refreshed region fills
     * the grid.
     */
    public int regionIndex;

    public int adapterMode;

    public RecycleLinearLayoutManager layoutManager;
    public Context context;

    public ScrollView scrollView;
    public LinearLayout scrollContent;
    public TextView emptyView;

    public MyGridView gridView;
    public CommandCategoryAdapter subCategoryAdapter;

    public CommandHelpHeadView(Context context) {
        super(context);
    }

    public CommandHelpHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommandHelpHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * context and adapterMode must be set before initViews, which reads both; headViewRegionList
     * must be non-null and hold at least one region, since initViews reads its first entry
     * whatever its size.
     */
    public CommandHelpHeadView(Context context, List<CommandHelpResponse.RegionItem> headViewRegionList, int type) {
        super(context);

        this.context = context;
        this.adapterMode = type;
        regions = headViewRegionList;
        initViews();
        setListeners();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below find them.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_fragment_commandhelp_head_view, this);

        regionRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_commandhelp_recycleview_region);
        gridView = (MyGridView) rootView.findViewById(R.id.fragment_commandhelp_grid_category);
        scrollView = (ScrollView) rootView.findViewById(R.id.fragment_commandhelp_scrollview);
        scrollContent = (LinearLayout) rootView.findViewById(R.id.fragment_commandhelp_scrollview_framelayout);
        emptyView = (TextView) rootView.findViewById(R.id.fragment_commandhelp_recycleview_region_blueline);

        layoutManager = new RecycleLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        regionRecyclerView.setLayoutManager(layoutManager);
        categoryAdapter = new CommandHelpAdapter(getContext(), adapterMode);

        regionRecyclerView.setAdapter(categoryAdapter);
        regionRecyclerView.setItemAnimator(new DefaultItemAnimator());

        subCategoryAdapter = new CommandCategoryAdapter(getContext());
        gridView.setAdapter(subCategoryAdapter);

        if (regions.size() > 0) {
            categoryAdapter.setItems(regions);
        }

        // The first grid always shows region 0, matching the starting selectedRegion and
        // categoryIndex of 0.
        categories = regions.get(0).categoryList;


        // No HelpListEvent is posted here, so no command list is sent until a click or setData.
        if (categories.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(GONE);
            subCategoryAdapter.setItems(categories);
        } else {
            //Category data is empty
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setListeners() {
        categoryAdapter.setOnItemClickListener(new CommandHelpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                regionIndex = position;
                categoryAdapter.setSelectedPosition(position);

                List<CommandHelpResponse.CategoryItem> categoryItemList = regions.get(position).categoryList;
                // Order matters: the new region's list sets grid visibility first, then
                // selectRegion may override it for a repeat click.
                if (categoryItemList.size() > 0) {
                    setGridVisible(true);
                } else {
                    setGridVisible(false);
                }
                // False only when a repeat click has just hidden the grid. Example with three
                // regions and region 0 selected: clicking 2 selects it and resets categoryIndex to
                // 0; clicking 2 again hides the grid and returns here; a third click shows it
                // again.
                if (!selectRegion(position))
                {
                    return;
                }


                categories = categoryItemList;

                if (categories.size() > 0) {
                    subCategoryAdapter.setItems(categories);
                    // After a repeat click categoryIndex keeps the earlier choice, and the command
                    // list posted below is that category's.
                    subCategoryAdapter.setSelectedPosition(categoryIndex);
                    // categoryIndex must be below categories.size(); a new region resets it to 0,
                    // and a repeat click reuses an index chosen from this same list.
                    setCategoryTable(categories.get(categoryIndex));
                } else {
                    setGridVisible(false);
                    subCategoryAdapter.setItems(categories);
                    setCategoryTableVisible(false);
                }

                // Both adapters are refreshed so the moved selections and new items redraw.
                subCategoryAdapter.notifyDataSetChanged();
                categoryAdapter.notifyDataSetChanged();
            }
        });

        // A colour value of 0 is fully transparent, hiding the grid's default press highlight; the
        // selected cell is marked through the adapter's selected position instead.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long id) {
                // Stored so a repeat region click or setData reopens this category.
                categoryIndex = position;
                subCategoryAdapter.setSelectedPosition(position);
                subCategoryAdapter.notifyDataSetChanged();
                // categories is the list last set by a region click or setData, the one the grid
                // shows, so position indexes it.
                setCategoryTable(categories.get(position));
            }
        });
    }

    /**
     * Refresh entry point. An empty list is ignored. Otherwise items must hold regionIndex+1
     * regions, and a non-empty category list must hold categoryIndex+1 entries. The regions field
     * is replaced, so region clicks read the latest list.
     */
    public void setData(List<CommandHelpResponse.RegionItem> items) {
        if (items.size() > 0) {
            regions = items;
            categories = items.get(regionIndex).categoryList;
            categoryAdapter.setItems(items);
            if (categories.size() > 0) {
                // Grid visibility here follows only the category list, not categoryVisible, so a
                // grid hidden by a repeat click shows again and the current category's commands
                // are posted again.
                subCategoryAdapter.setSelectedPosition(categoryIndex);
                subCategoryAdapter.setItems(categories);
                emptyView.setVisibility(GONE);
                setCategoryTable(categories.get(categoryIndex));
                gridView.setVisibility(View.VISIBLE);
            } else {
                //Category data is empty
                gridView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            categoryAdapter.notifyDataSetChanged();
            subCategoryAdapter.notifyDataSetChanged();
        }
    }

    private void setGridVisible(boolean isVisible) {
        if (isVisible) {
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(GONE);
        } else {
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private boolean selectRegion(int position) {
        // A position outside 0 to size-1 matches no index, so the method returns true without
        // changing any state.
        for (int i = 0; i < regions.size(); i++) {
            if (position == i) {
                //Clicking the already selected region again toggles the category grid

                if (selectedRegion == i) {
                    // Returning false below stops the caller from refilling the grid.
                    categoryVisible = !categoryVisible;
                    if (categoryVisible) {
                        gridView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(GONE);
                        categoryVisible = true;
                        return true;
                    } else {
                        gridView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        categoryVisible = false;
                        return false;
                    }
                } else {

                    gridView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(GONE);
                    categoryVisible = true;
                    selectedRegion = position;
                    categoryIndex = 0;
                    return true;
                }
            }
        }
        return true;
    }

    private void setCategoryTableVisible(boolean isVisible) {
    }

    private void setCategoryTable(CommandHelpResponse.CategoryItem category) {
        // The command list is drawn by whichever EventBus subscriber handles HelpListEvent;
        // infoList is passed as held, even if null.
        EventBus.getDefault().post(new ActionEvents.HelpListEvent(category.infoList));
    }

}
