/*
 * Shows the scripts recorded under CommonConstants.PATH_RECORDED, one for each parsed .prop file,
 * and lets the user tick and delete them. When opened with the isRecord extra, it first asks for a
 * name and saves the buffered recording as a new script. Saving and deleting run on worker threads
 * and report back through handler. Within this class, handler is the only code that changes
 * listMQScripts after loading, and it also broadcasts refresh_script_list. listMQScripts is the
 * same list the adapter displays, and the adapter's isCheckedMap holds one tick state per script
 * id; the code here expects both to hold the same ids.
 */
package com.zalrezo.recordscripts.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.Script;
import com.zalrezo.mobileanjian.util.JsonUtils;
import com.zalrezo.mobileanjian.util.ToastUtils;
import com.zalrezo.recordscripts.adpter.RecordedListViewAdapter;
import com.zalrezo.recordscripts.constant.CommonConstants;
import com.zalrezo.recordscripts.constant.ScriptStateConstants;
import com.zalrezo.mobileanjian.activity.BaseActivity;
import com.zalrezo.mobileanjian.dialog.EditDialog;
import com.zalrezo.recordscripts.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyRecordsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * When this extra is true, onCreate opens the name dialog for saving a fresh recording.
     */
    public static final String INTENT_EXTRAKEY_ISRECORD = "isRecord";
    // 保存脚本
    public static final int MESSAGE_WHAT_SAVE_SCRIPT = 101;
    // 编译完成
    public static final int MESSAGE_WHAT_COMPILE_COMPILED = 102;
    /**
     * Nothing in this class sends these two; handler is handed to RecordedListViewAdapter, and
     * receiving them only syncs the check-all box.
     */
    public static final int MESSAGE_WHAT_CANCEL_CHECK_ALL = 103;
    public static final int MESSAGE_WHAT_CHECK_ALL = 104;
    public static final int MESSAGE_WHAT_DELETE = 100;
    /**
     * Passed by reference to the adapter, so changing it and calling notifyDataSetChanged
     * refreshes the rows.
     */
    private List<Script> listMQScripts = new ArrayList<Script>();
    private CheckBox chbCheckAll;
    private View viewDivider;
    private Button btnDelete;
    private ListView lvMyRecorded;
    private RecordedListViewAdapter recordedListViewAdapter;
    private EditDialog editDialog;
    /**
     * Built while the activity is constructed on the main thread, so worker threads can post list
     * and dialog updates through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT_DELETE:
                    @SuppressWarnings("unchecked")
                    List<Script> listDeleteMQ = (List<Script>) msg.obj;
                    // Tick states are dropped by id before the scripts themselves, so the map does
                    // not keep entries for deleted scripts.
                    for (Script mScript : listDeleteMQ) {
                        recordedListViewAdapter.isCheckedMap.remove(mScript.getId());
                    }
                    // The scripts in listDeleteMQ were taken from this same list by delete(), so
                    // removeAll matches them.
                    listMQScripts.removeAll(listDeleteMQ);
                    recordedListViewAdapter.notifyDataSetChanged();
                    chbCheckAll.setChecked(false);
                    progressDialog.dismiss();
                    LocalBroadcastManager.getInstance(MyRecordsActivity.this).sendBroadcast(new Intent("refresh_script_list"));
                    break;
                case MESSAGE_WHAT_SAVE_SCRIPT:
                    editDialog.dismiss();
                    progressDialog.dismiss();
                    // appContext.mScript was set by the save thread before it sent this message.
                    listMQScripts.add(appContext.mScript);
                    // A script with no map entry would make delete() and isChecked() unbox null,
                    // so the new one starts unticked.
                    recordedListViewAdapter.isCheckedMap.put(appContext.mScript.getId(), false); // 将新脚本检查状态初始化
                    recordedListViewAdapter.notifyDataSetChanged();
                    lvMyRecorded.setSelection(listMQScripts.size() - 1); // 滚动到ListView底部
                    LocalBroadcastManager.getInstance(MyRecordsActivity.this).sendBroadcast(new Intent("refresh_script_list"));
                    break;
                case MESSAGE_WHAT_COMPILE_COMPILED:
                    progressDialog.dismiss();
                    // An empty message means compilation succeeded. Any other text is an error
                    // shown in a toast.
                    if (TextUtils.isEmpty(msg.obj.toString())) {
                        appContext.isRecordLoad = true;
                        ToastUtils.showToastShort(MyRecordsActivity.this, R.string.Toast_Run);
                        boolean isRepeat = mDefaultSharedPreferences.getBoolean(appContext.mScript.getId(), false); // 判断按下为循环还是单次(false:单次 true:循环)
                        // For example, a stored true for this id gives repeatCount 0; false or no
                        // entry gives 1.
                        if (isRepeat){
                            appContext.repeatCount = 0;
                        }else{
                            appContext.repeatCount = 1;
                        }
                        appContext.jumpToHome(MyRecordsActivity.this);
                    } else {
                        ToastUtils.showToastShort(MyRecordsActivity.this, msg.obj.toString());
                    }
                    break;
                case MESSAGE_WHAT_CANCEL_CHECK_ALL:
                    chbCheckAll.setChecked(false);
                    break;
                case MESSAGE_WHAT_CHECK_ALL:
                    chbCheckAll.setChecked(true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_activity_myrecordscripts);
        getActionBar().setTitle(R.string.myrecords_tv_myrecords);
        // The name dialog opens before initView, but the list is still built underneath it.
        if (getIntent().getBooleanExtra(INTENT_EXTRAKEY_ISRECORD, false)) {
            showSaveDialog();
        }
        initView();
    }

    private void showSaveDialog() {

        editDialog = new EditDialog(this, R.style.Theme_Dialog);

        editDialog.setCanceledOnTouchOutside(false);
        editDialog.setOnLeftButtonClickListener(new OnDialogOKClickListener());
        editDialog.setOnRightButtonClickListener(new OnDialogCancleClickListener());
        // Clearing these two flags lets the dialog's text field take focus and input-method input.
        // The soft-input mode then shows the keyboard when the dialog appears.
        editDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        editDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        editDialog.show();
        // The title is set only after show().
        editDialog.setTitle(R.string.dialog_title_savescript);
    }

    private void initView() {
        chbCheckAll = (CheckBox) findViewById(R.id.chb_myrecorded_checkall);
        chbCheckAll.setOnClickListener(this);
        viewDivider = findViewById(R.id.view_myrecorded_divider);
        btnDelete = (Button) findViewById(R.id.btn_myrecorded_delete);
        btnDelete.setOnClickListener(this);
        initListView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.myrecords, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_myrecords_manager:
                // The check-all box's visibility serves as the manage-mode state. Each tap toggles
                // the box, divider and delete button together.
                if (chbCheckAll.getVisibility() == View.VISIBLE) {
                    chbCheckAll.setVisibility(View.GONE);
                    viewDivider.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                } else {
                    chbCheckAll.setVisibility(View.VISIBLE);
                    viewDivider.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.VISIBLE);
                }
                // Entering or leaving manage mode resets every script's tick to false and clears
                // check-all.
                recordedListViewAdapter.setEdit(!recordedListViewAdapter.isEdit());
                chbCheckAll.setChecked(false);
                for (Script mScript : listMQScripts) {
                    recordedListViewAdapter.isCheckedMap.put(mScript.getId(), false);
                }
                recordedListViewAdapter.notifyDataSetChanged();
                // With no scripts, check-all is made unclickable.
                if (listMQScripts.size() > 0) {
                    chbCheckAll.setClickable(true);
                } else {
                    chbCheckAll.setClickable(false);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化已录制列表
     */
    private void initListView() {
        lvMyRecorded = (ListView) findViewById(R.id.listview_myrecorded);
        initScriptListViewData();
        recordedListViewAdapter = new RecordedListViewAdapter(this, listMQScripts, handler);
        lvMyRecorded.setAdapter(recordedListViewAdapter);
    }

    /**
     * 初始化中已录制信息
     */
    private void initScriptListViewData() {
        // Clearing first means a reload never duplicates entries.
        if (listMQScripts.size() != 0) {
            listMQScripts.clear();
        }
        // Only files matched by the ".prop" selector are read; each one becomes one Script.
        FileUtil.ScriptFileSelector scriptFileSelector = new FileUtil.ScriptFileSelector(".prop");
        File[] listFiles = new File(CommonConstants.PATH_RECORDED).listFiles(scriptFileSelector);
        // 目录不存在时 listFiles 返回 null
        if (listFiles == null) {
            return;
        }
        for (File file : listFiles) {
            Script script = null;
            // A file that fails to parse is logged and skipped, as is a null result, so one bad
            // file does not stop the rest from loading.
            try {
                script = JsonUtils.parsePropJson(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (script != null) {
                listMQScripts.add(script);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chb_myrecorded_checkall: // 点击全选框
                // By the time onClick runs, the box has already toggled, so isChecked() gives the
                // new state to copy onto every row.
                for (Script mScript : listMQScripts) {
                    recordedListViewAdapter.isCheckedMap.put(mScript.getId(), chbCheckAll.isChecked()); // 将每项对应的检查状态设为chbCheckAll的检查状态
                }
                recordedListViewAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_myrecorded_delete: // 删除选择的条目
                // 判断是否有脚本在运行，有则给出提示
                if (ScriptStateConstants.SCRIPTSTATE == 2) {
                    ToastUtils.showToastShort(MyRecordsActivity.this, R.string.Toast_ScriptRunning);
                    break;
                }
                if (isChecked()) {
                    showDeleteDialog();
                } else {
                    ToastUtils.showToastShort(MyRecordsActivity.this, R.string.Toast_No_Check);
                }
                break;
        }
    }

    /**
     * 功能：弹出删除脚本提示框
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyRecordsActivity.this);
        builder.setTitle(R.string.Dialog_Delete_Title);
        builder.setMessage(R.string.Dialog_Delete_Message);
        // 设置取消按钮,并设置监听
        builder.setPositiveButton(R.string.Dialog_Delete_Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        // 设置确定按钮，并添加监听
        builder.setNegativeButton(R.string.Dialog_Delete_OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The progress dialog stays open until the handler's delete case dismisses it.
                showProgressDialog(MyRecordsActivity.this,
                        R.string.ProgressDialog_Delete_Title,
                        R.string.ProgressDialog_Delete_Message);
                // File deletion runs off the main thread. The list itself is updated later, when
                // the handler receives MESSAGE_WHAT_DELETE.
                new Thread(new Runnable() {
                    public void run() {
                        delete();
                    }
                }).start();
            }
        });
        AlertDialog deleteDalog = builder.create();
        deleteDalog.show();
    }

    /**
     * Removes all seven files of each checked script. List and map entries are removed on the main
     * thread after the loop, so index i stays valid while iterating.
     */
    private void delete() {
        List<Script> listDeleteMQ = new ArrayList<Script>();
        for (int i = 0; i < listMQScripts.size(); i++) {
            // Every listed script needs an entry in isCheckedMap, because this Boolean is unboxed
            // in the next condition.
            Boolean isDelete = recordedListViewAdapter.isCheckedMap.get(listMQScripts.get(i).getId());
            if (isDelete) {
                Script mScript = listMQScripts.get(i);
                File mqFile = mScript.getMQFile();
                File propFile = mScript.getPropertyFile();
                File atcFile = mScript.getATCFile();
                File uiFile = mScript.getUIFile();
                // The LC file path comes from FileUtil and the script id rather than from a getter
                // on the script.
                File lcFile = new File(FileUtil.getLCFilePath(mScript.getId()));
                File configFile = mScript.getUIConfigFile();
                File rtdFile = mScript.getRTDFile();
                // Files that do not exist are skipped, and the boolean results of delete() are not
                // checked. The script is queued for removal either way.
                if (mqFile.exists())
                    mqFile.delete();
                if (propFile.exists())
                    propFile.delete();
                if (atcFile.exists())
                    atcFile.delete();
                if (uiFile.exists())
                    uiFile.delete();
                if (lcFile.exists())
                    lcFile.delete();
                if (configFile.exists()) {
                    configFile.delete();
                }
                if (rtdFile.exists()) {
                    rtdFile.delete();
                }
                listDeleteMQ.add(mScript);
            }
        }
        // The handler removes the collected scripts from the list and the map on the main thread.
        handler.obtainMessage(MESSAGE_WHAT_DELETE, listDeleteMQ).sendToTarget();
    }

    /**
     * 判断是否有选中条目
     */
    private boolean isChecked() {
        boolean isChecked = false;
        // The loop runs up to the map's size but reads ids from listMQScripts by index, so the map
        // must not have more entries than the list. It stops at the first ticked script: for a
        // list [a, b] with only b ticked, it returns true at i = 1.
        for (int i = 0; i < recordedListViewAdapter.isCheckedMap.size(); i++) {
            if (recordedListViewAdapter.isCheckedMap.get(listMQScripts.get(i).getId())) {
                isChecked = true;
                break;
            } else {
                isChecked = false;
            }
        }
        return isChecked;
    }

    private class OnDialogOKClickListener implements EditDialog.OnLeftButtonClickListener {

        @Override
        public void onClick(View view) {
            // Kept final so the worker thread below can read the name typed at click time.
            final String inputContent = editDialog.getInputContent();

            // With an empty name, the dialog stays open and only a toast is shown.
            if (TextUtils.isEmpty(inputContent)) {
                Toast.makeText(MyRecordsActivity.this, R.string.Toast_save_nameempty, Toast.LENGTH_LONG).show();
            } else {
                showProgressDialog(MyRecordsActivity.this,
                        R.string.ProgressDialog_Save_Title,
                        R.string.ProgressDialog_Save_Content);
                // The save message is sent only when generation succeeds. On failure the progress
                // dialog is closed and the error is shown.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String scriptName = inputContent;
                            // Assigned before the script files are created; the handler's save
                            // case later reads this same field.
                            appContext.mScript = FileUtil.generatePropMQ(scriptName);
                            // 生成
                            JsonUtils.createScriptFiles(appContext.mScript, appContext.mqBuffer.toString());
                        } catch (final Exception e) {
                            e.printStackTrace();
                            // The failure is handled on the main thread through handler.post. The
                            // return that follows keeps MESSAGE_WHAT_SAVE_SCRIPT from being sent.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    ToastUtils.showToastShort(MyRecordsActivity.this, e.toString());
                                }
                            });
                            return;
                        }
                        handler.sendEmptyMessage(MESSAGE_WHAT_SAVE_SCRIPT);
                    }
                }).start();
            }
        }
    }

    /**
     * Cancelling the name dialog discards the save and also finishes this activity.
     */
    private class OnDialogCancleClickListener implements EditDialog.OnRightButtonClickListener {

        @Override
        public void onClick(View view) {
            editDialog.dismiss();
            MyRecordsActivity.this.finish();
        }
    }
}
