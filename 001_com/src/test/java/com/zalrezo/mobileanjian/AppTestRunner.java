package com.zalrezo.mobileanjian;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for the start screens. RuntimePermissionManager walks the public fields of
 * android.Manifest.permission: that class holds only constants, so it is taken from the plain
 * android-all jar on the class path (an instrumented copy carries an extra public instance field
 * that a device's class does not have). The splash measures its minimum time with
 * System.currentTimeMillis: it is instrumented so that this reads Robolectric's clock, which the
 * tests move with the main looper.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("android.Manifest$permission")
                .addInstrumentedClass("com.zalrezo.mobileanjian.vip.activity.GuiActivity")
                .build();
    }
}
