package app.account;

import android.content.Context;
import android.os.CountDownTimer;

import com.zalrezo.mobileanjian.R;

/**
 * 60 s countdown after an SMS code was sent: the listener (the screen) gets the text for the code
 * button each second, and the button label again when the time is up.
 */
public class CodeCountDownTimer {
    public static final long TOTAL_MS = 60 * 1000L;
    public static final long INTERVAL_MS = 1000L;

    public interface CodeListener {
        void showText(String text);
    }

    private final CodeListener listener;
    private final Context context;
    private final CountDownTimer timer;
    private boolean running;

    public CodeCountDownTimer(CodeListener listener) {
        this.listener = listener;
        this.context = (Context) listener;
        this.timer = new CountDownTimer(TOTAL_MS, INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                CodeCountDownTimer.this.listener.showText(context.getString(R.string.verify_code_countdown,
                        (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                running = false;
                CodeCountDownTimer.this.listener.showText(context.getString(R.string.get_verify_code));
            }
        };
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        timer.start();
    }

    public void cancel() {
        running = false;
        timer.cancel();
    }
}
