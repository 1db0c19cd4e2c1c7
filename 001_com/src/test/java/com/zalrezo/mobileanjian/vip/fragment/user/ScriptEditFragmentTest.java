package com.zalrezo.mobileanjian.vip.fragment.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.user.ScriptEditActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import app.event.ActionEvents;
import de.greenrobot.event.EventBus;

/** Script editor: a new script typed in and saved is written to its file in the app folder. */
@RunWith(RobolectricTestRunner.class)
public class ScriptEditFragmentTest {

    @Test
    public void newScriptIsSavedToItsFile() throws Exception {
        MyAppScript appScript = new MyAppScript();
        appScript.type = ScriptType.ONOE;
        appScript.script = new Script();
        appScript.script.setCategory(new Category(Files.createTempDirectory("app").toFile()));
        appScript.script.setName("Script1");
        Intent intent = new Intent(BaseApplication.getInstance(), ScriptEditActivity.class);
        intent.putExtra(MyAppScript.class.getName(), appScript);
        ScriptEditActivity screen = Robolectric.buildActivity(ScriptEditActivity.class, intent).setup().get();
        ScriptEditFragment editor = (ScriptEditFragment) screen.getSupportFragmentManager().findFragmentById(R.id.framelayout_fragment);

        editor.editText.setText("TracePrint \"hi\"");
        EventBus.getDefault().post(new ActionEvents.ActionEvent(ActionBarOperaEnum.SAVE));
        for (int i = 0; i < 100 && !"保存成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File mq = editor.script.getMQFile();
        assertEquals("TracePrint \"hi\"", new String(Files.readAllBytes(mq.toPath()), Charset.forName("GBK")));
    }
}
