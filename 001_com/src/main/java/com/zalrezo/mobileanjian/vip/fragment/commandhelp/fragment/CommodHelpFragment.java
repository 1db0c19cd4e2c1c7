/*
 * Shows command help in three levels: a horizontal strip of regions, a grid of categories for the
 * chosen region, and a detail list of entries for the chosen category. retryLoad fills the screen
 * from a cached JSON file and asks the presenter for newer data. The success handlers write each
 * good response back to that cache and pass it to applyResponse. The selection fields are shared
 * by the click listeners and applyResponse, so a refresh keeps the current region and category
 * while they still exist. Detail entries can also arrive through EventBus, which is registered in
 * createView and unregistered in onDestroy.
 */
package com.zalrezo.mobileanjian.vip.fragment.commandhelp.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindBasicFragment;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.adapter.CommandHelpAdapter;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.adapter.RecycleLinearLayoutManager;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response.CommandHelpResponse;
import com.google.gson.Gson;

import app.event.ActionEvents;
import commandhelp.adapter.CommandCategoryAdapter;
import commandhelp.adapter.CommandHelpListAdapter;
import commandhelp.presenter.CommandHelpPresenter;
import app.util2.JsonUtil;
import app.util2.PathUtils;
import app.util.FileUtils2;
import app.util2.NetworkUtils2;
import app.util2.ToastUtil;
import app.util2.Logger;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class CommodHelpFragment extends FindBasicFragment {

    public RecyclerView regionRecycler;
    public GridView categoryGrid;
    public RecycleLinearLayoutManager regionLayoutManager;
    public CommandHelpAdapter regionAdapter;
    public CommandCategoryAdapter categoryAdapter;
    public CommandHelpListAdapter detailAdapter;
    public CommandHelpPresenter presenter;
    public List<CommandHelpResponse.RegionItem> regions;
    public List<CommandHelpResponse.CategoryItem> categories;
    /**
     * Region last clicked; applyResponse reuses it when new data arrives without init.
     */
    public int selectedRegion;
    /**
     * Region whose grid toggleRegion treats as open; another tap on this same index toggles the
     * grid instead of switching region.
     */
    public int selectedIndex = 0;
    /**
     * Category within the current region; it resets to 0 on a region switch or when it no longer
     * fits the list.
     */
    public int selectedSubIndex = 0;
    /**
     * Time value from the cached response, sent with loads and refreshes; it stays null until a
     * cache with regions has been read while online.
     */
    public String categoryId;
    /**
     * Whether the selected region's category grid is visible; toggleRegion flips it.
     */
    public boolean expanded = true;
    /**
     * Shown in place of the category grid; each place that changes one visibility also changes the
     * other.
     */
    public TextView blueLine;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registering here lets onEventMainThread receive HelpListEvent; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.fragment_command_help_layout, container, false);

        presenter = new CommandHelpPresenter(getContext(), this, this);
        refreshLayout = rootView.findViewById(R.id.comm_swipe_refresh_ly);
        refreshLayout.initView();
        refreshLayout.refreshFootView();
        // Screen width in pixels; the region adapter gives each tab a fifth of it.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        regionRecycler = rootView.findViewById(R.id.fragment_commandhelp_recycleview_region);
        categoryGrid = rootView.findViewById(R.id.fragment_commandhelp_grid_category);

        // The custom manager measures every region tab, so the strip wraps the height of its
        // content.
        regionLayoutManager = new RecycleLinearLayoutManager(getContext());
        regionLayoutManager.setOrientation(RecycleLinearLayoutManager.HORIZONTAL);
        regionRecycler.setLayoutManager(regionLayoutManager);
        regionAdapter = new CommandHelpAdapter(getContext(), width);

        regionRecycler.setAdapter(regionAdapter);
        regionRecycler.setItemAnimator(new DefaultItemAnimator());


        categoryAdapter = new CommandCategoryAdapter(getContext());
        categoryGrid.setAdapter(categoryAdapter);

        blueLine = rootView.findViewById(R.id.fragment_commandhelp_recycleview_region_blueline);

        return rootView;
    }

    @Override
    public void finishViewSetup() {
        // Passes the help title string resource to the hosting activity callback.
        activityCallback.broadcast(
                R.string.help_commandhelp
        );
    }

    @Override
    public void initViewData() {
      // First data goes through the same path as a retry, so the cache is always tried first.
      retryLoad();
    }


    @Override
    public void retryLoad() {
        try {
            // The cache holds the JSON of the last good response, written under the same file name
            // by the success handlers.
            String commandhelpInfoS = FileUtils2.readFile(FilenameUtils.concat(PathUtils.getCommandHelpDir(), "commandhelp.properties"));
            CommandHelpResponse commandHelpResponse = JsonUtil.fromJson(commandhelpInfoS, CommandHelpResponse.class);
            // The cache is used only if it has at least one region; otherwise a full load is
            // requested with an empty time value.
            if(commandHelpResponse!=null&&commandHelpResponse.data!=null&&
                    commandHelpResponse.data.regionList!=null&&commandHelpResponse.data.regionList.size()!=0){
                applyResponse(commandHelpResponse, true);
                if(NetworkUtils2.isNetworkAvailable(getContext())){
                     // The cached time is kept in categoryId for later refreshes; offline, the
                     // cached screen is left as it is.
                     categoryId = commandHelpResponse.data.time;
                    presenter.load(1, categoryId);
                }
            }
            else {
                presenter.load(1, "");
            }
        } catch (Exception e) {
            // A failure while reading or parsing the cache is only logged, and the screen is left
            // unchanged.
            Logger.log("hanmeimei", "commandHelpFragment中方法initDataAfterView()错误");
        }
    }

    @Override
    public void refresh() {
        // Refresh sends the time stored by retryLoad, which is null if none was stored.
        presenter.refresh(3, categoryId);
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void setupListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        regionAdapter.setOnItemClickListener(new CommandHelpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // These updates run before toggleRegion, so selectedRegion and the highlight move
                // even when the tap only collapses the grid.
                selectedRegion = position;
                regionAdapter.setSelectedPosition(position);
                List<CommandHelpResponse.CategoryItem> categoryList = regions.get(position).categoryList;
                // The grid is first shown or hidden according to whether the region has
                // categories; toggleRegion may override this at once.
                if (categoryList.size() > 0) {

                    showCategoryGrid(true);
                } else {

                    showCategoryGrid(false);
                }
                // False means the open region was tapped again and its grid is now collapsed; this
                // return also skips the notify calls at the end.
                if (!toggleRegion(position)) {
                    return;
                } else {
                    categories = categoryList;
                }
                if (categories.size() > 0) {

                    // A category index kept from an earlier region can be too large for this list.
                    if (selectedSubIndex >= categories.size()) {
                        selectedSubIndex = 0;
                    }
                    categoryAdapter.setItems(categories);
                    categoryAdapter.setSelectedPosition(selectedSubIndex);
                    // The detail list shows the entries of the selected category.
                    showDetails(categories.get(selectedSubIndex).infoList);
                    refreshLayout.getListView().loadComplete();
                } else {
                    // Hides the grid again when the region has no categories, even if toggleRegion
                    // had shown it.
                    showCategoryGrid(false);
                }
                categoryAdapter.notifyDataSetChanged();
                regionAdapter.notifyDataSetChanged();
            }
        });
        // A transparent selector removes the grid's default press highlight; the selected cell is
        // marked through categoryAdapter instead.
        categoryGrid.setSelector(new ColorDrawable(0));
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Relies on detailAdapter, which showDetails creates once categories are first
                // shown.
                selectedSubIndex = position;
                categoryAdapter.setSelectedPosition(position);
                categoryAdapter.notifyDataSetChanged();
                detailAdapter.setItems(categories.get(position).infoList);
                // The detail list scrolls back to its first entry for the new category.
                refreshLayout.getListView().setSelection(0);
                refreshLayout.getListView().loadComplete();

            }
        });
    }

    private void showCategoryGrid(boolean isShow) {
        if (isShow) {
            // The grid and the blue line are mutually exclusive: one is visible and the other
            // gone.
            categoryGrid.setVisibility(View.VISIBLE);
            blueLine.setVisibility(View.GONE);
        } else {

            categoryGrid.setVisibility(View.GONE);
            blueLine.setVisibility(View.VISIBLE);
        }
    }

    // Clicking the selected region again collapses or expands its category grid; returns whether it is shown
    private boolean toggleRegion(int position) {
        // Only the entry equal to position does anything; a position outside regions falls through
        // to return true with no state change.
        for (int i = 0; i < regions.size(); i++) {
            if (position == i) {
                // Example: with region 0 open, tapping 2 shows the grid and sets selectedIndex 2.
                // Tapping 2 again flips expanded to false and returns false. A third tap reopens
                // it and keeps selectedSubIndex.
                if (selectedIndex == i) {
                    expanded = !expanded;
                    if (expanded) {
                        categoryGrid.setVisibility(View.VISIBLE);
                        blueLine.setVisibility(View.GONE);
                        expanded = true;
                        return true;
                    } else {
                        categoryGrid.setVisibility(View.GONE);
                        blueLine.setVisibility(View.VISIBLE);
                        expanded = false;
                        return false;
                    }

                } else {


                    categoryGrid.setVisibility(View.VISIBLE);
                    blueLine.setVisibility(View.GONE);
                    expanded = true;

                }
                // Switching to another region always starts at its first category.
                selectedIndex = position;
                selectedSubIndex = 0;
                return true;
            }
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers HelpListEvent on the main thread; the entries replace the detail list
     * directly, so detailAdapter must already exist.
     */
    public void onEventMainThread(ActionEvents.HelpListEvent event) {
        detailAdapter.setItems(event.getItems());
        refreshLayout.getListView().loadComplete();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Works like onSuccessA but applies the data without init, which keeps the current selection,
     * and it leaves the list's load state alone.
     */
    @Override
    public void onSuccessC(Object response) {
        super.onSuccessC(response);


        try {
            showContent();
            CommandHelpResponse commandHelpResponse = (CommandHelpResponse) response;
            // Code 1 marks success; any other code shows the network error toast and leaves both
            // the screen and the cache unchanged.
            if (commandHelpResponse.code != 1) {
                ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.net_wrong));
                return;
            }
            if (commandHelpResponse.data != null) {
                // The whole response, code included, is serialized so that retryLoad can parse the
                // file back as a CommandHelpResponse.
                FileUtils2.writeFile(FilenameUtils.concat(PathUtils.getCommandHelpDir(), "commandhelp.properties"), new Gson().toJson(response), false);
            }
            applyResponse(commandHelpResponse, false);
        } catch (Exception e) {
            Logger.log("hanmeimei", "commandHelpFragment中方法uiDataSuccess()错误");
        }

    }

    @Override
    public void onSuccessA(Object response) {
        super.onSuccessA(response);
        try {
            showContent();
            CommandHelpResponse commandHelpResponse = (CommandHelpResponse) response;
            if (commandHelpResponse.code != 1) {
                ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.net_wrong));
                return;
            }
            if (commandHelpResponse.data != null) {
                FileUtils2.writeFile(FilenameUtils.concat(PathUtils.getCommandHelpDir(), "commandhelp.properties"), new Gson().toJson(response), false);
            }
            if (commandHelpResponse.data.regionList.size() == 0) {
                // Switches to the loading view for an empty region list; applyResponse then
                // returns early for the same reason.
                showLoading();
            }
            applyResponse(commandHelpResponse, true);
            refreshLayout.getListView().loadComplete();
        } catch (Exception e) {
            Logger.log("hanmeimei", "commandHelpFragment中方法uiDataSuccess()错误");
        }
    }

    @Override
    public void onErrorA(VolleyError errorMsg) {
        super.onErrorA(errorMsg);
    }

    /**
     * isInit true shows the first region and creates the detail adapter on first use. isInit false
     * reuses selectedRegion and selectedSubIndex, falling back to 0 when out of range for the new data.
     */
    private void applyResponse(CommandHelpResponse commandHelpResponse, boolean isInit) {
        // The click listeners read regions later, so it must hold the list the tabs were bound
        // from.
        regions = commandHelpResponse.data.regionList;
        if (regions.size() == 0) {
            // With no regions the loading view stays, and nothing else is updated, not even the
            // refresh spinner.
            showLoading();
            return;
        }
        // The first region's categories are the default; the non-init branch replaces them with
        // the selected region's categories.
        categories = regions.get(0).categoryList;
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        refreshLayout.getListView().setDivider(null);

        if (isInit) {
            if (regions.size() > 0) {
                // Init does not reset selectedRegion or the tab highlight; both keep their current
                // values.
                regionAdapter.setItems(regions);
            }
            categories = regions.get(0).categoryList;
            if (categories.size() > 0) {
                categoryGrid.setVisibility(View.VISIBLE);
                blueLine.setVisibility(View.GONE);
                categoryAdapter.setItems(categories);
            } else {
                categoryGrid.setVisibility(View.GONE);
                blueLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (regions.size() > 0) {
                // The region index from earlier clicks is reused while it fits the new
                // regionList, otherwise the first region is shown.
                if (selectedRegion >= regions.size()) {
                    selectedRegion = 0;
                    selectedIndex = 0;
                    regionAdapter.setSelectedPosition(0);
                }
                categories = regions.get(selectedRegion).categoryList;
                regionAdapter.setItems(regions);
                if (categories.size() > 0) {
                    if (selectedSubIndex >= categories.size()) {
                        selectedSubIndex = 0;
                    }
                    categoryAdapter.setSelectedPosition(selectedSubIndex);
                    categoryAdapter.setItems(categories);
                    // Only swaps entries, so the detailAdapter must already have been created by
                    // an earlier init.
                    detailAdapter.setItems(categories.get(selectedSubIndex).infoList);
                    blueLine.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                } else {
                    categoryGrid.setVisibility(View.GONE);
                    blueLine.setVisibility(View.VISIBLE);
                }
                regionAdapter.notifyDataSetChanged();
                categoryAdapter.notifyDataSetChanged();
            }
        }

        if (isInit && categories.size() > 0){
            // An init shows the first category's entries.
            showDetails(categories.get(0).infoList);
        }
        // Stops the swipe-refresh spinner after any update that had regions.
        refreshLayout.setRefreshing(false);
    }

    /**
     * The detail adapter is created on first use and attached to the refresh layout; later calls
     * only swap its items.
     */
    private void showDetails(List<CommandHelpResponse.CommandInfo2> infoList) {
        if (detailAdapter == null) {
            detailAdapter = new CommandHelpListAdapter(getContext(), infoList);
            refreshLayout.setAdapter(detailAdapter);
        } else {
            detailAdapter.setItems(infoList);
        }
    }
}
