/*
 * Shows a full-width list dialog, pinned to the bottom of the screen, for choosing another MyApp
 * entry as the target of a move. newInstance packs a MyApp into the arguments, and initData reads
 * it back and takes its script type. initViews needs the views bound in createView; it queries
 * MyAppDao for entries of that type, drops the current one, and binds the rest to a
 * MyAppMoveAdapter. Tapping an entry sends ActionBarOperaEnum.MOVE with the chosen MyApp to the
 * listener given through setActionListener, so that listener must be set before any tap.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.db.dao.MyAppDao;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.myapp.list.MyAppMoveAdapter;
import app.callback.ActionBarOpsListener;
import app.util2.PathUtils;
import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 悬浮窗转移指定文件夹
 */
public class FloatMoveFileFragment extends BasicDialogFragment implements AdapterView.OnItemClickListener {

    public ListView listView;

    public TextView cancelView;

    public MyAppMoveAdapter adapter;

    public MyApp currentApp;// 当前item

    /**
     * The first item tap sets this and nothing here clears it, so each dialog instance forwards at
     * most one move.
     */
    public boolean itemClicked;// item只能点击一次

    public ActionBarOpsListener actionListener;

    /**
     * Starts empty and is replaced in initViews by the filtered DAO result; onItemClick indexes
     * into it by list position.
     */
    public List<MyApp> apps = new ArrayList<MyApp>();

    /**
     * Stays CLICK when there are no arguments; otherwise initData overwrites it with the passed
     * MyApp's type.
     */
    public ScriptType scriptType = ScriptType.CLICK;

    public String shareKey = "";

    /**
     * t must be a MyApp or null, otherwise the cast throws ClassCastException; it is stored
     * serialized under the MyApp class name, which is the key initData reads.
     */
    public static FloatMoveFileFragment newInstance(Object t) {
        FloatMoveFileFragment fightFrgment = new FloatMoveFileFragment();
        Bundle bundle = new Bundle();
        MyApp data = (MyApp) t;
        bundle.putSerializable(MyApp.class.getName(), data);
        fightFrgment.setArguments(bundle);
        return fightFrgment;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentApp = (MyApp) bundle.getSerializable(MyApp.class
                    .getName());
            // Needs a non-null MyApp in the arguments, because its type decides both shareKey and
            // the DAO query in initViews.
            scriptType = currentApp.type;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_float_move_file, container,
                false);
        listView = (ListView) view.findViewById(R.id.dfmf_lv);
        cancelView = (TextView) view.findViewById(R.id.dfmf_cancle_tv);
        return view;
    }

    @Override
    public void initViews() {
        // Chooses the preference key from the script type; any type not listed keeps the empty
        // default.
        switch (scriptType) {
            case RECORD:
                shareKey = "key_share_record";
                PathUtils.getRecordDir();
                break;
            case CLICK:
                shareKey = "key_share_click";
                PathUtils.getClickDir();
                break;
            case ONOE:
                shareKey = "key_share_my_script";
                PathUtils.getScriptDir();
                break;
            default:
                break;
        }
        // 获取下APP
        MyAppDao myAppDao = new MyAppDao(getActivity());
        apps = myAppDao.queryUserMyAppsForScripTypeNotHow(scriptType);
        // 过滤掉当前集合
        Iterator<MyApp> iterator = apps.iterator();
        while (iterator.hasNext()) {
            MyApp appItem = iterator.next();
            // Drops every entry whose dirPathName equals the current one, so the source is never
            // offered as a target. Removing through the iterator avoids a
            // ConcurrentModificationException.
            if (appItem.dirPathName.equals(currentApp.dirPathName)) {
                iterator.remove();
            }
        }
        // 条目较多时限定列表高度
        if (apps.size() >= 6) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
            params.height = ScreenUtils.dip2px(getActivity(), 264f);
            listView.setLayoutParams(params);
        }
        adapter = new MyAppMoveAdapter(getActivity(), apps);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(this);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!itemClicked) {
            itemClicked = true;
            // position indexes apps, the list given to the adapter, so the MyApp sent is the row
            // that was tapped.
            actionListener.onAction(ActionBarOperaEnum.MOVE, apps.get(position));
        }
    }

    @Override
    public void adjustWindow(DisplayMetrics displayMetrics) {
        // Full screen width with content height, pinned to the bottom and using the up-and-down
        // window animation.
        WindowManager.LayoutParams attr = getDialog().getWindow().getAttributes();
        attr.width = displayMetrics.widthPixels;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(attr);
        getDialog().getWindow().setWindowAnimations(
                R.style.DialogAnimUpAndDown);
    }

    public void setActionListener(ActionBarOpsListener listener) {
        this.actionListener = listener;
    }
}
