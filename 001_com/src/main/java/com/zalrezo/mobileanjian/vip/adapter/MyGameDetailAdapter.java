/*
 * Binds game-detail rows that switch between a browse mode (arrow and script-count text shown) and
 * a multi-select mode (checkbox shown). In select mode each checkbox toggle writes the item's
 * isCheck flag, moves the shared countSelect up or down, and rewrites two TextViews owned by the
 * host. The host must call setAcCheckTv and setAcTitleTv before select mode is used, because the
 * listener writes to both views. countSelect is changed only by that listener.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyGameDetail;

import java.util.List;

public class MyGameDetailAdapter extends CYJHAdapter<MyGameDetail> {

    /**
     * Read on every getView, so rows that are already drawn keep their old mode until they are
     * bound again.
     */
    private boolean isShowCheckBox;
    /**
     * Host-supplied toggle text, switched between select-all and select-none-all as the count
     * changes.
     */
    private TextView acCheckTv;
    private TextView acTitleTv;
    /**
     * Running number of checked items, shared by every row's listener.
     */
    private int countSelect;

    public MyGameDetailAdapter(Context context, List<MyGameDetail> lstData) {
        super(context, lstData);
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHoder viewHolder;
        // A recycled row brings its holder in the tag, so findViewById runs only once per inflated
        // view.
        if (v == null) {
            viewHolder = new ViewHoder();
            v = LayoutInflater.from(this.mContext).inflate(R.layout.item_my_game_detail_layout, parent, false);
            viewHolder.nameFirstTv = (TextView) v.findViewById(R.id.imgd_name_first);
            viewHolder.nameTv = (TextView) v.findViewById(R.id.imgd_name);
            viewHolder.scriptNumberTv = (TextView) v.findViewById(R.id.imgd_filelength);
            viewHolder.scriptCb = (CheckBox) v.findViewById(R.id.imgd_cb);
            viewHolder.nextIv = (ImageView) v.findViewById(R.id.imgd_next);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHoder) v.getTag();
        }

        if (this.isShowCheckBox) {
            viewHolder.nextIv.setVisibility(View.GONE);
            viewHolder.scriptNumberTv.setVisibility(View.GONE);
            viewHolder.scriptCb.setVisibility(View.VISIBLE);
            // A reused row still holds the listener for its earlier position, and setChecked would
            // fire it, changing that other item's flag and the count.
            viewHolder.scriptCb.setOnCheckedChangeListener(null);
            viewHolder.scriptCb.setChecked(mData.get(position).isCheck);
            // Captures the final position, so each toggle updates the item this row was last bound
            // to.
            viewHolder.scriptCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mData.get(position).isCheck = isChecked;

                    if (isChecked) {
                        countSelect++;
                        acTitleTv.setText(mContext.getResources().getString(R.string.select_number, countSelect));

                        // Example: with 3 items, checking the third brings countSelect to 3, which
                        // equals size(), so the toggle text offers select-none-all.
                        if (countSelect == mData.size()) {
                            acCheckTv.setText(mContext.getResources().getString(R.string.select_none_all));
                        }
                    } else {
                        countSelect--;

                        // At zero selected, the title falls back to the plain select label and the
                        // check text returns to select-all.
                        if (countSelect == 0) {
                            acCheckTv.setText(mContext.getResources().getString(R.string.select_all));
                            acTitleTv.setText(mContext.getResources().getString(R.string.select));
                        } else {
                            // Unchecking from a full selection must return the toggle text to
                            // select-all, so it is set here on every uncheck.
                            acCheckTv.setText(mContext.getResources().getString(R.string.select_all));
                            acTitleTv.setText(mContext.getResources().getString(R.string.select_number, countSelect));
                        }
                    }
                }
            });

            // The state already matches from the earlier setChecked, so this call does not fire
            // the new listener and binding leaves the count unchanged.
            viewHolder.scriptCb.setChecked(mData.get(position).isCheck);
        } else {
            viewHolder.nextIv.setVisibility(View.VISIBLE);
            viewHolder.scriptNumberTv.setVisibility(View.VISIBLE);
            viewHolder.scriptCb.setVisibility(View.GONE);
        }

        // The first character becomes the badge letter, so name must be non-null and non-empty or
        // substring throws.
        viewHolder.nameFirstTv.setText(mData.get(position).name.substring(0, 1));
        viewHolder.nameTv.setText(mData.get(position).name);

        return v;
    }

    public void setShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    public void setAcCheckTv(TextView acCheckTv) {
        this.acCheckTv = acCheckTv;
    }

    public void setAcTitleTv(TextView acTitleTv) {
        this.acTitleTv = acTitleTv;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids follow the row index rather than the item.
        return position;
    }

    private class ViewHoder {
        public TextView nameFirstTv;
        public TextView nameTv;
        public ImageView nextIv;
        public CheckBox scriptCb;
        public TextView scriptNumberTv;
    }
}
