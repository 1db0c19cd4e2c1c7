package com.zalrezo.mobileanjian.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The open/close log record that the app uploads (the log server is not here: the test stops at the record it sends). */
@RunWith(RobolectricTestRunner.class)
public class LogDataTest {

    @Test
    public void oneRecordPerRunCarriesTheAppVersionAndTheLatestType() {
        Context context = RuntimeEnvironment.getApplication();
        LogData open = LogData.getInstance(context, LogData.LOGTYPE_OPEN, null);
        LogData close = LogData.getInstance(context, LogData.LOGTYPE_CLOSE, "7");
        assertSame(open, close);

        JsonObject sent = new Gson().toJsonTree(close).getAsJsonObject();
        assertEquals(LogData.LOGID, sent.get("LogID").getAsString());
        assertEquals(LogData.LOGTYPE_CLOSE, sent.get("LogType").getAsString());
        JsonObject data = sent.getAsJsonObject("Data");
        assertEquals(LogData.APPTYPE_QUICKMACRO + "-1.0", data.get("AppID").getAsString());
        assertEquals("7", data.get("AppCloseErrCode").getAsString());
    }

    @Test
    public void aMissingErrorCodeIsSentAsZero() {
        LogData log = LogData.getInstance(RuntimeEnvironment.getApplication(), LogData.LOGTYPE_OPEN, null);
        assertEquals("0", new Gson().toJsonTree(log).getAsJsonObject().getAsJsonObject("Data").get("AppCloseErrCode").getAsString());
    }
}
