package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.util.FileUtils;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import android.app.Application;
import android.app.Dialog;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.vip.route.AppRoute;
import com.zalrezo.mq.sdk.MqRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayOutputStream;

import app.config.AppConstants;
import app.lorrivik.FloatWindowManager;
import app.util2.PrefsUtil;
import core.mq.engine.root.EngineManager;
import core.mq.sdk.connection.BinaryMessage;

/**
 * Recording a new script through the float: when the engine reports the recording finished, the
 * save dialog opens; its sure button names the script with the default record name. The engine
 * process is not here: the test stands at its connection.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatSaveDialogTest {

    @After
    public void tearDown() {
        FloatViewManager.getInstance().onDestory();
        // The run float made here holds no context: a later screen's resume would tear it down.
        FloatWindowManager.instance = null;
        AppRoute.signOut();
    }

    @Test
    public void aFinishedRecordingOpensTheSaveDialogAndSureNamesTheScript() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        PrefsUtil.putBoolean(app, "share_file_name", "key_float_open", true);
        // The saved recording is reported under the signed-in user's name.
        UserInfo user = new UserInfo();
        user.UserName = "tom";
        UserInfoManager.getInstance().writeUserInfo(app, user);
        BinaryMessage engine = new BinaryMessage(new ByteArrayOutputStream());
        MqRunner.getInstance();
        EngineManager.getInstance().onEngineConnected(engine);
        FloatViewManager.getInstance().init(app);
        ScripDateManager.getInstance().init(app);
        ScriptTempInfo info = new ScriptTempInfo();
        info.setCategoryPath(app.getFilesDir().getPath());
        info.setmScriptType(ScriptType.RECORD);
        ScripDateManager.getInstance().optionScriptType(info);

        engine.recordScriptCallback.onFinishRecord("Tap 100,200\n");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FloatSaveDialog);
        dialog.findViewById(R.id.p_sure_btn).performClick();
        BackgroundWork.finish();

        assertFalse(dialog.isShowing());
        assertTrue(ScripDateManager.getInstance().getScript().getName()
                .startsWith(app.getString(R.string.add_record_name)));
        // the saved recording heads the record scripts' run list
        assertTrue(FileUtils.readFileContent(AppConstants.SHARE_RECORD_RUN_LIST_PATH)
                .startsWith("[\"" + ScripDateManager.getInstance().getScript().getPROPFile().getPath()));
    }
}
