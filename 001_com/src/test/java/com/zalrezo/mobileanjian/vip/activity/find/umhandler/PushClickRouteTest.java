package com.zalrezo.mobileanjian.vip.activity.find.umhandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.vip.activity.find.FindCommunitySubjectActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindToolBoxAppInfoActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.route.AppRoute;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Push notifications, after the app's start: a tap on a notification goes to the click handler
 * that the start gave the push SDK, which opens the forum thread (type 3) or the game page (type 4)
 * that the notification names. The push service is not here: the test hands the tap to the
 * handler that the SDK's stand-in holds, as the SDK does.
 */
@RunWith(AppTestRunner.class)
public class PushClickRouteTest {

    @After
    public void tearDown() throws Exception {
        AppRoute.end();
    }

    private static Intent tap(UmengNotificationClickHandler handler, String custom) {
        Application app = RuntimeEnvironment.getApplication();
        UMessage message = new UMessage();
        message.custom = custom;
        handler.dealWithCustomAction(app, message);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tapOnAThreadOrGameNotificationOpensThatPage_pushServiceNotHere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRoute.start();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Field held = PushAgent.class.getDeclaredField("clickHandler");
        held.setAccessible(true);
        UmengNotificationClickHandler handler = (UmengNotificationClickHandler) held.get(PushAgent.getInstance(app));

        Intent thread = tap(handler, "{\"type\":3,\"ID\":5}");
        assertEquals(FindCommunitySubjectActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(5, ((BBSList) thread.getParcelableExtra(BBSList.class.getName())).BBSID);
        Robolectric.buildActivity(FindCommunitySubjectActivity.class, thread).setup();

        Intent game = tap(handler, "{\"type\":4,\"ID\":9,\"TitleName\":\"Farm\"}");
        assertEquals(FindToolBoxAppInfoActivity.class.getName(), game.getComponent().getClassName());
        RecommendList named = game.getParcelableExtra(RecommendList.class.getName());
        assertEquals(9, named.getGameID());
        assertEquals("Farm", named.getTitle());
        Robolectric.buildActivity(FindToolBoxAppInfoActivity.class, game).setup();
        BackgroundWork.finish();
    }
}
