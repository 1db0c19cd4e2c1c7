/*
 * Replacement for the partner SDK's preference helper (the SDK is not served by any registry).
 * Objects are stored as Base64 of their Java serialization, so they must be Serializable; the int
 * values live in the SDK's cache file of the context that SyteRexManager holds.
 */
package com.syterex.gundam.utils;

import android.content.Context;
import android.util.Base64;

import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharepreferenceUtils extends SharepreferenceUtil {

    private static final String CACHE_FILE = "share_cache_file";

    public static void saveClass(Context context, String spName, String key, Object obj) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            putSharePreStr(context, spName, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static Object jsonToClass(Context context, String spName, String key) throws Exception {
        String str = getSharePreString(context, spName, key, "");
        if (str == null || str.equals("")) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }

    public static int getSharedPreferencesToInt(String key, int defValue) {
        return getSharePreInt(SyteRexManager.getInstance().getContext(), CACHE_FILE, key, defValue);
    }

    public static void setSharePreferencesToInt(String key, int value) {
        putSharePreInt(SyteRexManager.getInstance().getContext(), CACHE_FILE, key, value);
    }
}
