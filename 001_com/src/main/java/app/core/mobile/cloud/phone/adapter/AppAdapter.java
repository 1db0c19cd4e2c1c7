package app.core.mobile.cloud.phone.adapter;

import android.content.Context;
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

import app.request.storage.AppItem;
import app.util2.ImageLoader2;

/**
 * Rows of the upload app picker: icon, name (the search keyword highlighted), size and checkbox;
 * the first row of each section (highlighted item) also shows whether its apps are installed.
 */
public class AppAdapter extends CYJHAdapter<AppItem> {

    private final int colorNormal = Color.parseColor("#060606");
    private final int colorLight = Color.parseColor("#206EFF");

    /** Null or empty means no highlighting; takes effect on the next bind. */
    private String keyword;

    public AppAdapter(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view = convertView;
        AppItem item = getItem(position);
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.view_manage_item, parent, false);
            holder.manageItemChk = view.findViewById(R.id.manage_item_chk);
            holder.manageItemIv = view.findViewById(R.id.manage_item_iv);
            holder.tvApplicationName = view.findViewById(R.id.tv_application_name);
            holder.tvApplicationCapacity = view.findViewById(R.id.tv_application_capacity);
            holder.tvInstallStatus = view.findViewById(R.id.tv_installed_statues);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.manageItemIv.setVisibility(View.VISIBLE);
        ImageLoader2.loadDrawable(mContext, item.getIcon(), holder.manageItemIv);

        String name = item.getName();
        if (!TextUtils.isEmpty(keyword) && name != null) {
            holder.tvApplicationName.setText(highlight(name.toLowerCase().indexOf(keyword.toLowerCase()), name, keyword));
        } else {
            holder.tvApplicationName.setText(name);
        }
        if (item.isHighlighted()) {
            holder.tvInstallStatus.setVisibility(View.VISIBLE);
            holder.tvInstallStatus.setText(item.getType() == AppItem.TYPE_INSTALLED ? R.string.status_installed : R.string.status_uninstalled);
        } else {
            holder.tvInstallStatus.setVisibility(View.GONE);
        }
        holder.tvApplicationCapacity.setText(item.getSizeText());
        holder.manageItemChk.setChecked(item.isChecked());
        return view;
    }

    private CharSequence highlight(int position, String name, String keyword) {
        if (position == -1) {
            return name;
        }
        return new SpanUtils()
                .append(name.substring(0, position)).setForegroundColor(colorNormal)
                .append(name.substring(position, position + keyword.length())).setForegroundColor(colorLight)
                .append(name.substring(position + keyword.length())).setForegroundColor(colorNormal)
                .create();
    }

    private static final class Holder {
        private CheckBox manageItemChk;
        private ImageView manageItemIv;
        private TextView tvApplicationName;
        private TextView tvInstallStatus;
        private TextView tvApplicationCapacity;
    }
}
