package com.zalrezo.mobileanjian.vip.ddy.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

public class CommonUtil {

    /**
     * Applies a colour sent by the server ("#RRGGBB" or "#AARRGGBB"); an empty or unreadable value
     * leaves the text colour as it is.
     */
    public static void setTextColor(TextView textView, String color) {
        if (textView == null || TextUtils.isEmpty(color)) {
            return;
        }
        try {
            textView.setTextColor(Color.parseColor(color.trim()));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Milliseconds left until interval has passed since lastTime (0 once it has passed), or -1
     * (the default delay) when there was no last time (-1).
     */
    public static int getScreenShotDelay(long lastTime, int interval) {
        if (lastTime == -1) {
            return -1;
        }
        long left = interval - (System.currentTimeMillis() - lastTime);
        return left > 0 ? (int) left : 0;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneValid(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /** 6 to 16 letters or digits. */
    public static boolean isPasswordValid(String password) {
        return password != null && password.matches("^[A-Za-z0-9]{6,16}$");
    }
}
