/*
 * Lists no-code scripts in two modes. Play mode shows a run button, the file size and the settings
 * areas; manage mode shows check boxes for picking items to delete or rename. Selection lives in
 * each QuickDevSciptInfo's check flag rather than in the adapter. getCheckedItem, getCheckedItems,
 * deleteChecked and renameChecked all scan getData() for that flag. Each check change made through
 * setAllChecked posts three EventBus events carrying +1 or -1, so receivers can keep running
 * counts.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.db.dao.QuickDevScriptDao;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.event.ActionEvents;
import app.util2.ScriptFileHelper;
import com.blankj.utilcode.util.AppUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NoCodeScriptingAdapter extends BaseQuickAdapter<QuickDevSciptInfo, BaseViewHolder> {

    /**
     * 无代码脚本管理模式
     */
    public static final int MODE_MANAGE = 0;

    /**
     * 无代码脚本运行模式
     */
    public static final int MODE_PLAY = 1;

    /**
     * 适配器模式
     */
    public int mode = MODE_PLAY;

    /**
     * Uses the single item layout; data arrives later through setNewData.
     */
    public NoCodeScriptingAdapter() {
        super(R.layout.item_nocode_scripting);
    }

    /**
     * Acts only in manage mode. Each item whose check changes posts its own set of events, so
     * receivers get one +1 or -1 per changed item rather than a single total.
     */
    public void setAllChecked(boolean isChecked) {
        // Outside manage mode the call does nothing.
        if (isManageMode()) {
            for (QuickDevSciptInfo sciptInfo : getData()) {
                // Only items whose state actually changes post events, so selecting all when 2 of
                // 5 are already checked posts 3 sets of +1.
                if (sciptInfo.isCheck() != isChecked) {
                    sciptInfo.setCheck(isChecked);
                    postCheckEvents(sciptInfo.isCheck());
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Rebinds every row so that check boxes and play controls switch visibility; rows bound in
     * play mode also lose their check flag.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public boolean isManageMode() {
        return mode == MODE_MANAGE;
    }

    @Override
    public void setNewData(@Nullable List<QuickDevSciptInfo> data) {
        super.setNewData(data);
    }

    /**
     * Returns the first checked item in list order, or null when none is checked.
     */
    public QuickDevSciptInfo getCheckedItem() {
        for (QuickDevSciptInfo sciptInfo : getData()) {
            if (sciptInfo.isCheck()) {
                return sciptInfo;
            }
        }

        return null;
    }

    /**
     * Builds a new list, so callers can change it without touching the adapter's data.
     */
    public List<QuickDevSciptInfo> getCheckedItems() {
        List<QuickDevSciptInfo> checkeditems = new ArrayList<>();
        for (QuickDevSciptInfo sciptInfo : getData()) {
            if (sciptInfo.isCheck()) {
                checkeditems.add(sciptInfo);
            }
        }

        return checkeditems;
    }

    /**
     * Deletes each checked script's database row by scriptId, then drops those items from the data
     * with a single removeAll. No notify call is made here, so the removed rows stay on screen
     * until the list is refreshed.
     */
    public void deleteChecked(Context context) {
        List<QuickDevSciptInfo> checkeditems = new ArrayList<>();
        QuickDevScriptDao quickDevScriptDao = new QuickDevScriptDao(context);
        for (QuickDevSciptInfo sciptInfo : getData()) {
            if (sciptInfo.isCheck()) {
                checkeditems.add(sciptInfo);
                quickDevScriptDao.deleteByOnlyId(sciptInfo.scriptId);
            }
        }

        getData().removeAll(checkeditems);
    }

    /**
     * Gives every checked item the same name and redraws each changed row by index; only the
     * in-memory name changes here, not the database.
     */
    public void renameChecked(String newname) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck()) {
                getData().get(i).name = newname;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * All three events carry the same sign: +1 for a newly checked item and -1 for an unchecked
     * one. RetryCountEvent tests !check, but its ternary is inverted too, so it gives the same
     * value.
     */
    public void postCheckEvents(boolean check) {
        EventBus.getDefault().post(new ActionEvents.BatchEvent(check ? 1 : -1));
        EventBus.getDefault().post(new ActionEvents.SelectionEvent(check ? 1 : -1));
        EventBus.getDefault().post(new ActionEvents.RetryCountEvent(!check ? -1 : 1));
    }

    @Override
    public void convert(BaseViewHolder helper, QuickDevSciptInfo item) {
        RelativeLayout prantlayout = helper.getView(R.id.item_scripting_prantlayout);
        ImageView newicon = helper.getView(R.id.item_scripting_icon_new);
        TextView name = helper.getView(R.id.item_scripting_script_name);
        ImageView deskicon = helper.getView(R.id.iv_item_scrpt_exchange);
        TextView time = helper.getView(R.id.item_scripting_script_time);
        ImageView icon = helper.getView(R.id.item_scripting_script_icon);
        CheckBox check = helper.getView(R.id.item_scripting_check);
        ImageView run = helper.getView(R.id.item_scripting_run);
        TextView size = helper.getView(R.id.item_scripting_script_size);
        RelativeLayout setprant = helper.getView(R.id.item_scripting_set_prant);
        ImageView next = helper.getView(R.id.item_scripting_next);


        name.setText(item.name);
        check.setChecked(item.isCheck());
        // The size is recomputed on every bind from the develop-type script folder for this
        // scriptId, then formatted with 0 passed as the second argument.
        long filesize = ScriptFileHelper.getScriptFilesSize(new File(ScriptFileHelper.getDirByType(ScriptType.DEVELOP)), item.scriptId);
        size.setText(ScriptFileHelper.formatFileSize(filesize, 0));
        // In Android's DateFormat, "kk" is the hour of the day from 1 to 24, so half past midnight
        // shows as 24:30.
        time.setText(DateFormat.format("yyyy-MM-dd kk:mm:ss", item.addTime));
        // Scripts tied to an app package show that app's icon; the rest show the default develop
        // icon.
        if (!TextUtils.isEmpty(item.packageName)) {
            Drawable appIcon = AppUtils.getAppIcon(item.packageName);
            icon.setImageDrawable(appIcon);
        } else {
            icon.setImageResource(R.mipmap.icon_develop_home);
        }
        // In manage mode the run button is disabled and shows a different image, and the size,
        // settings and arrow views are hidden.
        if (mode == MODE_MANAGE) {
            check.setVisibility(View.VISIBLE);
            run.setImageResource(R.drawable.img_mygame);
            run.setEnabled(false);
            size.setVisibility(View.GONE);
            setprant.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
        } else {
            check.setVisibility(View.GONE);
            run.setEnabled(true);
            run.setImageResource(R.drawable.icon_play);
            size.setVisibility(View.VISIBLE);
            setprant.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            // Play mode clears the check flag without posting events, so receivers' counts are not
            // adjusted on this path.
            item.setCheck(false);
        }

        // Taps on the exchange icon and the script icon reach the host through the child-click
        // listener.
        helper.addOnClickListener(R.id.iv_item_scrpt_exchange);
        helper.addOnClickListener(R.id.item_scripting_script_icon);
    }
}
