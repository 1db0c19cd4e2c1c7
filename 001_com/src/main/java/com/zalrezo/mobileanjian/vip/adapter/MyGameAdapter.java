/*
 * Shows MyGame rows in two modes chosen by isShowCheckBox. Browse mode shows a next arrow, the
 * script-number view and the game name; select mode shows a check box per row. In select mode each
 * check change writes isCheck back to the item and moves countSelect by one. It also updates two
 * TextViews owned by the screen: a title showing the count, and a select-all button whose text
 * switches to the none-all string once every item is checked. Both must be supplied through
 * setAcCheckTv and setAcTitleTv before the user toggles a box.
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
import com.zalrezo.mobileanjian.vip.model.bean.MyGame;

import java.util.List;

public class MyGameAdapter extends CYJHAdapter<MyGame> {
    private boolean isShowCheckBox;
    /**
     * Running count of checked rows. It starts at zero and is changed only by the check listener,
     * one step per change.
     */
    private int countSelect;
    private TextView acCheckTv;//全选按钮
    private TextView acTitleTv;//标题

    public MyGameAdapter(Context context, List<MyGame> data) {
        super(context, data);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHoder hoder = null;
        if (view == null) {
            hoder = new ViewHoder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_game, parent, false);
            hoder.nameFirstTv = (TextView) view.findViewById(R.id.img_name_first);
            hoder.nameTv = (TextView) view.findViewById(R.id.img_name);
            hoder.scriptNumberTv = (TextView) view.findViewById(R.id.img_script_number);
            hoder.scriptCb = (CheckBox) view.findViewById(R.id.img_cb);
            hoder.nextIv = (ImageView) view.findViewById(R.id.img_next);
            view.setTag(hoder);
        } else {
            hoder = (ViewHoder) view.getTag();
        }
        if (isShowCheckBox) {
            hoder.nextIv.setVisibility(View.GONE);
            hoder.scriptNumberTv.setVisibility(View.GONE);
            hoder.scriptCb.setVisibility(View.VISIBLE);
            // Detaching the old listener first keeps the setChecked below from firing it on a
            // recycled view. Otherwise the old listener would move countSelect and write isCheck
            // into the previous item.
            hoder.scriptCb.setOnCheckedChangeListener(null);
            hoder.scriptCb.setChecked(mData.get(position).isCheck);
            hoder.scriptCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    mData.get(position).isCheck = b;
                    if (b) { //选中
                        countSelect += 1;
                        acTitleTv.setText(mContext.getResources().getString(R.string.select_number, countSelect));
                        // With 3 items, the third tick makes countSelect 3, equal to the size, so
                        // the button switches to the none-all text.
                        if (countSelect == mData.size()) {
                            acCheckTv.setText(mContext.getResources().getString(R.string.select_none_all));
                        }
                    } else {//未选中
                        countSelect -= 1;
                        // At zero the title goes back to the plain select text, and the button
                        // returns to select-all.
                        if (countSelect == 0) {
                            acCheckTv.setText(mContext.getResources().getString(R.string.select_all));
                            acTitleTv.setText(mContext.getResources().getString(R.string.select));
                        } else {
                            acCheckTv.setText(mContext.getResources().getString(R.string.select_all));
                            acTitleTv.setText(mContext.getResources().getString(R.string.select_number, countSelect));
                        }
                    }
                }
            });
            // Setting the same value again after attaching fires nothing, since CompoundButton
            // calls its listener only when the state actually changes.
            hoder.scriptCb.setChecked(mData.get(position).isCheck);
        } else {
            hoder.nextIv.setVisibility(View.VISIBLE);
            hoder.scriptNumberTv.setVisibility(View.VISIBLE);
            hoder.scriptCb.setVisibility(View.GONE);
        }
        // The first character shows in both modes. An empty or null gameName throws here.
        hoder.nameFirstTv.setText(mData.get(position).gameName.substring(0, 1));
        // The full name is set only outside select mode, so in select mode nameTv keeps whatever
        // text the view already held.
        if (!isShowCheckBox) {
            hoder.nameTv.setText(mData.get(position).gameName);
        }
        return view;
    }

    private class ViewHoder {
        public TextView nameTv;
        public TextView nameFirstTv;
        public TextView scriptNumberTv;
        public CheckBox scriptCb;
        public ImageView nextIv;
    }

    /**
     * Takes effect as rows are rebound; countSelect is not reset here.
     */
    public void setShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    public void setAcCheckTv(TextView acCheckTv) {
        this.acCheckTv = acCheckTv;
    }

    public void setAcTitleTv(TextView acTitleTv) {
        this.acTitleTv = acTitleTv;
    }
}
