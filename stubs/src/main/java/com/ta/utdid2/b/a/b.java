/* Stand-in for the missing part of the device-id (utdid) SDK, which no registry serves: preferences kept in an outside folder. */
package com.ta.utdid2.b.a;

import java.util.Map;

public interface b {

    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    Map<String, ?> getAll();

    /** Its editor. */
    a_2 a();

    /** Whether the file on disk matches what was read. */
    boolean a_6();

    interface a_2 {
        a_2 a(String key, String value);

        a_2 a(String key, int value);

        a_2 a(String key, long value);

        a_2 a(String key, float value);

        a_2 a(String key, boolean value);

        /** Removes the key. */
        a_2 a(String key);

        /** Clears all. */
        a_2 b();

        boolean commit();
    }
}
