package com.zalrezo.mobileanjian;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: Robolectric starts the app's Application and its launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAsTheOneBaseApplication() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
    }
}
