/*
 * Shows one modal dialog at a time that lists the permissions still to be requested, each with its
 * remarks, and starts the runtime request when either button is pressed. Every static showDialog
 * overload ends in the list-based one. That overload closes any previous dialog, filters and
 * merges the beans through Constant.handlerPermissionList, picks the caller's listener or a
 * Toast-based default, and shows the new instance. The static sDialog field holds the current
 * instance, and both dismissDialog and the dismiss override clear it. The window, view and
 * listener hooks read mContext and mList, which showDialog sets before calling show.
 */
package com.evvario.permission.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import permission.core.PermissionListener;
import permission.core.PermissionRequest;
import permission.dialog.BasePermissionDialog;
import permission.model.PermissionItem;
import com.evvario.permission.R;
import com.evvario.permission.adapter.RootPermissionAdapter;
import com.evvario.permission.bean.PermissionBean;
import com.evvario.permission.util.Constant;
import com.zalrezo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请权限弹窗
 */
public class RootPermissionDialog extends BasePermissionDialog {

    /**
     * The instance currently showing, or null; each showDialog replaces it, and every dismiss
     * clears it.
     */
    private static RootPermissionDialog sDialog;

    private RecyclerView recyclerView;

    /**
     * Must be an Activity by the time a button is pressed, because requestPermission casts it.
     */
    private Context mContext;

    /**
     * The permissions left after filtering: only ones not yet granted, with same-group entries
     * merged into one row.
     */
    private List<PermissionBean> mList;

    /**
     * Not null once showDialog has run: it is either the caller's listener or the Toast default.
     */
    private PermissionListener permissionCallback;

    private RootPermissionAdapter mAdapter;

    /**
     * RootPermissionDialog的单例展示，使用自带申请权限成功/失败的提醒弹窗（调用requestPermission请求）
     *
     * @param context  一般为Activity对象
     * @param strArray 申请的权限
     */
    public static RootPermissionDialog showDialog(Context context, String... strArray) {
        return showDialog(context, null, strArray);
    }

    /**
     * RootPermissionDialog的单例展示
     *
     * @param context            一般为Activity对象
     * @param permissionCallback 申请权限成功/失败的回调，该参数为空，则会使用自带弹窗
     * @param strArray           申请的权限
     */
    public static RootPermissionDialog showDialog(Context context, PermissionListener permissionCallback, String... strArray) {
        // Beans built here carry only the permission name, so their rows have no reason text.
        List<PermissionBean> list = new ArrayList<>();

        for (String permission : strArray) {
            PermissionBean bean = new PermissionBean();
            bean.PermissionName = permission;
            list.add(bean);
        }

        return showDialog(context, permissionCallback, list);
    }

    /**
     * RootPermissionDialog的单例展示，使用自带申请权限成功/失败的提醒弹窗（调用requestPermission请求）
     *
     * @param context  一般为Activity对象
     * @param strArray 包含申请权限和说明的权限数组
     */
    public static RootPermissionDialog showDialog(Context context, List<PermissionBean> strArray) {
        return showDialog(context, null, strArray);
    }

    /**
     * RootPermissionDialog的单例展示
     *
     * @param context            一般为Activity对象
     * @param permissionCallback 申请权限成功/失败的回调，该参数为空，则会使用自带弹窗
     * @param strArray           包含申请权限和说明的权限数组
     */
    public static RootPermissionDialog showDialog(final Context context, PermissionListener permissionCallback, List<PermissionBean> strArray) {
        // 销毁旧的弹层
        dismissDialog();

        sDialog = new RootPermissionDialog(context);
        sDialog.mContext = context;
        // Granted permissions are dropped here; if all are granted, the dialog still shows, with
        // an empty list.
        sDialog.mList = Constant.handlerPermissionList(context, strArray);

        //如果不需要自定义申请权限回调，则展示自带权限回调弹窗
        if (permissionCallback == null) {
            sDialog.permissionCallback = new PermissionListener() {
                @Override
                public void onGranted() {
                    Toast.makeText(context, "申请权限成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDenied(@NonNull String[] permission) {
                    Toast.makeText(context, "申请权限失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNeverAskAgain(@NonNull String[] permission) {
                    // Names the permanently refused permissions by display name, for example
                    // 存储权限和相机权限 for two of them.
                    Toast.makeText(context, "您禁止了" + Constant.getPermissionNames(permission) + "，请到系统设置页面允许", Toast.LENGTH_LONG).show();
                }
            };
        } else {
            sDialog.permissionCallback = permissionCallback;
        }

        sDialog.show();
        return sDialog;
    }

    /**
     * 弹层销毁
     */
    public static void dismissDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }

    /**
     * 销毁弹层并清空单例
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing here keeps sDialog from pointing at a closed dialog when dismiss is called on
        // the instance directly rather than through dismissDialog.
        sDialog = null;
    }

    private RootPermissionDialog(Context context) {
        super(context, R.style.RootPermissionDialog);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWindow() {
        // The window fills the current screen with a 50% dim. Cancel and outside touch are
        // disabled, so the only ways out are the two buttons.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        lp.width = ScreenUtil.getCurrentScreenWidth(mContext);
        lp.height = ScreenUtil.getCurrentScreenHeight(mContext);
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.dialog_root_permission);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new RootPermissionAdapter(toItems(mList));
        recyclerView.setAdapter(mAdapter);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Caps the list at four visible 70dp rows. Five or more items give 4×70+20 = 300dp and
        // scroll, three give 3×70+10 = 220dp, and an empty list gives 10dp.
        if (mList.size() > 4) {
            params.height = ScreenUtil.dip2px(mContext, 70) * 4 + ScreenUtil.dip2px(mContext, 20);
        } else {
            params.height = ScreenUtil.dip2px(mContext, 70) * mList.size() + ScreenUtil.dip2px(mContext, 10);
        }
        recyclerView.setLayoutParams(params);

    }

    @Override
    public void initListeners() {
        // Both buttons, including the close one, start the request; neither of them just closes
        // the dialog.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });
        findViewById(R.id.iv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });
    }

    /** The rows the adapter shows: each bean's permission with its remarks as the reason. */
    private static List<PermissionItem> toItems(List<PermissionBean> beans) {
        List<PermissionItem> items = new ArrayList<>();
        for (PermissionBean bean : beans) {
            PermissionItem item = new PermissionItem();
            item.name = bean.PermissionName;
            item.reason = bean.Remarks;
            items.add(item);
        }
        return items;
    }

    /**
     * 去申请权限
     */
    private void requestPermission() {
        List<String> permissionList = new ArrayList<>();
        for (PermissionBean bean : mList) {
            permissionList.add(bean.PermissionName);
        }
        String[] permissionStringList = permissionList.toArray(new String[permissionList.size()]);
        PermissionRequest permissionsHelp = new PermissionRequest();
        // Request code 101 and the chosen listener go to PermissionRequest. The dialog is
        // dismissed only after the request has been started, and that dismissal also clears
        // sDialog.
        permissionsHelp.requestPermissions((Activity) mContext, 101, permissionCallback, permissionStringList);
        dismissDialog();
    }
}
