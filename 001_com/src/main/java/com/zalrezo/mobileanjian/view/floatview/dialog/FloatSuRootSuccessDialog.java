/*
 * Shows a dialog after a root grant. Once a countdown on a background Timer runs out, the dialog
 * closes itself and resumes the pending action chosen by StartScriptManager.mFloatType. setView
 * first reads EntryPoint.instance().getStatus(). If that is false, the dialog becomes cancelable,
 * shows a reboot tip and cancels the timer, so nothing resumes. If it is true, the TimerTask
 * counts second down and then posts one empty message to myHandler, which dismisses the dialog and
 * dispatches on the float type.
 */
package com.zalrezo.mobileanjian.view.floatview.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptRecordHelp;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.suplus.StartScriptManager;
import com.zalrezo.mq.sdk.MqRunner;
import com.goldcoast.sdk.domain.EntryPoint;

import java.util.Timer;
import java.util.TimerTask;

public class FloatSuRootSuccessDialog extends BaseDialog {

    private Context mContext;

    /**
     * Cancelled either when the countdown ends or when the status check fails; a cancelled Timer
     * rejects any later schedule call.
     */
    private Timer timer = new Timer();
    public TimerTask timerTask;
    /**
     * The task first runs at delay 0, so the ticks go 4, 3, 2, 1, 0 and the message is sent on the
     * fifth tick, about four seconds after scheduling.
     */
    private int second = 5;
    private boolean suOk = true;

    // 用来处理消息的逻辑
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // 此方法在ui线程运行
            dismiss();

            // Resumes only when no float window is open and a script has been started; otherwise
            // the dialog just closes.
            if (!FloatViewManager.getInstance().isOpenFloat() && MqRunner.getInstance().isScriptStarted()) {
                if (StartScriptManager.getInstance().mFloatType == FloatType.CLICK_RUN) {
                    StartScriptManager.getInstance().startClickScript(mContext);
                } else if (StartScriptManager.getInstance().mFloatType == FloatType.RECORD_RUN
                        || StartScriptManager.getInstance().mFloatType == FloatType.OWN_RUN) {
                    StartScriptManager.getInstance().startScript(mContext);
                } else if (StartScriptManager.getInstance().mFloatType == FloatType.RECORD) {
                    ScriptRecordHelp.getInstance().startRecord();

                } else if (StartScriptManager.getInstance().mFloatType == FloatType.TEMP_RUN) {
                    // TEMP_RUN replays with the point info already stored on StartScriptManager.
                    StartScriptManager.getInstance().startTempScript(StartScriptManager.getInstance().tempPointInfo);
                }
            }
        }
    };

    public FloatSuRootSuccessDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void setView() {
        // Back and outside taps are blocked while the countdown runs; below, this is relaxed when
        // the status is false, because then no timer will close the dialog.
        setCancelable(false);
        if (!EntryPoint.instance().getStatus()) {
            suOk = false;
            setCancelable(true);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_float_su_root_success, null);
        setContentView(view);

        if (!suOk) {
            TextView tvTip = (TextView) view.findViewById(R.id.tv_need_reboot_tips);
            tvTip.setText("重启手机以继续");
            timer.cancel();
        } else {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    second--;
                    if (second <= 0) {
                        // Hands off from the timer thread to myHandler, because dismissal and
                        // script start work on views.
                        myHandler.sendEmptyMessage(0);
                        // Stops further ticks, so the message is sent only once.
                        timer.cancel();
                    }
                }
            };
            timer.schedule(timerTask, 0, 1000);
        }
    }
}
