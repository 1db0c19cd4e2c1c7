/*
 * Renders a list of FileItem entries as two kinds of rows: directory rows that show only a name,
 * and file rows with an upper-cased extension badge, the name, a formatted size and a check box.
 * getView asks getItemViewType which row kind a position needs and passes the work to the matching
 * builder. Each builder reuses the recycled view only when its tag holds that kind's holder;
 * otherwise it inflates a fresh layout and stores a new holder in the tag.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.manager.file.FileItem;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsKeyUtils;

import java.io.File;

public class FileManagerAdapter extends CYJHAdapter<FileItem> {

    /**
     * Row kind codes returned by getItemViewType; getView treats any value other than TYPE_FILE as
     * a directory row.
     */
    private final int TYPE_FILE = 0;
    private final int TYPE_DIRECTORY = 1;

    public FileManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_FILE) {
            return getFileView(position, convertView, parent);
        } else {
            return getDirectoryView(position, convertView, parent);
        }

    }

    private View getDirectoryView(int position, View convertView, ViewGroup parent) {
        DirectoryHolder fileHolder = null;
        View view = convertView;
        // A recycled row may have been built for a file, so its tag is checked and a file row is
        // never reused as a directory row.
        if (view == null || !(view.getTag() instanceof DirectoryHolder)) {
            fileHolder = new DirectoryHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.view_manage_directory, parent, false);
            fileHolder.tvFileName = view.findViewById(R.id.tv_file_name);
            view.setTag(fileHolder);
        } else {
            fileHolder = (DirectoryHolder) convertView.getTag();
        }
        FileItem item = getItem(position);
        // An entry whose file is named exactly "back" shows a fixed label meaning "return to the
        // parent directory" instead of its own name.
        fileHolder.tvFileName.setText(item.getFile().getName().equals("back") ? "返回上一级目录" : item.getFile().getName());
        return view;
    }

    private View getFileView(int position, View convertView, ViewGroup parent) {
        View view;
        FileHolder holder;
        FileItem item = getItem(position);
        if (convertView == null || !(convertView.getTag() instanceof FileHolder)) {
            // 当convertView为空或者为一个新的type时创建ViewHolder
            holder = new FileHolder();
            // 找到每个item的布局
            view = LayoutInflater.from(mContext).inflate(R.layout.view_manage_item, parent, false);
            holder.manageItemChk = view.findViewById(R.id.manage_item_chk);
            holder.tvManageItem = view.findViewById(R.id.tv_manage_item);
            holder.tvApplicationName = view.findViewById(R.id.tv_application_name);
            holder.tvApplicationCapacity = view.findViewById(R.id.tv_application_capacity);
            // 将ViewHolder存储到convertView里
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FileHolder) convertView.getTag();
        }
        // Visibility is reset on every bind because the holder's views may come from a recycled
        // row.
        holder.tvManageItem.setVisibility(View.VISIBLE);
        // The badge is the upper-cased result of ObsKeyUtils.getExtension on the file name; if
        // that call returned null, toUpperCase would throw here.
        holder.tvManageItem.setText(ObsKeyUtils.getExtension(item.getFile().getName()).toUpperCase());
        holder.tvApplicationName.setText(item.getFile().getName().equals("back") ? "返回上一级目录" : item.getFile().getName());
        holder.tvApplicationCapacity.setText(item.capacityFormat());
        // Checked state is kept in FileItem, not in the CheckBox, so a recycled row shows the
        // state of the item it is now bound to.
        holder.manageItemChk.setChecked(item.isChecked());
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        File file = getItem(position).getFile();
        // The back entry is classified before isFile is asked, so it gets a directory row whatever
        // exists on disk under that name.
        if (file.getName().equals("back")) return TYPE_DIRECTORY;
        // Anything that is not a regular file falls into TYPE_DIRECTORY, including a path that
        // does not exist, because isFile returns false for it.
        return file.isFile() ? TYPE_FILE : TYPE_DIRECTORY;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are removed or reordered.
        return position;
    }

    private static class FileHolder {
        private CheckBox manageItemChk;
        private TextView tvManageItem;
        private TextView tvApplicationName;
        private TextView tvApplicationCapacity;
    }

    private static class DirectoryHolder {
        private TextView tvFileName;
    }
}
