/*
 * Shared list logic for a user-script page that lists MyAppScript entries and switches into a
 * multi-select edit mode on long press. Subclasses and event handlers fill and change the
 * myAppScripts list, which is shown through mAdapter. isLongItem marks edit mode, during which
 * plain taps are ignored. Toolbar actions arrive through actionbarOpera; rename and delete open
 * dialogs whose answer comes back through rightBtnOpera, which starts a background task on
 * ThreadPoolManager. Each task reports to mHandler, which forwards the Message to EventBus as a
 * ScriptEvents.ErrorMessageEvent for main-thread subscribers to handle.
 */
package com.zalrezo.mobileanjian.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.adapter.BasicMyAppScriptAdapter;
import com.zalrezo.mobileanjian.vip.event.AppScriptEvent;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.inf.ActionBarOpera;
import com.zalrezo.mobileanjian.inf.RightBtnOpera;
import com.zalrezo.mobileanjian.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.thread.RenameOneMyAppScript;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRMDLayout;
import com.zalrezo.mobileanjian.vip.view.DialogFactory;
import com.zalrezo.mobileanjian.vip.view.dialog.RenameFloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;

import app.event.ScriptEvents;
import app.loader.task.ScriptRefreshTask;
import app.util2.ScriptFileHelper;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户脚本的点击/录制公共基类
 */
public abstract class AppScriptListCRBasicFragment extends BasicFragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        RightBtnOpera, ActionBarOpera {
    protected ActionBarBottomRMDLayout mgdfInclude;
    /**
     * True between a long press and cancleClickEvent; while it is set, onItemClick does nothing
     * and further long presses are consumed without effect.
     */
    protected boolean isLongItem;
    protected BasicMyAppScriptAdapter mAdapter;
    /**
     * The one list that handlers here and in subclasses edit in place; each change is followed by
     * notifyDataSetChanged on the adapter built with it.
     */
    protected List<MyAppScript> myAppScripts = new ArrayList<MyAppScript>();
    /**
     * Index of the last tap made outside edit mode; the delete and rename handlers in the subclass
     * act on the entry at this index.
     */
    protected int clickPosition;
    protected Handler mHandler;
    protected ScriptType mType;
    /** 脚本改名对话框 **/
    protected RenameFloatEditFragment renameDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initDataAfterView() {
        // The no-argument Handler binds to the calling thread's Looper, and this hook runs from
        // onViewCreated on the main thread, so task results are handled there. Both objects must
        // exist before subclasses attach the adapter or start tasks.
        mHandler = new MyHandler(this);
        mAdapter = new BasicMyAppScriptAdapter(getActivity(), myAppScripts);
    }

    /**
     * 设置编辑类型，是点击编辑还是录制编辑
     * 
     * @param type
     */
    public void setType(ScriptType type) {
        mType = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        if (!isLongItem) {
            clickPosition = position;
            // Both login checks must pass; otherwise the tap opens the login screen instead of the
            // subclass action.
            if (SyteRexManager.getInstance().isLogin()
                    && UserInfoManager.getInstance().isLogin()) {
                onItemClickEvent(position);
            } else {
                IntentUtil.toLoginActivity(getActivity());
            }
        }

    }

    /**
     * ItemClick会判断是否登陆
     * 
     * @param position
     */
    protected abstract void onItemClickEvent(int position);

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Only the first long press enters edit mode. The stored preference flag records edit mode
        // outside this object, and cancleClickEvent sets it back to false.
        if (!isLongItem) {
            SharepreferenceUtil.putSharePreBoolean(getActivity(),
                    "share_file_name", "key_myappscriptfragment_edit", true);

            isLongItem = true;
            // 重要--展示checkbox
            mAdapter.setIsShowCheckBox(true);
            // 显示ActionBar顶部
            fragmentOpera.iToolBarOpera(ActionBarType.MYAPP_SCRIPT_EDIT,
                    getResources().getString(R.string.select), this,
                    myAppScripts.size());
            // 显示ActionBar底部
            mgdfInclude.setVisibility(View.VISIBLE);
            mgdfInclude.setSelectScriptAllCount(myAppScripts.size());

            // 展示addview中几个checkbox
            EventBus.getDefault().post(
                    new Event.MyAppScriptShowCheckboxEvent(true));
            EventBus.getDefault()
                    .post(new Event.MyAppScriptLongClickEvent(myAppScripts
                            .get(position)));
        }
        // Always returns true, so the long press is consumed and the list does not also deliver a
        // click.
        return true;
    }

    /**
     * Undoes the long-press setup step by step and ends with showAddScriptIv, so the subclass can
     * restore what it hid when edit mode began.
     */
    protected void cancleClickEvent() {
        SharepreferenceUtil.putSharePreBoolean(getActivity(),
                "share_file_name", "key_myappscriptfragment_edit", false);

        isLongItem = false;
        // 重要--底部按钮恢复
        mgdfInclude.resetState();

        // 重要--checkbox取消
        mAdapter.setIsShowCheckBox(false);
        // Reinstalls the page's normal toolbar in place of the edit toolbar.
        initActionbar();
        // 开始隐藏所有的选择框
        EventBus.getDefault().post(new Event.MyAppScriptShowCheckboxEvent(false));
        // 把所有应用的选择取消了
        ScriptFileHelper
                .uncheckScriptsFrom(myAppScripts, 0);
        // 隐藏ActionBar底部
        mgdfInclude.setVisibility(View.GONE);
        // 还原右下角添加按钮
        showAddScriptIv();
    }

    protected abstract void showAddScriptIv();

    @Override
    public void actionbarOpera(ActionBarOperaEnum type) {
        switch (type) {
        case CANCLE:
            cancleClickEvent();
            break;
        // Select-all posts the full list size: with 5 scripts, the count, select-all and
        // delete-button events each carry 5. NO_ALL_CHECK below posts the same values negated
        // (-5).
        case ALL_CHECK:
            // 设置所有的选择
            ProjectHelpUtil.setAllMyAppScriptsChecked(myAppScripts, true,
                    0);
            EventBus.getDefault().post(
                    new Event.MyAppScriptAllCheckboxEvent(true));
            // 设置选中个数
            EventBus.getDefault().post(
                    new Event.MyAppScriptSelectNumberEvent(myAppScripts.size()));
            // 更改全选按钮图片数据
            EventBus.getDefault().post(
                    new Event.MyAppScriptSelectAllOrNoAllEvent(myAppScripts
                            .size()));
            // 更改删除按钮个数
            EventBus.getDefault().post(
                    new Event.ActionBarBottomRMDLayoutEvent(myAppScripts
                            .size()));
            break;
        case NO_ALL_CHECK:
            // 取消所有的选择
            ProjectHelpUtil.setAllMyAppScriptsChecked(myAppScripts, false,
                    0);
            EventBus.getDefault().post(
                    new Event.MyAppScriptAllCheckboxEvent(false));
            // 改变选中个数
            EventBus.getDefault().post(
                    new Event.MyAppScriptSelectNumberEvent(-myAppScripts
                            .size()));
            // 更改全选按钮图片数据
            EventBus.getDefault().post(
                    new Event.MyAppScriptSelectAllOrNoAllEvent(
                            -myAppScripts.size()));
            // 更改删除按钮个数
            EventBus.getDefault().post(
                    new Event.ActionBarBottomRMDLayoutEvent(
                            -myAppScripts.size()));
            break;
        case RENAME:
            // The checked script's current name fills the dialog, and this fragment is passed as
            // the callback, so the entered name comes back through rightBtnOpera.
            if (ProjectHelpUtil.isShowEditDialogToMyAppScriptss(myAppScripts)) {
                MyAppScript scriptIsChecked = ProjectHelpUtil
                        .getMyAppScriptIsChecked(myAppScripts);

                FloatEditBean editBean = FloatEditBean.getEditFlloatBean(
                        getActivity(), scriptIsChecked.script.getName());
                // Kept in a field so that rightBtnOpera and the subclass rename-result handler can
                // dismiss it.
                renameDialog = DialogFactory.showRenameEditDialog(
                        getChildFragmentManager(),
                        AppScriptListCRBasicFragment.this, editBean);
            } else {
                ToastUtil.showToast(getActivity(), "请选择一个目录");
            }
            break;
        case DELETE:
            if (ProjectHelpUtil.isShowDeleteDialogMyAppScripts(myAppScripts)) {

                // The confirmation text embeds the number of checked scripts; confirming reaches
                // rightBtnOpera with DELETE.
                FloatEditBean deleteBean = FloatEditBean
                        .getDeleteFloatBean(
                                getActivity(),
                                getString(
                                        R.string.confirm_delete_app_script,
                                        ScriptFileHelper
                                                .countCheckedScripts(myAppScripts)));
                DialogFactory.showDeleteDialog(getChildFragmentManager(),
                        AppScriptListCRBasicFragment.this, deleteBean);
            } else {
                ToastUtil.showToast(getActivity(), "请选择目录");
            }
            break;
        case CLOUD:
            // Unlike item taps and the add icon, this branch checks only UserInfoManager's login.
            if (UserInfoManager.getInstance().isLogin()) {
                IntentUtil.toCloudScriptActivity(getActivity());
            } else {
                IntentUtil.toLoginToCloudActivity(getActivity());
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void rightBtnOpera(ActionBarOperaEnum type, Object content) {
        switch (type) {
        case RENAME:
            String content2 = String.valueOf(content);
            // A blank name just closes the dialog. Otherwise the rename runs off the UI thread
            // behind a progress dialog, which the subclass result handler dismisses.
            if (content2 == null || content2.trim().equals("")) {
                renameDialog.dismiss();
            } else {
                showProgressDialog(true);
                ThreadPoolManager.execute(new RenameOneMyAppScript(
                        ProjectHelpUtil.getMyAppScriptIsChecked(myAppScripts),
                        content2, mHandler));
            }
            break;
        case DELETE:
            // The task receives the whole list, the application context, mHandler and mType; its
            // result returns as a Message through mHandler.
            showProgressDialog(true);
            ThreadPoolManager.execute(new ScriptRefreshTask(myAppScripts,
                    getActivity().getApplicationContext(), mHandler, mType));
            break;
        default:
            break;
        }
    }

    /**
     * 使用静态Handler，避免引起内存泄漏
     */
    static class MyHandler extends Handler {

        private WeakReference<Fragment> mFragmentReference;

        public MyHandler(Fragment fragment) {
            mFragmentReference = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            // Messages that arrive after the fragment has been collected are dropped. Otherwise
            // the Message is wrapped and posted to EventBus, where every registered
            // ErrorMessageEvent subscriber receives it, not only this fragment.
            final Fragment fragment = mFragmentReference.get();
            if (fragment == null) {
                return;
            } else {
                EventBus.getDefault().post(
                        new ScriptEvents.ErrorMessageEvent(msg));
            }

        }
    }
}
