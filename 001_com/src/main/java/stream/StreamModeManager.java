/*
 * Holds a streaming session's mode and bitrate, persisting them through SPUtils under "mode" and
 * "StreamRate". In auto mode with autoAdjust on, latency samples parsed from network-stats strings
 * feed per-band streak counters; when one streak passes five, switchRateIfChanged sets switching
 * and calls the RateChangeListener. onNetworkStats then ignores input until reset clears the
 * streaks and the flag. setRate stores the rate, persists it when forced or in auto mode, and
 * calls the StreamSwitchCallback.
 */
package stream;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.zalrezo.ddy.media.bean.DdyUserInfo;
import com.blankj.utilcode.util.SPUtils;

import app.obs.upload.TaskExecutor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StreamModeManager {

    /**
     * Source-retention marker with no members; it tags mode parameters for tooling and adds no
     * runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RateDef {
    }

    public static final String MODE_PRIMARY = "";
    public static final String MODE_SECONDARY = "";
    public static final String MODE_TERTIARY = "";
    public static final String MODE_QUATERNARY = "";
    public static final String MODE_AUTO = "auto";

    public static final String RATE_2000 = "2000";
    public static final String RATE_1500 = "1500";
    public static final String RATE_1000 = "1000";
    public static final String RATE_600 = "600";

    public String mode;
    public String rate;

    public DdyUserInfo userInfo;
    public long sessionId;
    public String url;
    public String host;
    public long duration;


    public StreamSwitchCallback switchCallback;
    public RateChangeListener rateListener;
    /**
     * When false, recordLatency ignores every sample even in auto mode.
     */
    public boolean autoAdjust = true;

    /**
     * Set when an automatic switch is requested and cleared only by reset; volatile so a write
     * from one thread is seen by others.
     */
    public volatile boolean switching;

    public long getDuration() {
        return duration;
    }

    public String getMode() {
        return mode;
    }

    public long getSessionId() {
        return sessionId;
    }


    public String getRate() {
        return rate;
    }

    /**
     * Each case matches the mode's hashCode and then confirms with equals, so a colliding string
     * falls through to the final return; mode must be non-null or hashCode throws.
     */
    public String getModeTag() {
        // 按模式字符串的 hashCode 匹配
        switch (mode.hashCode()) {
            case 101346:
                if (mode.equals(MODE_PRIMARY)) {
                    return "";
                }
                break;
            case 3324:
                if (mode.equals(MODE_SECONDARY)) {
                    return "";
                }
                break;
            case 3665:
                if (mode.equals(MODE_TERTIARY)) {
                    return "";
                }
                break;
            case 101487:
                if (mode.equals(MODE_QUATERNARY)) {
                    return "";
                }
                break;
            case 3005871:
                if (mode.equals(MODE_AUTO)) {
                    return "";
                }
                break;
        }
        return "";
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        return host;
    }

    @SuppressLint("CheckResult")
    public StreamModeManager(DdyUserInfo userInfo, long sessionId, String url, String host, long duration, StreamSwitchCallback switchCallback, RateChangeListener rateChangeListener) {
        this.userInfo = userInfo;
        this.sessionId = sessionId;
        this.url = url;
        this.host = host;
        this.duration = duration;
        // Must be assigned before initRate, which derives the rate from this field.
        this.mode = SPUtils.getInstance().getString("mode", MODE_AUTO);
        this.rate = initRate();
        this.switchCallback = switchCallback;
        this.rateListener = rateChangeListener;
    }

    /**
     * Maps the mode to an index with the same hash-then-equals matching, then the index to a rate;
     * only the auto branch reads the stored StreamRate, defaulting to RATE_1500, and an unmatched
     * mode leaves -1 and throws IllegalStateException out of the constructor.
     */
    private String initRate() {
        // 按模式字符串的 hashCode 匹配
        int index = -1;
        switch (mode.hashCode()) {
            case 101346:
                if (mode.equals(MODE_PRIMARY)) {
                    index = 0;
                }
                break;
            case 3324:
                if (mode.equals(MODE_SECONDARY)) {
                    index = 1;
                }
                break;
            case 3665:
                if (mode.equals(MODE_TERTIARY)) {
                    index = 2;
                }
                break;
            case 101487:
                if (mode.equals(MODE_QUATERNARY)) {
                    index = 3;
                }
                break;
            case 3005871:
                if (mode.equals(MODE_AUTO)) {
                    index = 4;
                }
                break;
        }
        String rate;
        switch (index) {
            case 0:
                rate = "";
                break;
            case 1:
                rate = "";
                break;
            case 2:
                rate = "";
                break;
            case 3:
                rate = "";
                break;
            case 4:
                rate = SPUtils.getInstance().getString("StreamRate", RATE_1500);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mode);
        }
        Logger.d("初始化的模式：" + this.mode + "" + rate);
        return rate;
    }

    /**
     * 在后台线程采样延迟
     */
    private void scheduleProbe() {
        // Runs on TaskExecutor so the six samples and 750 ms sleeps of sampleLatency, about 4.5
        // seconds, do not block the caller.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                StreamModeManager.this.sampleLatency(300);
            }
        });
    }

    /**
     * Persists the mode first, then picks its rate: 2000, 1500, 1000 or 600 for the four fixed
     * modes, and the current rate for auto. setRate is called unforced, so StreamRate is written
     * only when the mode is auto.
     */
    public void setMode(@ModeDef String mode) {
        this.mode = mode;
        SPUtils.getInstance().put("mode", mode, true);
        // 按模式字符串的 hashCode 匹配
        switch (mode.hashCode()) {
            case 101346:
                if (mode.equals(MODE_PRIMARY)) {
                    setRate(RATE_2000, false);
                }
                break;
            case 3324:
                if (mode.equals(MODE_SECONDARY)) {
                    setRate(RATE_1500, false);
                }
                break;
            case 3665:
                if (mode.equals(MODE_TERTIARY)) {
                    setRate(RATE_1000, false);
                }
                break;
            case 101487:
                if (mode.equals(MODE_QUATERNARY)) {
                    setRate(RATE_600, false);
                }
                break;
            case 3005871:
                if (mode.equals(MODE_AUTO)) {
                    // 自动模式下沿用当前码率
                    setRate(rate, false);
                }
                break;
        }
    }

    private void switchRateIfChanged(@RateDef String rate) {
        // An unchanged rate returns without setting switching, so sampling continues and each
        // later sample past the threshold repeats this check.
        if (TextUtils.equals(this.rate, rate)) {
            return;
        }
        // Set before the listener runs so onNetworkStats drops samples until reset; this.rate is
        // not changed here, only through setRate.
        this.switching = true;
        rateListener.onRateChanged(this.rate, rate);
    }

    /**
     * Zeroes every streak and clears switching, so onNetworkStats resumes recording from a fresh
     * count.
     */
    public void reset() {
        streak2000 = 0;
        streak1500 = 0;
        streak1000 = 0;
        streak600 = 0;
        this.switching = false;
    }

    /**
     * 解析网络状态字符串中的延迟并统计
     *
     * @param stats
     */
    public void onNetworkStats(String stats) {
        // 切换过程中不会有任何反应
        if (switching) return;
        int latency = parseLatency(stats);
        if(latency == -1) return;
        recordLatency(latency);
    }

    /**
     * Splits on "/", requires at least four segments and rounds the second one to an int; for
     * "a/42.6/b/c" it returns 43. A non-numeric second segment throws NumberFormatException to the
     * caller.
     */
    private int parseLatency(String stats) {
        String[] segments = stats.split("/");
        if (segments.length < 4) return -1;
        return (int) Math.round(Double.parseDouble(segments[1]));
    }


    /**
     * 各码率档位对应延迟区间的连续计数
     */
    public int streak2000;
    public int streak1500;
    public int streak1000;
    public int streak600;

    /**
     * 设置码率并通知切换
     *
     * @param rate
     */
    public void setRate(@RateDef String rate, boolean isForce) {
        // The rate is stored even in a fixed mode; it is persisted only when forced or in auto
        // mode, and the callback receives the mode and force flag, not the rate.
        this.rate = rate;
        if (isForce || TextUtils.equals(mode, MODE_AUTO)) {
            SPUtils.getInstance().put("StreamRate", rate, true);
        }
        switchCallback.call(mode, isForce);
        Logger.d("切换模式为：" + mode + "" + rate);
    }

    public interface RateChangeListener {
        void onRateChanged(@RateDef String currentRate, @RateDef String updatingRate);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAutoAdjust(boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
    }


    /**
     * Records the same latency six times, 750 ms apart, calling recordLatency directly so the
     * switching guard in onNetworkStats does not apply; an interrupt is printed and the loop still
     * advances. With 300, in auto mode with autoAdjust on, every sample lands in the top band,
     * streak600 reaches 6 on the last pass, and a switch to RATE_600 is requested unless that rate
     * is current.
     */
    private void sampleLatency(int latency) {
        Logger.d("" + latency);
        int total = 0;
        while (total < 6) {
            try {
                recordLatency(latency);
                Thread.sleep(750);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            total++;
        }
    }

    private void recordLatency(int latency) {
        // 是否是自动模式
        if (!TextUtils.equals(mode, MODE_AUTO)) return;
        // 是否允许自动调整
        if (!autoAdjust) return;
        // 延迟越低码率越高，同一区间连续超过 5 次时切换
        if (latency < 100) {
            streak2000++;
            streak1500 = 0;
            streak1000 = 0;
            streak600 = 0;
        } else if (latency < 150) {
            streak1500++;
            streak2000 = 0;
            streak1000 = 0;
            streak600 = 0;
        } else if (latency < 300) {
            streak1000++;
            streak2000 = 0;
            streak1500 = 0;
            streak600 = 0;
        } else {
            streak600++;
            streak2000 = 0;
            streak1500 = 0;
            streak1000 = 0;
        }

        if (streak2000 > 5) {
            switchRateIfChanged(RATE_2000);
        } else if (streak1500 > 5) {
            switchRateIfChanged(RATE_1500);
        } else if (streak1000 > 5) {
            switchRateIfChanged(RATE_1000);
        } else if (streak600 > 5) {
            switchRateIfChanged(RATE_600);
        }
    }

    /**
     * Inverse of the fixed-rate mapping in setMode, matched with String equals; any other rate
     * throws IllegalArgumentException, and null throws NullPointerException from the string
     * switch.
     */
    public String rateToMode(@RateDef String rate) {
        switch (rate) {
            case RATE_2000:
                return MODE_PRIMARY;
            case RATE_1500:
                return MODE_SECONDARY;
            case RATE_1000:
                return MODE_TERTIARY;
            case RATE_600:
                return MODE_QUATERNARY;
        }
        throw new IllegalArgumentException("Illegal argument :" + rate);
    }


    /**
     * setRate stores the new rate before invoking call, so an implementation can read it through
     * getRate.
     */
    public interface StreamSwitchCallback {
        /**
         * 码率流模式切换回调
         *
         * @param mode    当前流模式
         * @param isForce 标识是否强制
         */
        void call(@ModeDef String mode, boolean isForce);
    }

    public DdyUserInfo getUserInfo() {
        return userInfo;
    }

}
