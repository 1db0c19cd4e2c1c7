/*
 * Generic list adapter whose row layout and view lookups are fixed but whose filling is delegated.
 * getView inflates or recycles a row and caches its nine child views in a ViewHolder. It then
 * calls the AdapterOpera callback with the holder, the item, its position and the check-box flag.
 * setAdapterOpera must be called before any row is drawn, since getView calls the callback with no
 * null check.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;

import java.util.List;

public class BasicMyGameAdapter<T> extends CYJHAdapter<T> {
    private boolean isShowCheckBox;
    /**
     * Supplied by the owner; it alone writes item data into the row views.
     */
    private AdapterOpera<T> adapterOpera;

    public BasicMyGameAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id.
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_basic_my_game_, parent, false);
            holder.ibmgPointIv = (ImageView) view.findViewById(R.id.ibmg_point);
            holder.ibmgNameFirstTv = (TextView) view.findViewById(R.id.ibmg_name_first);
            holder.ibmgNameTv = (TextView) view.findViewById(R.id.ibmg_name);
            holder.ibmgTimeTv = (TextView) view.findViewById(R.id.ibmg_time);
            holder.ibmgNextIv = (ImageView) view.findViewById(R.id.ibmg_next);
            holder.ibmgRedPointIv = (ImageView) view.findViewById(R.id.ibmg_red_point);
            holder.ibmgFileLengthTv = (TextView) view.findViewById(R.id.ibmg_filelength);
            holder.ibmgCb = (CheckBox) view.findViewById(R.id.ibmg_cb);
            holder.ibmgNameIconIv = (ImageView) view.findViewById(R.id.ibmg_title_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only this call fills the row, so any view the callback leaves untouched keeps what the
        // recycled row showed for its earlier item.
        adapterOpera.adapterOpera(holder, mData.get(position), position, isShowCheckBox);
        return view;
    }

    public static class ViewHolder {
        public ImageView ibmgPointIv;
        public ImageView ibmgNextIv;
        public ImageView ibmgRedPointIv;
        public ImageView ibmgNameIconIv;

        public CheckBox ibmgCb;

        public TextView ibmgNameFirstTv;
        public TextView ibmgNameTv;
        public TextView ibmgTimeTv;
        public TextView ibmgFileLengthTv;

    }

    /**
     * Binds one item into a row. i is its position in the data list, and isShowCheckbox is the
     * adapter's flag at bind time.
     */
    public interface AdapterOpera<T> {
        void adapterOpera(ViewHolder holder, T t, int i, boolean isShowCheckbox);
    }

    public void setAdapterOpera(AdapterOpera<T> opera) {
        this.adapterOpera = opera;
    }

    /**
     * Read on each getView, so visible rows change only when rebound.
     */
    public void setShowCheckBox(boolean show) {
        this.isShowCheckBox = show;
    }

}
