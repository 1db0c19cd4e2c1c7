/*
 * Lists the apps found by AppScanner and lets the user pick some for upload. The text typed in the
 * search box filters the list, and every change of selection publishes the total byte size over
 * EventBus. onViewCreated builds the adapter and click handler, wires up the search pipeline and
 * starts the scan. The scan callback fills appList and posts LoadApplicationUpdateUIEvent, which
 * this fragment, registered in finishViewSetup, receives on the main thread to fill the adapter
 * and show the content. A click reaches onItemChecked only after canSelectItem allows it.
 */
package com.zalrezo.mobileanjian.vip.ddy.upload;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;
import com.zalrezo.mobileanjian.vip.ddy.fragment.BasicLoadStateHttpFragment;

import app.core.mobile.cloud.phone.adapter.AppAdapter;
import app.request.storage.AppItem;
import app.request.storage.AppScanner;
import app.request.storage.BaseItem;
import app.request.storage.ItemCheckListener;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsManager;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.RealUploadTask;
import app.util2.ToastUtil;
import app.dialogs.ViewStateHelper;
import stream.SearchTextWatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplicationFragment extends BasicLoadStateHttpFragment implements View.OnClickListener, ItemCheckListener {

    public EditText searchInput;
    public ImageView clearButton;
    public FindSwipeRefreshLayout swipeRefreshLayout;
    public AppAdapter adapter;
    /**
     * Cleared at the start of each scan and filled by the scan callback. An empty search returns
     * this same list instance to the adapter, not a copy.
     */
    public List<AppItem> appList = new ArrayList<>();
    /**
     * A HashSet, so adding an item that is already selected changes nothing. Membership depends on
     * BaseItem's equals and hashCode.
     */
    public Set<BaseItem> selectedItems = new HashSet<>();
    public Disposable searchDisposable;

    public ApplicationFragment() {
    }

    public static ApplicationFragment newInstance() {
        ApplicationFragment fragment = new ApplicationFragment();
        return fragment;
    }

    public Set<BaseItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Sizes are read from disk on every call, and a path that no longer exists counts as zero. For
     * example, files of 2,000 and 3,000 bytes plus one deleted file give 5,000.
     */
    public long getSelectedSizeBytes() {
        long size = 0;
        for (BaseItem item : selectedItems) {
            File file = new File(item.getPath());
            if (file.exists()) {
                size += file.length();
            }
        }
        return size;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_application, container, false);
        searchInput = (EditText) view.findViewById(R.id.et_application);
        clearButton = (ImageView) view.findViewById(R.id.iv_clear_input);
        swipeRefreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        swipeRefreshLayout.initView();
        // Pull-to-refresh and scroll loading are switched off because the list is filled once by
        // the scan, not by refreshing or paging.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.getListView().setScrollLoad(false);
        return view;
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void setupListeners() {
        clearButton.setOnClickListener(this);
    }

    @Override
    public View getEmptyView() {
        return ViewStateHelper.createNoDataView(getActivity(), noNetworkView);
    }

    @Override
    public View getLoadingView() {
        return ViewStateHelper.createLoadingView(getActivity(), noNetworkView);
    }

    @Override
    public View getContentView() {
        return swipeRefreshLayout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_clear_input) {
            searchInput.setText("");
        }
    }

    @Override
    public void onItemChecked(BaseItem item, boolean checked) {
        if (checked) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        // The total is recomputed and posted after each toggle, so subscribers always receive the
        // current sum, not a difference.
        EventBus.getDefault().post(new DDYEvent.UploadSizeTextEvent(getSelectedSizeBytes()));
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in finishViewSetup.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (searchDisposable != null) {
            // Disposing stops the debounce pipeline, so no filtered result reaches the adapter
            // once the view is gone.
            searchDisposable.dispose();
        }
    }

    @Override
    public void finishViewSetup() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageMainThread(DDYEvent.LoadApplicationUpdateUIEvent event) {
        // This runs on the main thread because of ThreadMode.MAIN, which makes it the point where
        // scan results reach the adapter.
        adapter.setItems(appList);
        showContent();
    }

    private void loadApplications() {
        showLoading();
        // Clearing first keeps a repeated load from adding the same apps twice.
        appList.clear();
        AppScanner scanner = new AppScanner(getContext());
        scanner.startSearch(new AppScanner.ScanCallback() {
            @Override
            public void onScanComplete(List<AppItem> installedApps, List<AppItem> storageApps) {
                // The callback does not touch the adapter. It only fills the list and posts an
                // event, leaving the UI work to the MAIN-thread subscriber.
                appList.addAll(installedApps);
                appList.addAll(storageApps);
                EventBus.getDefault().post(new DDYEvent.LoadApplicationUpdateUIEvent());
            }
        });
    }

    private void setupSearch() {
        // The watcher is added only when the Observable is subscribed. Because of
        // subscribeOn(Schedulers.io()), that subscription, and so addTextChangedListener, runs on
        // an io thread.
        Observable<String> inputObservable = Observable.create(emitter -> {
            TextWatcher watcher = new SearchTextWatcher(this, emitter);
            searchInput.addTextChangedListener(watcher);
        });
        // debounce passes text on only after 350 ms without a new change, so typing "cam" quickly
        // filters once, for "cam". observeOn places the map and the subscriber on the main thread,
        // where the adapter and appList are used.
        searchDisposable = inputObservable.debounce(350, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, List<AppItem>>() {
                    @Override
                    public List<AppItem> apply(String s) throws Exception {
                        // The match ignores case and finds the text anywhere in the name: "cam"
                        // matches both "Camera" and "WebCam".
                        String lowerCase = s.toLowerCase();
                        adapter.setKeyword(s);
                        if (TextUtils.isEmpty(lowerCase)) {
                            return appList;
                        } else {
                            List<AppItem> result = new ArrayList<>();
                            for (AppItem appItem : appList) {
                                if (appItem.getName().toLowerCase().contains(lowerCase)) {
                                    result.add(appItem);
                                }
                            }
                            return result;
                        }
                    }
                }).subscribe(new Consumer<List<AppItem>>() {
                    @Override
                    public void accept(List<AppItem> items) throws Exception {
                        adapter.setItems(items);
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new AppAdapter(getContext());
        swipeRefreshLayout.setAdapter(adapter);
        swipeRefreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppItem appItem = adapter.getItem(position);
                // An item that is already checked always passes canSelectItem, so unchecking is
                // never blocked.
                if (canSelectItem(appItem)) {
                    appItem.setChecked(!appItem.isChecked());
                    onItemChecked(appItem, appItem.isChecked());
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The adapter is created first because both the search pipeline and the scan result use
        // it.
        setupSearch();

        loadApplications();
    }

    /**
     * An item that is already checked passes. An item whose path matches a task that is uploading
     * is refused, with a toast naming the task's object key. Otherwise every task in the list
     * counts against the limit, whatever its state: 1 selected plus 2 tasks makes 3 and is
     * refused, while 1 plus 1 is allowed.
     */
    private boolean canSelectItem(AppItem item) {
        if (item.isChecked()) {
            return true;
        }
        List<RealUploadTask> tasks = ObsManager.getInstance().getUploadManager().getUploadTaskList();
        Context context = getContext();
        for (RealUploadTask task : tasks) {
            // Paths are compared as exact strings, so the same file reached by a different path
            // string does not match.
            if (item.getPath().equals(task.getFile().getAbsolutePath())) {
                if (task.isUploading()) {
                    ToastUtil.showToast(context, String.format(context.getString(R.string.transfer_in_line_format), task.getObjectKey()));
                    return false;
                }
            }
        }
        // selected items plus queued tasks may not reach three
        if (selectedItems.size() + tasks.size() >= 3) {
            ToastUtil.showToast(context, String.format(context.getString(R.string.transfer_line_up_format), 3));
            return false;
        }
        return true;
    }
}
