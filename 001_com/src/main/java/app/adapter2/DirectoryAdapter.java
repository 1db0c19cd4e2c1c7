package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.ObsKeyUtils;

import app.request.storage.FileItem;

/**
 * Rows of the upload file browser: files with a checkbox, extension and size; directories (and
 * the "back" entry, labelled as the way up a level) with their name only.
 */
public class DirectoryAdapter extends CYJHAdapter<FileItem> {

    public DirectoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileItem item = getItem(position);
        String name = item.getFile().getName().equals("back") ? "返回上一级目录" : item.getFile().getName();
        if (item.getItemType() == FileItem.TYPE_FILE) {
            FileHolder holder;
            View view = convertView;
            if (view == null || !(view.getTag() instanceof FileHolder)) {
                holder = new FileHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.view_manage_item, parent, false);
                holder.manageItemChk = view.findViewById(R.id.manage_item_chk);
                holder.tvManageItem = view.findViewById(R.id.tv_manage_item);
                holder.tvApplicationName = view.findViewById(R.id.tv_application_name);
                holder.tvApplicationCapacity = view.findViewById(R.id.tv_application_capacity);
                view.setTag(holder);
            } else {
                holder = (FileHolder) view.getTag();
            }
            holder.tvManageItem.setVisibility(View.VISIBLE);
            holder.tvManageItem.setText(ObsKeyUtils.getExtension(item.getFile().getName()).toUpperCase());
            holder.tvApplicationName.setText(name);
            holder.tvApplicationCapacity.setText(item.getSizeText());
            holder.manageItemChk.setChecked(item.isChecked());
            return view;
        }
        DirectoryHolder holder;
        View view = convertView;
        if (view == null || !(view.getTag() instanceof DirectoryHolder)) {
            holder = new DirectoryHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.view_manage_directory, parent, false);
            holder.tvFileName = view.findViewById(R.id.tv_file_name);
            view.setTag(holder);
        } else {
            holder = (DirectoryHolder) view.getTag();
        }
        holder.tvFileName.setText(name);
        return view;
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
