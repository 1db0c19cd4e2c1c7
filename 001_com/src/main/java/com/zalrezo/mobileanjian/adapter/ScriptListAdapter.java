/*
 * Binds scripts to rows with a name and a selection check box whose state is stored on each
 * Script. A shared flag shows or hides the check box on every row, and a single listener is told
 * whenever any box changes.
 */
package com.zalrezo.mobileanjian.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.models.Script;

/**
 * 脚本列表项适配器
 */
public class ScriptListAdapter extends BGARecyclerViewAdapter<Script> {

    /**
     * Read only when a row is bound, so a change appears on rows as they are rebound.
     */
    private boolean mVisibility;

    public boolean isVisibility() {
        return mVisibility;
    }

    public void setVisibility(boolean mVisibility) {
        this.mVisibility = mVisibility;
    }

    /**
     * Takes no arguments, so receivers read the scripts' checked flags, which are updated just
     * before the call.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public ScriptListAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }


    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, final Script script) {
        bgaViewHolderHelper.setText(R.id.textView_script_name, script.getName());
        AppCompatCheckBox checkBox = bgaViewHolderHelper.getView(R.id.checkBox_script_select);
        // The listener is replaced before setChecked so that restoring this script's state on a
        // recycled row cannot write into the previously bound script. setChecked fires the
        // listener only when the box's state actually changes.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                script.setChecked(isChecked);
                mOnCheckedChangeListener.onCheckedChanged();

            }
        });
        checkBox.setChecked(script.isChecked());
        if (mVisibility) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }


}
