/*
 * Turns the custom payload of a clicked push notification into a screen to open.
 * dealWithCustomAction parses msg.custom as JSON into a UMBean and switches on its type. Types 1
 * and 2 both hand the whole bean to the main activity. Types 3, 4 and 5 copy the bean's ID into a
 * list bean, plus its title for 4 and 5, and the matching ActivityNavigator call opens that screen
 * as a new task.
 */
package com.zalrezo.mobileanjian.vip.activity.find.umhandler;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.UMBean;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import app.util2.ActivityNavigator;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class MyUmengNotificationClickHandler extends UmengNotificationClickHandler {
    //可以根据自定义参数进行界面的跳转
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        UMBean umBean = GsonExUtil.parsData(msg.custom, UMBean.class);
        // Any type outside 1 to 5 falls to default and opens nothing. For example, type 3 with ID
        // 42 builds a BBSList whose BBSID is 42 and opens the community subject screen.
        switch (umBean.getType()) {
            case 1://打开app
                ActivityNavigator.startMainActivityWithUmBean(context, umBean);
                break;
            case 2://打开脚本
                ActivityNavigator.startMainActivityWithUmBean(context, umBean);
                break;
            case 3://脚本圈主题
                BBSList bbsList = new BBSList();
                bbsList.setBBSID(umBean.getID());
                ActivityNavigator.startFindCommunitySubjectActivityNewTask(context, bbsList);
                break;
            case 4://脚本工具箱

                RecommendList recommendList = new RecommendList();
                recommendList.setTitle(umBean.getTitleName());
                recommendList.setGameID(umBean.getID());
                ActivityNavigator.startFindToolBoxAppInfoActivityNewTask(context, recommendList);
                break;
            case 5://脚本商店
                ScriptList scriptList = new ScriptList();
                scriptList.setScriptID(umBean.getID());
                scriptList.setScriptName(umBean.getTitleName());
                ActivityNavigator.startFindToolBoxScriptInfoActivityNewTask(context, scriptList);
                break;
            default:
                break;
        }
    }
}
