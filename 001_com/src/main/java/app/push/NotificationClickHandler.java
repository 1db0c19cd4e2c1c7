/*
 * Handles taps on push notifications that carry a custom action: the custom payload is parsed from
 * JSON into a UMBean, and its type picks which screen opens. Types 1 and 2 open the main activity
 * with the whole bean, 3 opens a community subject, 4 opens an app info page and 5 opens a script
 * info page. Any other type does nothing.
 */
package app.push;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.UMBean;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import app.util2.ActivityNavigator;
import app.util2.JsonUtil;

public class NotificationClickHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        String customText = msg.custom;
        UMBean bean = JsonUtil.fromJson(customText, UMBean.class);
        // The payload must parse to a non-null bean, because getType is called on the result
        // directly.
        switch (bean.getType()) {
            case 1:
                ActivityNavigator.startMainActivityWithUmBean(context, bean);
                break;
            case 2:
                ActivityNavigator.startMainActivityWithUmBean(context, bean);
                break;
            case 5:
                // Only the id and the title from the bean are copied into a fresh list item, and
                // that item is all the target screen receives.
                ScriptList scriptList = new ScriptList();
                scriptList.setScriptID(bean.getID());
                scriptList.setScriptName(bean.getTitleName());
                ActivityNavigator.startFindToolBoxScriptInfoActivityNewTask(context, scriptList);
                break;
            case 4:
                RecommendList app = new RecommendList();
                app.setTitle(bean.getTitleName());
                app.setGameID(bean.getID());
                ActivityNavigator.startFindToolBoxAppInfoActivityNewTask(context, app);
                break;
            case 3:
                BBSList bbsList = new BBSList();
                bbsList.setBBSID(bean.getID());
                ActivityNavigator.startFindCommunitySubjectActivityNewTask(context, bbsList);
            default:
                break;
        }
    }

}
