/* Stand-in for the missing part of the device-id (utdid) SDK, which no registry serves: the outside preferences folder; it opens no file, so only the app's own preferences are used. */
package com.ta.utdid2.b.a;

public class d_2 {

    public d_2(String dir) {
    }

    public b a(String name, int mode) {
        return null;
    }
}
