/*
 * Shows the chosen images in a grid followed by one add slot, with at most four cells. getCount
 * sizes the grid from the list, and getView draws each image cell with a delete button and every
 * other cell with the add-image drawable. Tapping delete removes that image from the shared list,
 * refreshes the grid and reports the remaining count through OnDeleteSelectImg.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageShowAdapter extends BaseAdapter {

    /**
     * After construction or setmData this field holds the caller's list itself, so deletions made
     * here also change the caller's list.
     */
    private List<String> mData = new ArrayList<>();//显示图片源
    private LayoutInflater mInflater;

    private OnDeleteSelectImg mDeleteSelectImg;//删除接口

    /**
     * Largest number of cells the grid shows; once four images are present the add slot is
     * dropped.
     */
    private static final int PIC_COUNT_MAX = 4;
    //默认显示第一个
    private static final int PIC_COUNT_DEFAULT = 1;

    public ImageShowAdapter(Context context, List<String> mData) {
        mInflater = LayoutInflater.from(context);
        this.mData = mData;
    }

    public void setmData(List<String> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // One extra cell for the add slot while under the cap: 0 images give 1 cell, 2 give 3 and
        // 3 give 4, while 4 or more give exactly 4.
        if (mData != null) return mData.size() < PIC_COUNT_MAX ? mData.size() + PIC_COUNT_DEFAULT : PIC_COUNT_MAX;
        // A null list still shows the lone add slot.
        return PIC_COUNT_DEFAULT;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is null or empty.
        if (mData != null && mData.size() > 0) return mData.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_view_item, parent,
                    false);
            mHolder = new ViewHolder();
            mHolder.iv = convertView.findViewById(R.id.id_iv_grid_item);
            mHolder.imgDeteleSelect = convertView.findViewById(R.id.id_img_delete_select);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();

        }
        //不可见 删除按钮
        mHolder.iv.setImageResource(R.drawable.img_add_img_select);
        // Every cell starts as an add slot without a delete button; the checks below turn it into
        // an image cell.
        mHolder.imgDeteleSelect.setVisibility(View.INVISIBLE);

        // Every cell except the last is an image: with 2 images getCount is 3, so positions 0 and
        // 1 load images and position 2 stays the add slot.
        if (mData != null && position < getCount() - 1) {
            GlideUtils.load(BaseApplication.getInstance(), mData.get(position), mHolder.iv);
            mHolder.imgDeteleSelect.setVisibility(View.VISIBLE);
        }
        //只显示选择的图片
        if (mData != null && mData.size() == PIC_COUNT_MAX) {
            // At the cap there is no add slot, so the last position, which the check above skips,
            // also shows its image.
            GlideUtils.load(BaseApplication.getInstance(), mData.get(position), mHolder.iv);
            mHolder.imgDeteleSelect.setVisibility(View.VISIBLE);
        }


        mHolder.imgDeteleSelect.setOnClickListener(new View.OnClickListener() {

                                                       @Override
                                                       public void onClick(View v) {
                                                           // Removes by value, so the first entry equal to this
                                                           // path goes; notifyDataSetChanged then recounts the
                                                           // cells, which brings back the add slot once fewer
                                                           // than four images remain.
                                                           mData.remove(mData.get(position));
                                                           notifyDataSetChanged();
                                                           //返回删除后图片数量
                                                           if (mDeleteSelectImg != null) mDeleteSelectImg.onClick(mData.size());
                                                       }
                                                   }
        );
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        ImageView imgDeteleSelect;
    }


    public interface OnDeleteSelectImg {
        public void onClick(int number);
    }

    public void setmDeleteSelectImg(OnDeleteSelectImg mDeleteSelectImg) {
        this.mDeleteSelectImg = mDeleteSelectImg;
    }
}
