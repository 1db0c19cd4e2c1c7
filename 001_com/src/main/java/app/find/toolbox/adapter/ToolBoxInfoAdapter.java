/*
 * Shows script entries in one of two row layouts, chosen by each entry's script type: "0" selects
 * the app-info layout and "1" the apk layout. getView picks the type, reuses or builds the
 * matching holder, calls an overridable bind hook and then passes the entry to the row view. Both
 * hooks do nothing here; ScriptInfoAdapter overrides them to hide extra info.
 */
package app.find.toolbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BaseListAdapter;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxAppInfoApkLinearlayout;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxAppInfoLinearLayout;

import java.util.List;

/**
 * 描述：工具包界面
 */

public class ToolBoxInfoAdapter extends BaseListAdapter<ScriptList> {

    //包类型
    public static final int TYPE_APP_INFO = 0;
    //文件类型
    public static final int TYPE_APK_INFO = 1;
    /**
     * This must equal the number of distinct values getItemViewType returns, two here. The list
     * keeps a recycle pool for each type and passes back only views of the same type, so the
     * holder cast in getView matches.
     */
    public final static int VIEW_TYPE_COUNT = 2;

    /**
     * Instantiates a new tool box info adapter.
     *
     * @param context the context
     * @param list    the list
     */
    public ToolBoxInfoAdapter(Context context, List<ScriptList> list) {
        super(context, list);
    }

    public int viewType;

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The literal is on the left, so a null script type does not throw. Null, or any value
        // other than "0" and "1", falls back to the app-info layout.
        if ("0".equals(items.get(position).getScriptType())) {
            return TYPE_APP_INFO;
        } else if ("1".equals(items.get(position).getScriptType())) {
            return TYPE_APK_INFO;
        }
        return TYPE_APP_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Overwritten on every bind, so it holds only the type of the most recently bound row.
        viewType = getItemViewType(position);
        if (viewType == TYPE_APP_INFO) {//包
            AppInfoHolder holder;
            if (convertView == null) {
                holder = new AppInfoHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_find_tool_box_app_info, parent, false);
                holder.root = convertView.findViewById(R.id.iftbai_root);
                convertView.setTag(holder);
            } else {
                holder = (AppInfoHolder) convertView.getTag();
            }
            // The hook runs before setData on every bind, including binds of recycled rows.
            bindAppInfo(holder.root);
            holder.root.setData(items.get(position));
        } else if (viewType == TYPE_APK_INFO) {//文件
            ApkInfoHolder holder;
            if (convertView == null) {
                holder = new ApkInfoHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_find_tool_box_app_info_apk, parent, false);
                holder.root = convertView.findViewById(R.id.iftbaia_root);
                convertView.setTag(holder);
            } else {
                holder = (ApkInfoHolder) convertView.getTag();
            }
            bindApkInfo(holder.root);
            holder.root.setData(items.get(position));
        }
        return convertView;
    }

    /**
     * 设置UI信息
     *
     * @param root
     */
    public void bindAppInfo(ItemFindToolBoxAppInfoLinearLayout root) {

    }

    /**
     * 设置UI信息
     *
     * @param root
     */
    public void bindApkInfo(ItemFindToolBoxAppInfoApkLinearlayout root) {

    }

    @Override
    public long getItemId(int position) {
        // All rows report ID 0, so IDs cannot tell rows apart.
        return 0;
    }

    public static class AppInfoHolder {

        public ItemFindToolBoxAppInfoLinearLayout root;
    }

    public static class ApkInfoHolder {

        public ItemFindToolBoxAppInfoApkLinearlayout root;
    }

}
