package com.zalrezo.mobileanjian.connection.utils;

import java.util.Random;

/** Helpers shared by the ad screens. */
public class CommonUtil {

    /**
     * A draw from 1 to 100; an ad slot shows when the draw is at most its show possibility
     * (a percentage).
     */
    public static int getRandomShowPossibility() {
        return new Random().nextInt(100) + 1;
    }
}
