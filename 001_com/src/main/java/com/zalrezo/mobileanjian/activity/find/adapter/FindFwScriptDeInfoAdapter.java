/*
 * Shows a list of FWScriptListBean entries in a RecyclerView, one inflated item per script. Each
 * bind writes only the script name and toggles a spacer view, so every item except the last is
 * followed by a gap. The list passed in is kept as given and read on every bind and count.
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.model.bean.FWScriptListBean;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;

import java.util.List;

public class FindFwScriptDeInfoAdapter extends RecyclerView.Adapter<FindFwScriptDeInfoAdapter.ViewHolderScriptInfo> {
    private List<FWScriptListBean> fwScriptList;
    private Context mContext;

    public FindFwScriptDeInfoAdapter(List<FWScriptListBean> fwScriptList, Context context) {
        this.fwScriptList = fwScriptList;
        this.mContext = context;
    }

    @Override
    public ViewHolderScriptInfo onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item layout's own layout
        // parameters, while the RecyclerView attaches the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_find_tool_box_script_info, viewGroup, false);
        return new ViewHolderScriptInfo(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolderScriptInfo viewHolderScriptInfo, int position) {


        FWScriptListBean fwScriptBean = fwScriptList.get(position);
        viewHolderScriptInfo.mScriptName.setText(fwScriptBean.ScriptName);

        // The spacer separates consecutive items, and the last one hides it with GONE so nothing
        // trails the list. With three scripts, positions 0 and 1 show it and position 2 does not.
        // Both branches set it, since a recycled holder keeps its previous visibility.
        if (position != getItemCount() - 1) {
            viewHolderScriptInfo.mSpace.setVisibility(View.VISIBLE);
        } else {
            viewHolderScriptInfo.mSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return fwScriptList.size();
    }

    /**
     * Looks up the item layout's child views once when the holder is created, so binding does no
     * further lookups.
     */
    class ViewHolderScriptInfo extends RecyclerView.ViewHolder {
        private TextView mScriptRun;
        private TextView mScriptAuthor;
        private TextView mScriptDes;
        private TextView mSciptReleaseTime;
        private TextView mScriptName;
        private RoundImageView mRoundImg;
        private View mSpace;

        public ViewHolderScriptInfo(View itemView) {
            super(itemView);
            mScriptRun = ((TextView) itemView.findViewById(R.id.iftbai_run_tv));
            mScriptAuthor = (TextView) itemView.findViewById(R.id.iftbai_script_author);
            mScriptDes = (TextView) itemView.findViewById(R.id.iftbai_script_desc);
            mSciptReleaseTime = (TextView) itemView.findViewById(R.id.iftbai_release_time);
            mScriptName = (TextView) itemView.findViewById(R.id.iftbai_script_name);
            mRoundImg = (RoundImageView) itemView.findViewById(R.id.iftbai_img_url);
            mSpace = itemView.findViewById(R.id.space_view);
        }
    }

}
