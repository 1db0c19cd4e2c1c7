/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.reflect;

import java.lang.reflect.Constructor;

public class SdkReflector {

    /** Builds the named class through the constructor with these parameter types; null when that fails. */
    public static Object newInstance(String className, Class<?>[] types, Object[] args) {
        try {
            Constructor<?> c = Class.forName(className).getConstructor(types);
            return c.newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }
}
