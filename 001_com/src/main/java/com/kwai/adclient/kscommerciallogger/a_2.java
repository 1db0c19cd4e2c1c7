/*
 * Keeps one shared logging configuration, made of a callback, a logger, optional JSON extras and
 * debug and report flags, and forwards log items to that logger. Se hands out a single lazily
 * created instance held in the nested a_3. The five-argument a must be called on it before items
 * are logged; otherwise bbr stays null and a(logItem) passes nothing to a logger.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.model.c_2;

import org.json.JSONObject;

public final class a_2 {
    public boolean isDebug = false;

    public boolean bbt = false;

    public com.kwai.adclient.kscommerciallogger.a.a_2 bbq;

    public com.kwai.adclient.kscommerciallogger.a.b bbr;

    @Nullable
    public JSONObject bbs;

    /**
     * Replaces the whole configuration at once; extras may be null, and report is the value Sg
     * later returns.
     */
    public final void a(@NonNull com.kwai.adclient.kscommerciallogger.a.a_2 callback, @NonNull com.kwai.adclient.kscommerciallogger.a.b logger, @Nullable JSONObject extras, boolean isDebug, boolean report) {
        this.bbq = callback;
        this.bbr = logger;
        this.bbs = extras;
        this.isDebug = isDebug;
        this.bbt = report;
    }

    public final boolean Sg() {
        return bbt;
    }

    public final boolean isDebug() {
        return isDebug;
    }

    public final JSONObject Sf() {
        return bbs;
    }

    public static a_2 Se() {
        return a_3.Se();
    }

    /**
     * A null item is ignored; otherwise b runs first, and the item then goes to the logger only if
     * one was configured.
     */
    public final void a(@Nullable c_2 logItem) {
        if (logItem == null) {
            return;
        }
        b(logItem);
        com.kwai.adclient.kscommerciallogger.a.b logger = this.bbr;
        if (logger != null) {
            logger.K(logItem.Sh(), logItem.toString());
        }
    }

    // Builds the log arguments; the array is not passed on.
    private void b(@NonNull c_2 logItem) {
        if (bbq != null) {
            // A missing key or value becomes an empty string instead of null.
            Object ksKey = logItem.Si() == null ? "" : logItem.Si().value;
            Object ksValue = logItem.Sj() == null ? "" : logItem.Sj().getValue();
            Object platform = logItem.Sm();

            Object[] objArr = {ksKey, ksValue, platform, b.y(logItem.Sk()), b.y(logItem.Sl())};
        }
    }

    public a_2() {
    }

    public a_2(byte marker) {
        this();
    }

    public static final class a_3 {
        public static a_2 bbu;

        public static a_2 Se() {
            if (a_3.bbu == null) {
                a_3.bbu = new a_2((byte) 0);
            }

            return a_3.bbu;
        }
    }
}
