/*
 * Shows a non-cancelable success dialog that counts down on a Timer thread, then uses a Handler to
 * dismiss itself and resume the script action named by the shared TemporaryRootManager float type.
 * initViews either schedules the countdown or, when needReboot is false, shows a restart tip and
 * cancels the timer, so no follow-up action starts from here.
 */
package app.floatview.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mq.sdk.MqRunner;

import app.lorrivik.FloatWindowManager;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.script.helper.AppRecordHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:倒计时
 */
public class CountdownDialog extends BaseFloatDialog {
    public CountdownDialog(Context context) {
        super(context);
        this.context = context;
    }

    public Context context;
    public Timer timer = new Timer();
    public TimerTask countTask;
    public int countdown = 5;
    public boolean needReboot = true;

    /**
     * Built with the no-argument constructor, so messages are handled on the thread that created
     * the dialog, not on the Timer thread. It dismisses first. It then acts only when the float
     * window is not idle and a script has started, choosing by floatType; any other type just
     * closes the dialog.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismiss();
            if (!FloatWindowManager.getInstance().isIdle()){
                if (MqRunner.getInstance().isScriptStarted()) {
                    if (TemporaryRootManager.getInstance().floatType == FloatType.CLICK_RUN) {
                        TemporaryRootManager.getInstance().saveAndRunScript(context);
                    } else if (TemporaryRootManager.getInstance().floatType == FloatType.RECORD_RUN || TemporaryRootManager.getInstance().floatType == FloatType.OWN_RUN) {
                        TemporaryRootManager.getInstance().handleScriptStart(context);
                    } else if (TemporaryRootManager.getInstance().floatType == FloatType.RECORD) {
                        AppRecordHelper.getInstance().pauseRecord();
                    } else if (TemporaryRootManager.getInstance().floatType == FloatType.TEMP_RUN) {
                        TemporaryRootManager.getInstance().runFloatPoint(TemporaryRootManager.getInstance().floatPointInfo);
                    }
                }
            }
        }
    };

    @Override
    public void initViews() {
        setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_float_su_root_success, null);
        setContentView(view);
        if (!needReboot) {
            TextView tvTips = (TextView) view.findViewById(R.id.tv_need_reboot_tips);
            tvTips.setText("重启手机以继续");
            timer.cancel();
            return;
        }
        // The task runs at once and then every 1000 ms, so countdown reads 4, 3, 2, 1, 0. The
        // message is sent on the fifth run, about 4 seconds after scheduling, and cancelling the
        // timer stops any further runs.
        countTask = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                if (countdown <= 0) {
                    handler.sendEmptyMessage(0);
                    timer.cancel();
                }
            }
        };
        timer.schedule(countTask, 0, 1000);
    }
}
