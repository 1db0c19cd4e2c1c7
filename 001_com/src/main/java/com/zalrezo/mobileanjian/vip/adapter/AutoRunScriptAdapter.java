/*
 * Shows scheduled scripts as swipeable rows, each with a title, a daily run time, a weekday text
 * and a run switch. Delete taps and switch changes go to a ScriptActionListener supplied by the
 * caller. setData must be called before the list is laid out, because getItemCount reads the list
 * directly. A ViewBinderHelper keeps which rows are swiped open, keyed by position. saveState and
 * restoreState move that state through a Bundle, so open rows can be kept when the host is
 * recreated.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AutoScript;
import com.zalrezo.mobileanjian.vip.view.BCustomerLinearLayout;
import com.kaopu.download.util.Log;
import com.kyleduo.switchbutton.SwitchButton;

import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.util.List;

public class AutoRunScriptAdapter extends RecyclerView.Adapter<AutoRunScriptAdapter.ScriptViewHolder> {

    /**
     * Receives the delete and run-toggle actions; it is set once in the constructor and used
     * without a null check.
     */
    public ScriptActionListener listener;
    public List<AutoScript> scripts;
    /**
     * Position of the row whose switch was last toggled by the user; it stays -1 until the first
     * toggle.
     */
    public int selectedPosition = -1;
    /**
     * Holds the open or closed state of each row's swipe menu; rows are bound under the key "" +
     * position, so the fourth row uses "3".
     */
    public final ViewBinderHelper itemMenu = new ViewBinderHelper();

    public AutoRunScriptAdapter(ScriptActionListener listener) {
        this.listener = listener;
    }

    public interface ScriptActionListener {
        void delete(AutoScript script);
        void setRunEnabled(AutoScript script, boolean runEnabled);
    }

    /**
     * Stores the list by reference and does not notify the RecyclerView, so callers must notify
     * after swapping data.
     */
    public void setData(List<AutoScript> scripts) {
        this.scripts = scripts;
    }

    @Override
    public int getItemCount() {
        return scripts.size();
    }

    /**
     * Reads back the swipe states that saveState wrote into a Bundle.
     */
    public void restoreState(Bundle outState) {
        itemMenu.restoreStates(outState);
    }

    @NonNull
    @Override
    public ScriptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_run_script, parent, false);
        ScriptViewHolder holder = new ScriptViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ScriptViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final int n = position;
        final AutoScript script = scripts.get(position);
        // The swipe state is keyed by row index, so it follows the position rather than the
        // script.
        itemMenu.bind(holder.swipeLayout, "" + n);
        // The old listener is cleared before setChecked, so restoring a recycled row's state does
        // not fire setRunEnabled for another script. A zero animation duration shows the state at
        // once instead of animating on every rebind.
        holder.enableSwitch.setOnCheckedChangeListener(null);
        holder.enableSwitch.setAnimationDuration(0);
        // The switch is on only when getIsrun() equals "1"; any other value, such as "0", shows it
        // off.
        holder.enableSwitch.setChecked(script.getIsrun().equals("1"));
        // Hour and minute are joined with a colon and no padding, so values 8 and 5 show as 8:5.
        holder.scriptTime.setText(script.getRunTimeHour() + ":" + script.getRunTimeMiuet());//设置每日运行时间
        holder.titleView.setText(script.getName());
        // A null or empty weekday text is shown with the fixed label for a script that runs only
        // once.
        if (TextUtils.isEmpty(script.getWookDay())) {
            holder.timeView.setText("仅运行一次");
        } else {
            holder.timeView.setText(script.getWookDay());
        }
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this row's swipe menu before handing the script to the listener; the
                // adapter itself does not remove the script from its list.
                itemMenu.closeLayout("" + n);
                listener.delete(script);
            }
        });
        holder.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Records the toggled row before calling the listener, so the listener can read
                // selectedPosition during the callback.
                selectedPosition=n;
                listener.setRunEnabled(script, b);
            }
        });
    }

    /**
     * Holds the row's views, looked up once when the row layout is inflated.
     */
    public class ScriptViewHolder extends RecyclerView.ViewHolder {

        public SwitchButton enableSwitch;
        public SwipeRevealLayout swipeLayout;
        public TextView titleView;
        public TextView timeView;
        public TextView scriptTime;
        public ImageView deleteImage;
        public BCustomerLinearLayout contentLayout;

        public ScriptViewHolder(View itemView) {
            super(itemView);
            Log.e("viewHHodel","新的 new出来的");
            scriptTime = (TextView) itemView.findViewById(R.id.script_time);
            swipeLayout = (SwipeRevealLayout) itemView.findViewById(R.id.swipe_layout);
            titleView = (TextView) itemView.findViewById(R.id.title);
            enableSwitch = (SwitchButton) itemView.findViewById(R.id.is_open_auto);
            deleteImage = (ImageView) itemView.findViewById(R.id.delete_img);
            timeView = (TextView) itemView.findViewById(R.id.time);

        }

    }

    /**
     * Writes each row's swipe state into outState so that restoreState can bring it back.
     */
    public void saveState(Bundle outState) {
        itemMenu.saveStates(outState);
    }
}
