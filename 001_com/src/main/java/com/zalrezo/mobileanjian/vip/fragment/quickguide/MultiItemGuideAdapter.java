/*
 * Binds quick-guide items to two row layouts. Type 1 rows show an icon, title, explanation and
 * button text, and type 2 rows show only icon and title. The constructor registers each type's
 * layout with BaseMultiItemQuickAdapter, which picks the layout from getItemType(), and convert
 * dispatches on that same value to the matching binder.
 */
package com.zalrezo.mobileanjian.vip.fragment.quickguide;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;

import app.util2.ImageLoader2;

import java.util.List;

public class MultiItemGuideAdapter extends BaseMultiItemQuickAdapter<MultipleGuideItem, BaseViewHolder> {


    public MultiItemGuideAdapter(List<MultipleGuideItem> data) {
        super(data);

        // These keys must match what MultipleGuideItem.getItemType() returns. convert() switches on the
        // same values, and each layout must contain the ids its binder reads.
        addItemType(1, R.layout.item_guide_normal);
        addItemType(2, R.layout.item_guide_script_no_code);
    }

    /**
     * Every id read here must exist in item_guide_normal, and the item's four resource ids must be
     * valid for setImageResource and setText.
     */
    private void convertFullItem(BaseViewHolder helper, MultipleGuideItem item) {
        ImageView topic = helper.getView(R.id.assist_topic);
        TextView title = helper.getView(R.id.assist_title);
        TextView explain = helper.getView(R.id.assist_expalin);
        TextView btnText = helper.getView(R.id.assist_btn_text);

        topic.setImageResource(item.mIconId);
        title.setText(item.mTitleID);
        explain.setText(item.mExplainID);
        btnText.setText(item.mBtnTextID);
    }

    /**
     * Type 2 rows bind only the icon and title, so the item's explanation and button text are not
     * shown.
     */
    private void convertNoCodeItem(BaseViewHolder helper, MultipleGuideItem item) {
        ImageView topic = helper.getView(R.id.assist_topic);
        TextView title = helper.getView(R.id.assist_title);


        topic.setImageResource(item.mIconId);
        title.setText(item.mTitleID);

    }

    @Override
    public void convert(BaseViewHolder helper, MultipleGuideItem item) {
        switch (item.getItemType()) {
            case 1:
                convertFullItem(helper, item);
                break;
            case 2:
                convertNoCodeItem(helper, item);
                break;
            // Item types other than 1 and 2 reach default and bind nothing.
            default:
        }
    }
}
