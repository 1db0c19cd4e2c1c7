/*
 * Ties a shared script run to its registration-code session. On start it asks
 * ShareScriptRegCodeManager to start the session and stops the engine if no result comes back. On
 * pause it stops a running session, and on a parameter check it hands the manager's check
 * parameters to EngineManager.
 */
package app.script.model;

import com.zalrezo.mobileanjian.vip.ddy.entity.response.ScriptStartRunInfo;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;

import app.braravik.ShareScriptRegCodePresenter;
import app.script.helper.ScriptRunHelper;
import engine.mqbridge.manager.EngineManager;

public class ShareScriptModel extends ScriptModel {

    /**
     * Set only from the start callback's result. onPause clears it, so stopShareScript runs once
     * per successful start.
     */
    public boolean running = false;

    @Override
    public void onStart() {
        ShareScriptRegCodeManager.getInstance().startShareScript(new ShareScriptRegCodePresenter.StartRunCallback() {
            @Override
            public void onScriptStart(ScriptStartRunInfo result) {
                if (null == result) {
                    running = false;
                    ScriptRunHelper.getInstance().stopEngine();
                } else {
                    running = true;
                }
            }
        });
    }
    @Override
    public void onPause() {
        if (running) {
            ShareScriptRegCodeManager.getInstance().stopShareScript(null);
            running = false;
        }
    }



    @Override
    public void onCheckParams() {
        super.onCheckParams();
        EngineManager.getInstance().setCheckParams(ShareScriptRegCodeManager.getInstance().getCheckParams());
    }
}
