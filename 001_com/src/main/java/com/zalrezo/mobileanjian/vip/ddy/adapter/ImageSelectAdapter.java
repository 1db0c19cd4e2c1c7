/*
 * Shows a grid of image paths and lets the user pick up to a set number of them by tapping. The
 * picked paths are kept in a set that outlives row recycling, and getView redraws each cell from
 * that set, dimming picked images with a translucent overlay and showing their marker button. Each
 * tap checks a file size limit and the pick limit, toggles the path in the set and then reports
 * the new count through OnSelectImgNumber. Callers read the final selection from getmSetSelect.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.GlideUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImageSelectAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;

    private List<String> mImgPaths;
    /**
     * Selected paths; a HashSet keeps no order, so the selection comes back unordered and each
     * path can be held only once.
     */
    private Set<String> mSetSelect = new HashSet<>();
    private OnSelectImgNumber mSelectImgNumber;//选中图片接口

    /**
     * Default only; the constructor always overwrites it with the caller's value.
     */
    private int selectedCapacity = 4;//最多能选中图片数量

    public ImageSelectAdapter(Context context, int selectedCapacity, List<String> mImgPaths) {
        this.context = context;
        this.selectedCapacity = selectedCapacity;
        mInflater = LayoutInflater.from(context);
        this.mImgPaths = mImgPaths;
    }

    @Override
    public int getCount() {
        return mImgPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return mImgPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder mHolder;

        // Recycled views are reused without checking the tag type, since every cell of this
        // adapter uses the same layout.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.image_adapter_item, parent,
                    false);
            mHolder.imageButton = convertView
                    .findViewById(R.id.id_img_select_grid_item);
            mHolder.imageView = convertView.findViewById(R.id.id_img_grid_item);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // A placeholder is set first so a recycled cell does not keep showing its previous image
        // while the new path loads.
        mHolder.imageView.setImageResource(R.drawable.pictures_no);
        final String path = mImgPaths.get(position);
        GlideUtils.load(BaseApplication.getInstance(), path, mHolder.imageView);

        // 清除选中遮罩
        mHolder.imageView.setColorFilter(null);
        // 默认未选中，按钮为不可见
        mHolder.imageButton.setVisibility(View.INVISIBLE);
        // 已选中的图片显示遮罩和按钮
        if (mSetSelect.contains(path)) {
            mHolder.imageView.setColorFilter(Color.parseColor("#77000000"));
            mHolder.imageButton.setVisibility(View.VISIBLE);
        }
        final ViewHolder finalMHolder = mHolder;
        // A new listener is attached on every bind, replacing the one left from the cell's
        // previous position, so a tap always acts on the path bound now.
        mHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Size in whole kilobytes minus 2048; a file is refused when length/1024 exceeds
                // 2048. Example: 3,000,000 bytes gives 2929 - 2048 = 881, so it is refused;
                // 2,098,175 bytes gives 2048 - 2048 = 0 and is accepted. A missing file has length
                // 0 and passes.
                long length = new File(path).length() / 1024 - 2 * 1024;
                if (length > 0) {
                    Toast.makeText(context, context.getString(R.string.img_content_too_large), Toast.LENGTH_LONG).show();
                    return;
                }
                // 已经选择过该图片
                if (mSetSelect.contains(path)) {
                    mSetSelect.remove(path);
                    finalMHolder.imageView.setColorFilter(null);
                    finalMHolder.imageButton
                            .setVisibility(View.INVISIBLE);
                } else {
                    // 判断是否最多能选择图片
                    if (mSetSelect.size() >= selectedCapacity) {
                        String msg = String.format(context.getString(R.string.img_count_more), selectedCapacity);
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // 未选择该图片
                    mSetSelect.add(path);
                    finalMHolder.imageView.setColorFilter(Color
                            .parseColor("#77000000"));
                    finalMHolder.imageButton
                            .setVisibility(View.VISIBLE);
                }
                // Runs after every accepted toggle, whether it added or removed, but not after a
                // tap refused by either limit.
                if (mSelectImgNumber != null) mSelectImgNumber.isSelectImg(mSetSelect.size());//返回选择图片数量
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        ImageButton imageButton;
    }


    /**
     * Returns the live set itself, so changes made by the caller alter what getView draws on the
     * next refresh.
     */
    public Set<String> getmSetSelect() {
        return mSetSelect;
    }

    public void setOnSelectImgNumber(OnSelectImgNumber mSelectImgNumber) {
        this.mSelectImgNumber = mSelectImgNumber;
    }

    public interface OnSelectImgNumber {
        public void isSelectImg(int number);//图片选中数量
    }

}
