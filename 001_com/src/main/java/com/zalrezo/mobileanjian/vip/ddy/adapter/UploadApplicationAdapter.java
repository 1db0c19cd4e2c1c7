/*
 * Renders package entries as rows with an icon, name, size, check box and an optional installed or
 * not-installed label. A search string set through setSearchText makes getView colour the first
 * case-insensitive match inside each name, using spans built by getLightName with SpanUtils. The
 * status label appears only on entries whose isFirst flag is set. setSearchText does not refresh
 * the list itself, so the highlight changes only on the next redraw.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.manager.file.ApkItem;
import com.zalrezo.mobileanjian.vip.utils.GlideUtils;

public class UploadApplicationAdapter extends CYJHAdapter<ApkItem> {

    private PackageManager mPackageManager;

    /**
     * Null or empty turns highlighting off.
     */
    private String mSearchText;

    public void setSearchText(String text) {
        mSearchText = text;
    }

    /**
     * colorNormal paints the unmatched parts of a name and colorLight paints the matched part.
     */
    private int colorNormal = Color.parseColor("#060606");
    private int colorLight = Color.parseColor("#206EFF");

    public UploadApplicationAdapter(Context context) {
        super(context);
        mPackageManager = context.getPackageManager();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        View view = convertView;
        ApkItem item = getItem(position);
        // 通过tag将已经实例化的控件进行保存,加快UI显示的效率,提高交互性以及响应速度
        if (view == null) { // 判断是否加载过
            holder = new Holder();
            // 找到每个item的布局
            view = LayoutInflater.from(mContext).inflate(R.layout.view_manage_item, parent, false);
            holder.manageItemChk = view.findViewById(R.id.manage_item_chk);
            holder.manageItemIv = view.findViewById(R.id.manage_item_iv);
            holder.tvApplicationName = view.findViewById(R.id.tv_application_name);
            holder.tvApplicationCapacity = view.findViewById(R.id.tv_application_capacity);
            holder.tvInstallStatus = view.findViewById(R.id.tv_installed_statues);
            // 将ViewHolder存储到convertView里
            view.setTag(holder);
        } else {
            // Every row uses the same layout, so the tag of any recycled view is taken to be a
            // Holder.
            holder = (Holder) view.getTag();
        }

        // Visibility is set on every bind so a recycled row always shows its icon.
        holder.manageItemIv.setVisibility(View.VISIBLE);
        GlideUtils.load(mContext, item.getIcon(), holder.manageItemIv);

        String str = item.getDisplayName();
        CharSequence applicationName = str;
        if (!TextUtils.isEmpty(mSearchText)) {
            // The match is searched in lower-cased copies, but the spans cut the original name, so
            // the name keeps its own casing. Example: name "WeChat" with search "chat" gives index
            // 2, so "We" is drawn normally and "Chat" is highlighted.
            applicationName = getLightName(str.toLowerCase().indexOf(mSearchText.toLowerCase()), str, mSearchText);
            holder.tvApplicationName.setText(applicationName);
        } else {
            holder.tvApplicationName.setText(applicationName);
        }
        //判断是否需要显示已安装还是未安装
        if (item.isFirst()) {
            holder.tvInstallStatus.setVisibility(View.VISIBLE);
            // A status of 1 shows the installed text; any other value shows the not-installed
            // text.
            holder.tvInstallStatus.setText(item.getInstalledStatus() == 1 ? R.string.status_installed : R.string.status_uninstalled);
        } else {
            holder.tvInstallStatus.setVisibility(View.GONE);
        }

        holder.tvApplicationCapacity.setText(item.capacityFormat());
        holder.manageItemChk.setChecked(item.isChecked());

        return view;
    }

    /*
        将指定的文字匹配，高亮显示
        */
    private CharSequence getLightName(int position, String name, String keyword) {
        // With no match, the plain name is returned without spans.
        if (position == -1) return name;
        //最前面
        if (position == 0) {
            // A match at the start needs only two spans, the keyword-length prefix highlighted and
            // the rest normal; for example, "Chat app" with "chat" gives "Chat" highlighted and "
            // app" normal.
            return new SpanUtils().append(name.substring(0, keyword.length())).setForegroundColor(colorLight).append(name.substring(keyword.length())).setForegroundColor(colorNormal).create();
        } else {
            // Otherwise three spans are built: the text before the match, the match itself of
            // keyword length, and the tail, which is empty when the match ends the name.
            return new SpanUtils().append(name.substring(0, position)).setForegroundColor(colorNormal).append(name.substring(position, position + keyword.length())).setForegroundColor(colorLight).append(name.substring(position + keyword.length())).setForegroundColor(colorNormal).create();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list is filtered or reordered.
        return position;
    }

    private static final class Holder {
        private CheckBox manageItemChk;
        private ImageView manageItemIv;
        private TextView tvApplicationName;
        private TextView tvInstallStatus;
        private TextView tvApplicationCapacity;
    }
}
