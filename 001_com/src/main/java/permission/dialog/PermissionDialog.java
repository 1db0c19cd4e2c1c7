/*
 * Keeps at most one permission dialog open through the static instance, which showDialog replaces
 * and dismiss clears. showDialog turns names into checked items, filters and merges them with
 * PermissionUtils.filterPermissions, and picks the caller's listener or a toast-only default. It
 * then calls show, which runs the base onCreate to size the window, build the list and bind the
 * buttons. Either button collects the checked names, passes them with request code 101 to
 * PermissionRequest and closes the dialog.
 */
package permission.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvario.permission.R;
import com.evvario.permission.adapter.RootPermissionAdapter;

import permission.core.PermissionListener;
import permission.core.PermissionRequest;
import permission.model.PermissionItem;
import permission.util.PermissionUtils;
import permission.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/*** 统一控制授权管理弹窗UI*/
public class PermissionDialog extends BasePermissionDialog {
    /**
     * Null whenever no dialog is open; set by showDialog and cleared by dismiss.
     */
    public static PermissionDialog instance;
    /**
     * Set by showDialog after construction and before show, because initWindow and initViews read
     * it during onCreate. It must be an Activity for the request step.
     */
    public Context context;
    public RecyclerView recyclerView;
    public List<PermissionItem> permissions;
    public RootPermissionAdapter adapter;
    public PermissionListener listener;

    public PermissionDialog(Context context) {
        super(context, R.style.RootPermissionDialog);
    }

    public static void onConfirm(PermissionDialog rootDialog) {
        rootDialog.requestCheckedPermissions();
    }

    public static void dismissInstance() {
        //隐藏后，为了方便下次重新加载实例为空
        if (instance != null) {
            // The null check makes this a no-op when no dialog is open.
            instance.dismiss();
            instance = null;
        }
    }

    public static boolean isInstanceShowing() {
        return instance != null && instance.isShowing();
    }

    /*** 请求选中的权限 */
    private void requestCheckedPermissions() {
        List<String> permList = new ArrayList<>();
        // Only checked items are requested; if none are checked, an empty array is passed on.
        for (PermissionItem per : permissions) {
            if (per.checked) {
                permList.add(per.name);
            }
        }
        String[] permArr = permList.toArray(new String[permList.size()]);
        PermissionRequest permissionRequest = new PermissionRequest();
        // The cast requires the dialog's context to be an Activity; any other Context throws
        // ClassCastException here.
        permissionRequest.requestPermissions((Activity) context, 101, listener, permArr);
        dismissInstance();
    }

    /*** 修正UI的宽高，主要为了适应多种机型 */
    @Override
    public void initWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        // The window fills the screen, with the short side as width and the long side as height.
        // For example, a 1080×2340 portrait screen gives 1080 by 2340.
        params.width = ScreenUtils.getScreenShortSide(context);
        params.height = ScreenUtils.getScreenLongSide(context);
        params.dimAmount = 0.5f;//四周背景更加黑暗
        getWindow().setAttributes(params);
        // With both flags off, only the two buttons can close the dialog, and both of them request
        // permissions.
        setCancelable(false);//点击返回键不允许消失
        setCanceledOnTouchOutside(false);//点击外部不允许消失
    }

    /*** 关闭按钮和知道按钮都会请求选中的权限并关闭弹窗 */
    @Override
    public void initListeners() {
        //关闭按钮
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with this button also requests the checked permissions, the same as the
                // confirm button.
                onConfirm(PermissionDialog.this);
            }
        });
        //明白了，确定
        findViewById(R.id.iv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(PermissionDialog.this);
            }
        });
    }

    /*** 初始化权限布局以及权限适配器*/
    @Override
    public void initViews() {
        setContentView(R.layout.dialog_root_permission);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RootPermissionAdapter(permissions);
        recyclerView.setAdapter(adapter);
        LinearLayout.LayoutParams layoutParamsCat = (LinearLayout.LayoutParams)
                recyclerView.getLayoutParams();
        //根据权限个数适应布局高度
        if (permissions.size() > 4) {
            // With more than four items the height is four 70dp rows plus 20dp, and the rest
            // scroll. At density 2.0 this is 140*4 + 40 = 600 px.
            layoutParamsCat.height = ScreenUtils.dpToPx(context, 70) * 4 + ScreenUtils.dpToPx(context, 20);
        } else {
            // With four or fewer items the height is one 70dp row each plus 10dp. At density 2.0,
            // three items give 140*3 + 20 = 440 px, and an empty list gives 20 px.
            layoutParamsCat.height = ScreenUtils.dpToPx(context, 70) * permissions.size() + ScreenUtils.dpToPx(context, 10);
        }
        recyclerView.setLayoutParams(layoutParamsCat);
    }

    /*** 销毁dialog 同时要将实例置空*/
    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing instance here keeps isInstanceShowing and the next showDialog correct, however
        // the dialog is closed.
        instance = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 开启获取权限的弹窗
     *
     * @param ctx         上下文
     * @param permissions 请求权限列表
     */
    public static PermissionDialog showDialog(Context ctx, String... permissions) {
        return showDialog(ctx, null, permissions);
    }

    /**
     * 开启获取权限的弹窗
     *
     * @param ctx         上下文
     * @param permissions 请求权限列表
     * @param listener    权限请求监听
     */
    public static PermissionDialog showDialog(Context ctx, PermissionListener listener, String... permissions) {
        List<PermissionItem> list = new ArrayList<>();
        for (String permission : permissions) {
            PermissionItem item = new PermissionItem();
            item.name = permission;
            // Items built from plain names start checked, so all of them are requested on confirm.
            item.checked = true;
            list.add(item);
        }
        return showDialog(ctx, listener, list);
    }

    /**
     * 开启获取权限的弹窗，在请求的权限之后显示额外权限
     *
     * @param ctx              上下文
     * @param listener         权限请求监听
     * @param extraPermissions 额外权限
     * @param permissions      请求的单个权限
     * @return 权限弹窗
     */
    public static PermissionDialog showDialog(Context ctx, PermissionListener listener,
                                              List<PermissionItem> extraPermissions,
                                              String... permissions) {
        List<PermissionItem> list = new ArrayList<>();
        for (String permission : permissions) {
            PermissionItem item = new PermissionItem();
            item.name = permission;
            item.checked = true;
            list.add(item);
        }
        list.addAll(extraPermissions);
        return showDialog(ctx, listener, list);
    }

    /**
     * 开启获取权限的弹窗
     *
     * @param ctx         上下文
     * @param permissions 请求权限列表
     */
    public static PermissionDialog showDialog(Context ctx, List<PermissionItem> permissions) {
        return showDialog(ctx, null, permissions);
    }

    /*** 开启获取权限的弹窗,并设置监听器*/
    public static PermissionDialog showDialog(Context ctx, PermissionListener listener,
                                              List<PermissionItem> permissions) {
        // Any open dialog is closed first, so only one exists at a time.
        dismissInstance();
        instance = new PermissionDialog(ctx);
        instance.context = ctx;
        // Granted permissions are removed and group members are merged here, so the list can be
        // shorter than the input or even empty.
        instance.permissions = PermissionUtils.filterPermissions(ctx, permissions);
        if (listener == null) {
            // The default listener only shows toasts; onNeverAskAgain names the refused groups
            // through joinGroupNames.
            instance.listener = new PermissionListener() {
                @Override
                public void onGranted() {
                    Toast.makeText(ctx, "申请权限成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNeverAskAgain(@NonNull String[] permission) {
                    Toast.makeText(ctx, "您禁止了" + PermissionUtils.joinGroupNames(permission) + "，请到系统设置页面允许", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onDenied(@NonNull String[] permission) {
                    Toast.makeText(ctx, "申请权限失败", Toast.LENGTH_SHORT).show();
                }
            };
        } else {
            instance.listener = listener;
        }
        // show triggers onCreate, which reads context and permissions, so both are assigned above
        // first.
        instance.show();
        return instance;
    }
}
