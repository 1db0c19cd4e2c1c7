package com.zalrezo.mobileanjian.vip.view.floatview.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.syterex.gundam.tools.login.bean.LoginResultV1Info;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Kick another device: the login answer that names two signed-in devices opens this dialog. The
 * kick itself asks the account server, which is not here; cancelling gives the login up.
 */
@RunWith(RobolectricTestRunner.class)
public class FwVipKickAccountDialogTest {

    private final List<Integer> loginOpera = new ArrayList<>();

    public void onEvent(Event.VipLoginOperaEvent event) {
        loginOpera.add(event.type);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static LoginResultV1Info.DeviceListEntity device(String model, String time, String session) {
        LoginResultV1Info.DeviceListEntity entity = new LoginResultV1Info.DeviceListEntity();
        entity.DeviceModel = model;
        entity.LoginTime = time;
        entity.SessionId = session;
        return entity;
    }

    @Test
    public void listsBothDevicesAndCancelGivesUpTheLoginUpToTheAccountServer() {
        EventBus.getDefault().register(this);
        LoginResultV1Info login = new LoginResultV1Info();
        login.UserId = 7;
        login.AutoLoginToken = "token";
        login.DeviceList = new ArrayList<>();
        login.DeviceList.add(device("Phone A", "2026-01-01 10:00", "s1"));
        login.DeviceList.add(device("Tablet B", "2026-01-02 11:00", "s2"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        FwVipKickAccountDialog dialog = new FwVipKickAccountDialog(activity, login, false);
        dialog.show();

        assertEquals("Signed out on Phone A",
                ((TextView) dialog.findViewById(R.id.tv_login_device1)).getText().toString());
        assertEquals("Last login: 2026-01-02 11:00",
                ((TextView) dialog.findViewById(R.id.tv_login_time2)).getText().toString());

        dialog.findViewById(R.id.tv_cancel).performClick();

        assertEquals(1, loginOpera.size());
        assertEquals(0, (int) loginOpera.get(0));
        assertFalse(dialog.isShowing());
    }
}
