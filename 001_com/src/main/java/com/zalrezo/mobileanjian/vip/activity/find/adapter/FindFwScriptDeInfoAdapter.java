/*
 * Shows a list of scripts. Binding writes only each script's name into its row and shows a spacer
 * below every row but the last. The holder also looks up an image, run label, author, release time
 * and description view that binding leaves untouched. It exposes the name and spacer views through
 * static getters.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FWScriptListBean;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;

import java.util.List;

public class FindFwScriptDeInfoAdapter extends RecyclerView.Adapter<FindFwScriptDeInfoAdapter.ScriptViewHolder> {

    private List<FWScriptListBean> scripts;
    private Context context;

    public FindFwScriptDeInfoAdapter(List<FWScriptListBean> scripts, Context context) {
        this.scripts = scripts;
        this.context = context;
    }

    @Override
    public FindFwScriptDeInfoAdapter.ScriptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_tool_box_script_info, parent, false);
        return new ScriptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FindFwScriptDeInfoAdapter.ScriptViewHolder holder, int position) {

        FWScriptListBean bean = scripts.get(position);
        ScriptViewHolder.getNameView(holder).setText(bean.ScriptName);

        // With 3 scripts, positions 0 and 1 show the spacer and position 2 hides it. Both branches
        // set visibility because recycled holders carry the previous state.
        if (position != getItemCount() - 1) {
            ScriptViewHolder.getSpaceView(holder).setVisibility(View.VISIBLE);
        } else {
            ScriptViewHolder.getSpaceView(holder).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor; there is no setter, so showing a
        // new list takes a new adapter.
        return scripts.size();
    }


    public class ScriptViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView imageView;
        private TextView runView;
        private TextView nameView;
        private TextView authorView;
        private TextView releaseTimeView;
        private TextView descView;
        private View spaceView;

        public ScriptViewHolder(View itemView) {
            super(itemView);

            runView = (TextView) itemView.findViewById(R.id.iftbai_run_tv);
            authorView = (TextView) itemView.findViewById(R.id.iftbai_script_author);
            descView = (TextView) itemView.findViewById(R.id.iftbai_script_desc);
            releaseTimeView = (TextView) itemView.findViewById(R.id.iftbai_release_time);
            nameView = (TextView) itemView.findViewById(R.id.iftbai_script_name);
            imageView = (RoundImageView) itemView.findViewById(R.id.iftbai_img_url);
            spaceView = itemView.findViewById(R.id.space_view);
        }

        /**
         * Static accessors take the holder as an argument and give the outer adapter the private
         * name and spacer views.
         */
        public static TextView getNameView(ScriptViewHolder holder) {
            return holder.nameView;
        }

        public static View getSpaceView(ScriptViewHolder holder) {
            return holder.spaceView;
        }
    }
}
