/*
 * Shared view and event handling for the click and record script lists. It inflates one list
 * layout with an empty view, a hidden bottom edit bar, an add icon and a tip line. It stays
 * registered on EventBus for the fragment's lifetime and reloads the list on every onStart through
 * a GeAppScriptInfo task. Results from the load, rename and delete tasks come back as
 * ScriptEvents.ErrorMessageEvent and are dispatched on msg.what. Other EventBus events remove,
 * re-sort or refresh entries in myAppScripts and then notify the adapter. Subclasses supply the
 * script type, source, toolbar and add-icon action.
 */
package com.zalrezo.mobileanjian.fragment.app;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.presenter.AbnormalGameIconOperaPresenter;
import com.zalrezo.mobileanjian.vip.event.AppScriptEvent;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.thread.GeAppScriptInfo;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomFactory;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRMDLayout;
import com.syterex.gundam.sdkcallback.SyteRexManager;

import app.event.ScriptEvents;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 点击脚本与录制脚本的公用操作
 */
public abstract class AppScriptListRecordAndClickFragment extends
        AppScriptListCRBasicFragment implements View.OnClickListener {

    private ListView myGameDetailLv;
    private ImageView mImgAbnormalView;
    private AbnormalGameIconOperaPresenter abnormalGameIconOperaPresenter;

    protected ImageView mImgAddScript;

    protected TextView mTvTips;
    /** 点击脚本的来源标记 **/
    protected String source;

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
        // Registered before the view exists and unregistered only in onDestroy, so task results
        // and other events are still received while the view is detached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The presenter is created in initDataAfterView, so this relies on the view hooks having
        // run.
        abnormalGameIconOperaPresenter.onCancel();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_game_detail,
                container, false);
        myGameDetailLv = (ListView) rootView.findViewById(R.id.fmgd_lv);
        // The list shows the R.id.empty view whenever the adapter has no rows.
        myGameDetailLv.setEmptyView(rootView.findViewById(R.id.empty));
        mgdfInclude = (ActionBarBottomRMDLayout) rootView
                .findViewById(R.id.fmgd_include);
        new ActionBarBottomFactory().initActionbarForRMD(mgdfInclude, this);
        // The bottom edit bar stays hidden until a long press enters edit mode.
        mgdfInclude.setVisibility(View.GONE);
        mImgAbnormalView = (ImageView) rootView
                .findViewById(R.id.iv_click_or_record_abnormal_icon);
        mImgAddScript = (ImageView) rootView.findViewById(R.id.fmas_add_acript_iv);
        mTvTips = (TextView) rootView.findViewById(R.id.tv_script_tips);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The load result is added with addAll, so clearing before each reload keeps a return to
        // the page from adding a second copy of every entry.
        myAppScripts.clear();
        ThreadPoolManager.execute(new GeAppScriptInfo(mType, mHandler));
    }

    @Override
    public void initDataAfterView() {
        super.initDataAfterView();

        abnormalGameIconOperaPresenter = new AbnormalGameIconOperaPresenter(
                mImgAbnormalView, getActivity());
        // source is set in the subclass's initDataBeforView, which runs earlier, so it is already
        // filled here.
        abnormalGameIconOperaPresenter.abnormalGameIconRequest(source);
        myGameDetailLv.setAdapter(mAdapter);
        // This progress dialog stays up until the first ErrorMessageEvent, normally the load
        // result, is handled.
        showProgressDialog(true);
    }

    @Override
    public void initListener() {
        myGameDetailLv.setOnItemClickListener(this);
        myGameDetailLv.setOnItemLongClickListener(this);
        mImgAddScript.setOnClickListener(this);
    }

    public void onEventMainThread(ScriptEvents.ErrorMessageEvent handlerEvent) {
        Message msg = handlerEvent.getMessage();
        // Every branch except the empty-list delete case falls through to the dismissal at the
        // end.
        switch (msg.what) {
        // 改名线程返回
        case 273:
            EventBus.getDefault()
                    .post(new Event.MyAppScriptRenameEvent(
                            (MyAppScript) msg.obj));
            mAdapter.notifyDataSetChanged();
            renameDialog.dismiss();
            break;
        // 删除线程返回
        case 274:

            // 减去选择的游戏个数
            EventBus.getDefault().post(
                    new Event.MyAppScriptSelectNumberEvent(-msg.arg1));
            // 设置全选脚本总数
            EventBus.getDefault().post(
                    new Event.MyAppScriptSelectAllSetAllCountEvent(
                            myAppScripts.size()));

            // msg.arg1 carries the number of deleted scripts, and the count event above negates it
            // (3 deleted posts -3). When the delete leaves no scripts, the page dismisses the
            // dialog itself, finishes its activity and returns early.
            if (myAppScripts.size() <= 0) {
                dismisProgressDialog();
                getActivity().finish();
                return;
            }
            ProjectHelpUtil.repeatRefreshBluePointForMyAppScripts(
                    myAppScripts, mType, 0);
            // 初始化ActionBar对于的删除事件
            EventBus.getDefault()
                    .post(new Event.ActionBarBottomDeleteEvent());
            // 当删除的时候，重新设置全选按钮
            EventBus.getDefault()
                    .post(new Event.ActionBarBottomSetSelectAllEvent(
                            myAppScripts.size()));
            // 重新展示该页面
            mAdapter.notifyDataSetChanged();
            break;
        // 获取脚本列表线程返回
        case 275:
            // The load result is appended, which relies on onStart having cleared the list.
            myAppScripts.addAll((List<MyAppScript>) msg.obj);
            mAdapter.notifyDataSetChanged();
            break;

        default:
            break;
        }
        dismisProgressDialog();// 取消进度框
    }

    /**
     * Removes the entry at clickPosition, the last tapped row, not an entry carried by the event.
     */
    public void onEventMainThread(
            Event.MyAppScriptDeleteEvent myAppScriptDeleteEvent) {
        // 更新脚本点击状态
        myAppScripts.remove(clickPosition);
        ProjectHelpUtil.repeatRefreshBluePointForMyAppScripts(myAppScripts,
                mType, 0);

        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(
            Event.MyAppScriptRenameToMyAppSortEvent myAppScriptRenameToMyAppSortEvent) {
    }

    public void onEventMainThread(
            Event.MyAppScriptEditToRepeatSortEvent myAppScriptEditToRepeatSortEvent) {
        // 脚本已经被编辑了，按路径重新排序
        String scriptPath = myAppScriptEditToRepeatSortEvent.getScriptPath();

        ProjectHelpUtil.myAppScriptEditToRepeatSortScript(myAppScripts,
                scriptPath);

        // 通知UI更新
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(
            Event.RefreshAppListShowBluePointEvent refreshAppListShowBluePointEvent) {
        // Each entry's time comes from its MQ file when that exists, or else from its MQE file.
        // Only the entry whose path equals the event's first app path is marked as currently
        // running.
        for (MyAppScript myAppScript : myAppScripts) {
            if (myAppScript.script.getMQFile().exists()) {
                myAppScript.lastModifyTime = myAppScript.script.getMQFile()
                        .lastModified();
            } else {
                myAppScript.lastModifyTime = myAppScript.script.getMQEFile()
                        .lastModified();
            }

            String path = myAppScript.scriptPath;
            if (path.equals(refreshAppListShowBluePointEvent.getFirstAppPath())) {
                myAppScript.isCurrentRuntime = true;
            } else {
                myAppScript.isCurrentRuntime = false;
            }
        }

        // 按修改时间倒序排列
        Collections.sort(myAppScripts, new Comparator<MyAppScript>() {
            @Override
            public int compare(MyAppScript o1, MyAppScript o2) {
                // Sorts newest first: times 100, 300 and 200 become 300, 200, 100, because a
                // negative result puts o1 first when it is newer.
                return o2.lastModifyTime < o1.lastModifyTime ? -1
                        : (o2.lastModifyTime == o1.lastModifyTime ? 0 : 1);
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(Event.CancleMyAppScriptFragmentEditStateEvent ev) {
        // 当编辑状态下的时候，重启Activity时事件
        cancleClickEvent();
    }

    public void onEventMainThread(ScriptEvents.EmptyEvent af) {
        // Passes the entry at clickPosition, the last tapped row, to ProjectHelpUtil to re-sort it
        // within the list.
        ProjectHelpUtil.renameMyAppScriptToRepeatSort(myAppScripts,
                myAppScripts.get(clickPosition));

        // 通知UI更新
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 此类业务不需要
     */
    @Override
    public void setObject(Object obj, ActionBarViewEnum action) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.fmas_add_acript_iv:
            // Adding a script, like tapping one, needs both login checks; otherwise the login
            // screen opens.
            if (SyteRexManager.getInstance().isLogin()
                    && UserInfoManager.getInstance().isLogin()) {
                onClickAddScriptIcon();
            } else {
                IntentUtil.toLoginActivity(getActivity());
            }
            break;
        }
    }

    /**
     * 添加app脚本
     */
    protected abstract void onClickAddScriptIcon();

    @Override
    protected void showAddScriptIv() {
        mImgAddScript.setVisibility(View.VISIBLE);
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent,
            View view, int position, long id) {
        // Hides the add icon on every long press, even in edit mode; showAddScriptIv brings it
        // back when edit mode is cancelled.
        mImgAddScript.setVisibility(View.GONE);
        return super.onItemLongClick(parent, view, position, id);
    }
    
}
