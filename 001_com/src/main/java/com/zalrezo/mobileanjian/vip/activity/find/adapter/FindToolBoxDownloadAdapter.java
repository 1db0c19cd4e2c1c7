/*
 * Same two-layout script list as FindTooBoxAppInfoAdapter, except that both row hooks call
 * hideExtraInfo. As a result, every script row and app row has its extra info hidden before its
 * data is bound.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxAppInfoApkLinearlayout;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxAppInfoLinearLayout;

import java.util.List;

public class FindToolBoxDownloadAdapter extends FindTooBoxAppInfoAdapter {

    public FindToolBoxDownloadAdapter(Context context, List<ScriptList> data) {
        super(context, data);
    }

    /**
     * There is one override per row type, because the parent calls whichever overload matches the
     * holder's layout.
     */
    @Override
    protected void goneTimeAndReplyCount(ItemFindToolBoxAppInfoLinearLayout linearLayout) {
        linearLayout.hideExtraInfo();
    }

    @Override
    protected void goneTimeAndReplyCount(ItemFindToolBoxAppInfoApkLinearlayout linearLayout) {
        linearLayout.hideExtraInfo();
    }

}
