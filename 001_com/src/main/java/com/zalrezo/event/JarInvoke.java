/*
 * Exposes device helpers to scripts: reading a device identifier, keeping the screen on, launching
 * another app by package name, showing a toast and vibrating. The constructor casts the given
 * Context to AppContext, so it must be handed that application object, and every method then uses
 * this one Context for system services. String arguments such as durations are parsed to int on
 * each call, so non-numeric text makes Integer.parseInt throw NumberFormatException.
 */
package com.zalrezo.event;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.zalrezo.mobileanjian.AppContext;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class JarInvoke {
	Context mcontext;
	AppContext appContext;

	public JarInvoke(Context context) {
		mcontext = context;
		appContext = (AppContext) mcontext;
	}

	// 读取wlan0的Mac地址
	private String getMac() {
		// Runs cat on the wlan0 address file as a child process and keeps only the first line it
		// prints, trimmed. With an I/O error or no output the result stays null. The finally block
		// closes the reader and destroys the process whether reading succeeded or not.
		String mac = null;
		String line = "";
		Process pp = null;
		LineNumberReader input = null;
		try {
			pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			input = new LineNumberReader(ir);
			while (line != null) {
				line = input.readLine();
				if (line != null) {
					mac = line.trim();
					break;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (pp != null) {
				pp.destroy();
			}
		}
		return mac;
	}

	private int string2int(String time) {
		return Integer.parseInt(time);
	}

	// 获取机器唯一识别码（IMEI，取不到时用Mac）
	public String GetDeviceID() {
		TelephonyManager tm = (TelephonyManager) mcontext.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceid = "";
		String imei = null;
		try {
			imei = tm.getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		// The MAC is used when getDeviceId throws SecurityException or returns null or empty.
		// getMac starts a separate process for the log line and again for the returned value.
		if (imei == null || imei.equals("")) {
			Log.e("getMac", "getMac->" + getMac());
			deviceid = getMac();
		} else {
			Log.e("IMEI", "IMEI->" + imei);
			deviceid = imei;
		}
		return deviceid;
	}

	// 设置手持端常亮
	public void KeepScreen(String str) {
		boolean value = true;
		// Any string containing "true", such as "true" or "untrue", turns the flag on; everything
		// else turns it off.
		if (str.contains("true")) {
			value = true;
		} else {
			value = false;
		}
		appContext.setKeepScreenOn(value);
	}

	// 运行手机应用
	public void RunApp(String packageName) {
		 PackageManager pm = mcontext.getPackageManager();  
	     Intent intent = pm.getLaunchIntentForPackage(packageName);  
	     Log.e("JAR_STUB_DEBUG", "intent----->;" + intent + " Packagename----->" + packageName);
	     // getLaunchIntentForPackage returns null when the package is not installed or has no
	     // launcher activity, so nothing is started in that case.
	     if(intent != null  ){  
			mcontext.startActivity(intent);
	     } else {
	    	 Log.e("JAR_STUB_DEBUG", ">>>>>>>>应用不存在，启动失败....");
	     }  
	}

	/**
	 * Kept across ShowMessage calls so a new message replaces the text of the existing toast. The
	 * duration is only taken from the first call.
	 */
	Toast toast = null;

	// 弹出提示
	public void ShowMessage(String message, String longtime) {
		if (toast == null) {
			toast = Toast.makeText(mcontext, message, string2int(longtime));
		} else {
			toast.setText(message);
		}
		toast.show();
	}

	// Handheld Vibrate
	public void Vibrate(String millisecond) {
		// Cancels any running vibration first, so each call starts from a stopped vibrator; for
		// example, "500" then vibrates for 500 ms.
		stopVibrate();
		Log.e("vibrate", "start vibrate millisecond-->" + millisecond);
		Vibrator vibrator = (Vibrator) mcontext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(string2int(millisecond));
	}

	public void stopVibrate() {
		Log.e("vibrate", "stop vibrate");

		Vibrator vibrator = (Vibrator) mcontext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.cancel();
	}
}
