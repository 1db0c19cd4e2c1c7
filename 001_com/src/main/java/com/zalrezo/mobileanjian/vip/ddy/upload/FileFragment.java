/*
 * Lets the user browse folders through FileBrowser and pick files for upload, under the same
 * selection limit as the app list. A click on the back entry moves up a level, a click on a folder
 * opens it, and a click on a file toggles its check mark once canSelectItem allows it. Each toggle
 * updates selectedFiles and posts the total byte size over EventBus. The set is kept while the
 * user moves between folders, and loadCurrentDirectory moves up one level on request.
 */
package com.zalrezo.mobileanjian.vip.ddy.upload;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrezo.core.widget.load.listview.BaseListView;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseFragment;
import com.zalrezo.mobileanjian.vip.ddy.entity.DDYEvent;

import app.adapter2.DirectoryAdapter;
import app.request.storage.BaseItem;
import app.request.storage.FileBrowser;
import app.request.storage.FileItem;
import app.request.storage.ItemCheckListener;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsManager;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.RealUploadTask;
import app.util2.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileFragment extends BaseFragment implements ItemCheckListener {

    public TextView pathView;
    public BaseListView listView;
    public FileBrowser fileBrowser;
    public DirectoryAdapter adapter;
    /**
     * Not cleared when the folder changes, so files picked in one folder stay selected after the
     * user leaves it.
     */
    public Set<BaseItem> selectedFiles = new HashSet<>();

    public FileFragment() {
    }

    public static FileFragment newInstance() {
        FileFragment fragment = new FileFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_file;
    }

    /**
     * getView() is non-null only after the view has been created, which is why this runs from
     * onViewCreated.
     */
    private void bindViews() {
        View v = getView();
        pathView = (TextView) v.findViewById(R.id.tv_path);
        listView = (BaseListView) v.findViewById(R.id.lv_upload_file);
    }

    private void setupList() {
        fileBrowser = new FileBrowser(getContext());
        adapter = new DirectoryAdapter(getContext());
        listView.setAdapter(adapter);
        // If the root is missing, the list stays empty. The path label is set only after the first
        // move between folders.
        if (fileBrowser.rootExists()) {
            List<FileItem> items = fileBrowser.getItems();
            adapter.setItems(items);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileItem item = adapter.getItem(position);
                if (fileBrowser.isBackItem(item)) {
                    List<FileItem> items = fileBrowser.goUp().getItems();
                    adapter.setItems(items);
                    pathView.setText(fileBrowser.getCurrentPath());
                    // Each new listing scrolls back to the top, so the old scroll position does
                    // not carry over into a different folder.
                    listView.setSelection(0);
                } else {
                    // Only regular files can be selected. Anything else is opened as a folder.
                    if (item.getFile().isFile()) {
                        if (canSelectItem(item)) {
                            item.setChecked(!item.isChecked());
                            onItemChecked(item, item.isChecked());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        List<FileItem> items = fileBrowser.setDirectory(item.getFile()).getItems();
                        pathView.setText(fileBrowser.getCurrentPath());
                        adapter.setItems(items);
                        listView.setSelection(0);
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        setupList();
    }

    /**
     * Returns true after moving up one level, and false at the root, where nothing changes. Unlike
     * click navigation, it does not reset the scroll position.
     */
    public boolean loadCurrentDirectory() {
        if (!fileBrowser.isAtRoot()) {
            List<FileItem> items = fileBrowser.goUp().getItems();
            adapter.setItems(items);
            pathView.setText(fileBrowser.getCurrentPath());
            return true;
        }
        return false;
    }

    public Set<BaseItem> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * Sizes are read from disk on each call, and missing files count as zero, as in
     * ApplicationFragment.
     */
    public long getSelectedSizeBytes() {
        long size = 0;
        for (BaseItem item : selectedFiles) {
            File file = new File(item.getPath());
            if (file.exists()) {
                size += file.length();
            }
        }
        return size;
    }

    @Override
    public void onItemChecked(BaseItem item, boolean checked) {
        if (checked) {
            selectedFiles.add(item);
        } else {
            selectedFiles.remove(item);
        }
        // The size is posted after every toggle, so subscribers always see the current total.
        EventBus.getDefault().post(new DDYEvent.UploadSizeTextEvent(getSelectedSizeBytes()));
    }

    /**
     * The rules are those of ApplicationFragment. A checked file passes, a file matching an
     * uploading task is refused, and selected files plus tasks must stay below three: with no
     * selection and 3 tasks, any new file is refused.
     */
    private boolean canSelectItem(FileItem item) {
        if (item.isChecked()) {
            return true;
        }
        List<RealUploadTask> tasks = ObsManager.getInstance().getUploadManager().getUploadTaskList();
        Context context = getContext();
        for (RealUploadTask task : tasks) {
            // Matching uses the exact absolute path string of the task's file.
            if (item.getPath().equals(task.getFile().getAbsolutePath())) {
                if (task.isUploading()) {
                    ToastUtil.showToast(context, String.format(context.getString(R.string.transfer_in_line_format), task.getObjectKey()));
                    return false;
                }
            }
        }
        // selected files plus queued tasks may not reach three
        if (selectedFiles.size() + tasks.size() >= 3) {
            ToastUtil.showToast(context, String.format(context.getString(R.string.transfer_line_up_format), 3));
            return false;
        }
        return true;
    }
}
