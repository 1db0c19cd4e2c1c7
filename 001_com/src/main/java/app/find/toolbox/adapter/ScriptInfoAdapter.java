package app.find.toolbox.adapter;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxAppInfoApkLinearlayout;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxAppInfoLinearLayout;

import java.util.List;

/**
 * 描述：工具包界面
 */

public class ScriptInfoAdapter extends ToolBoxInfoAdapter {

    /**
     * Instantiates a new script info adapter.
     *
     * @param context the context
     * @param list    the list
     */
    public ScriptInfoAdapter(Context context, List<ScriptList> list) {
        super(context, list);
    }

    /**
     * 设置UI信息
     *
     * @param root
     */
    @Override
    public void bindAppInfo(ItemFindToolBoxAppInfoLinearLayout root) {
        // Package rows hide their extra details here, before setData runs on each bind.
        root.hideExtraInfo();
    }

    /**
     * 设置UI信息
     *
     * @param root
     */
    @Override
    public void bindApkInfo(ItemFindToolBoxAppInfoApkLinearlayout root) {
        // File rows hide their extra details the same way.
        root.hideExtraInfo();
    }
}
