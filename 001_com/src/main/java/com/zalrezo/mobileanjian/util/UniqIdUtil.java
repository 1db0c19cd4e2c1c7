package com.zalrezo.mobileanjian.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The machine code sent with the logs: the device's Android id, or a random id kept in the
 * preferences when the device has none.
 */
public class UniqIdUtil {

	private static final String KEY_UNIQ_ID = "uniq_id";

	public static String getUniqId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		id = sp.getString(KEY_UNIQ_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString(KEY_UNIQ_ID, id).apply();
		}
		return id;
	}
}
