/*
 * Shows the auto-run scripts held by the AutorunScriptManager singleton in a RecyclerView. The
 * user can enable, disable or delete entries, and a label names the script that will run next. The
 * add button opens the user screen only in root mode and prepares the manager's shared state
 * first; onDestroy puts the manager back to type 0. HoldEvent posts from EventBus refresh the list
 * through the handler and update the label. Each resume checks the overlay permission and shows or
 * dismisses an AppOpsDialog.
 */
package com.zalrezo.mobileanjian.vip.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.SimpleBaseActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AutoScript;
import com.zalrezo.mobileanjian.vip.adapter.AutoRunScriptAdapter;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.kaopu.download.util.Log;

import app.event.ActionEvents;
import app.floatview.dialog.AppOpsDialog;
import app.util2.ActivityNavigator;
import app.util2.AlertWindowUtil;
import app.util2.PrefsUtil;
import app.util2.ToastUtils2;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AutoRunScriptActivity extends SimpleBaseActivity {
    public RecyclerView autoRunList;
    public ImageView addButton;
    public ImageView backButton;
    public TextView nextRunName;
    public AutoRunScriptAdapter adapter;
    public AppOpsDialog dialog;

    /**
     * Any message triggers a full reload. The manager's list is copied into a new ArrayList before
     * it is given to the adapter. The log line records that a refresh broadcast arrived.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("闹钟","收到 广播 刷新数据");
            List<AutoScript> list = new ArrayList<>();
            list.addAll(AutorunScriptManager.getInstance().getAllAutoData());
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    };
    private void initRecyclerView() {
        autoRunList.setLayoutManager(new LinearLayoutManager(this));
        // Adapter callbacks write changes straight back through the manager.
        adapter = new AutoRunScriptAdapter(new AutoRunScriptAdapter.ScriptActionListener() {
            @Override
            public void setRunEnabled(AutoScript data, boolean runorno) {
                if(runorno){
                    // The enabled state is stored as the string "1" or "0".
                    data.setIsrun("1");
                }else {
                    data.setIsrun("0");
                }
                AutorunScriptManager.getInstance().updata(data);
            }

            @Override
            public void delete(AutoScript data) {
                // After deleting, the whole list is reloaded from the manager and the next-run
                // label is recomputed.
                AutorunScriptManager.getInstance().delete(data);
                adapter.setData(AutorunScriptManager.getInstance().getAllAutoData());
                adapter.notifyDataSetChanged();
                updateNextRunName();
            }
        });
        adapter.setData(AutorunScriptManager.getInstance().getAllAutoData());
        autoRunList.setAdapter(adapter);
    }
    @Override
    public void initBeforeContent() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.auto_run_script_layout;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        addButton = findViewById(R.id.add_btn);
        backButton = findViewById(R.id.back);
        nextRunName = findViewById(R.id.next_run_name);
        autoRunList = findViewById(R.id.auto_run_list);
        updateNextRunName();
    }

    @Override
    public void bindListeners() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the run environment from the "share_file_name" prefs under
                // "script_run_environment", defaulting to the no-root label. If it is no-root, a
                // toast says auto-start works only in root mode and nothing else happens.
                if (PrefsUtil.getString(AutoRunScriptActivity.this, "share_file_name", "script_run_environment", AutoRunScriptActivity.this.getString(R.string.user_center_script_run_no_root)).equals(getString(R.string.user_center_script_run_no_root))){
                    ToastUtils2.show(AutoRunScriptActivity.this,"自启动只使用root模式，请切换模式再试");
                    return;
                }
                ActivityNavigator.startUserActivity(AutoRunScriptActivity.this);
                // Puts the shared manager into type 1 with hour and minute "-1" and an empty
                // repetition; onDestroy resets the type to 0.
                AutorunScriptManager.getInstance().setType(1);
                AutorunScriptManager.getInstance().setCurrentHour("-1");
                AutorunScriptManager.getInstance().setCurrentMinut("-1");
                AutorunScriptManager.getInstance().setRepetition("");
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoRunScriptActivity.this.finish();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        AutorunScriptManager.getInstance().setType(0);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for HoldEvent posts, because of the method name EventBus looks for.
     */
    public void onEventMainThread(ActionEvents.HoldEvent event) {
        // With an adapter, the refresh goes through the handler; without one, initRecyclerView
        // builds it with current data. The label is updated in both cases.
        if (adapter != null) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        } else {
            initRecyclerView();
        }
        updateNextRunName();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Adapter state is saved and restored only when the adapter exists, so there is nothing to
        // restore before initRecyclerView.
        if (adapter != null)
            adapter.restoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断是否开启 顶层窗口 权限
        if (!AlertWindowUtil.canShowAlertWindow(this)) {
            ToastUtils2.show(this, "没有开启浮窗权限，请开启!");
            dialog = new AppOpsDialog(AutoRunScriptActivity.this, R.style.Dialog);
            dialog.show();
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter != null)
            adapter.saveState(outState);
    }

    public void updateNextRunName(){
        // Checks in order: no scripts at all, none enabled, no waiting entries (then the first
        // enabled script is named), else the first waiting one. With three scripts, two enabled
        // and none waiting, the first enabled name is shown.
        if(AutorunScriptManager.getInstance().getAllAutoData().size()==0){
            nextRunName.setText("目前无自启动脚本，请去添加");
        }else if(AutorunScriptManager.getInstance().getOpenAutoData().size()==0){
            nextRunName.setText("未打开自动动脚本，请打开");
        }else if(AutorunScriptManager.getInstance().getWiteAutoData().size()==0){
            nextRunName.setText("下一个将运行\""+
                    AutorunScriptManager.getInstance().getOpenAutoData().get(0).getName()+"\"");
        }else{
            nextRunName.setText("下一个将运行\""+
                    AutorunScriptManager.getInstance().getWiteAutoData().get(0).getName()+"\"");
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity.
     */
    public static void start(Context context){
        Intent starter = new Intent(context, AutoRunScriptActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
