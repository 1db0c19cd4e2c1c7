/*
 * Replacement for xUtils' cookie store (no registry serves xUtils 2): cookies kept in memory and
 * in the app's shared preferences.
 */
package com.lidroid.xutils.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PreferencesCookieStore implements CookieStore {

    private static final String PREFS = "CookiePrefsFile";

    private final SharedPreferences prefs;
    private final List<Cookie> cookies = new ArrayList<Cookie>();

    public PreferencesCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Object line : prefs.getAll().values()) {
            String[] f = String.valueOf(line).split("\t", -1);
            if (f.length == 4) {
                BasicClientCookie c = new BasicClientCookie(f[0], f[1]);
                c.setDomain(f[2]);
                c.setPath(f[3]);
                cookies.add(c);
            }
        }
    }

    @Override
    public synchronized void addCookie(Cookie cookie) {
        String key = cookie.getName() + "@" + cookie.getDomain();
        for (int i = cookies.size() - 1; i >= 0; i--) {
            Cookie old = cookies.get(i);
            if ((old.getName() + "@" + old.getDomain()).equals(key)) {
                cookies.remove(i);
            }
        }
        if (!cookie.isExpired(new Date())) {
            cookies.add(cookie);
            prefs.edit().putString(key, cookie.getName() + "\t" + cookie.getValue() + "\t"
                    + cookie.getDomain() + "\t" + cookie.getPath()).apply();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        return new ArrayList<Cookie>(cookies);
    }

    @Override
    public synchronized boolean clearExpired(Date date) {
        boolean removed = false;
        for (int i = cookies.size() - 1; i >= 0; i--) {
            Cookie c = cookies.get(i);
            if (c.isExpired(date)) {
                cookies.remove(i);
                prefs.edit().remove(c.getName() + "@" + c.getDomain()).apply();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
        prefs.edit().clear().apply();
    }
}
