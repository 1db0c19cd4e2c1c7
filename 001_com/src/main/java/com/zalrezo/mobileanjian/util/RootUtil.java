/*
 * Decides whether the device has root in two steps. It first lists each su binary found on PATH
 * through a shell and looks for a setuid permission string. If none is found, it tries launching
 * su directly. run feeds command lines to a shell's stdin and collects the shell's output lines
 * until it exits.
 */
package com.zalrezo.mobileanjian.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 系统root相关操作类
 */
public class RootUtil {

	private static final String TAG = "ROOT_UTIL";

	public static boolean isRoot() {
		String path = System.getenv("PATH");
		ArrayList<String> command = new ArrayList<String>();
		String[] pathSlice = path.split(":");
		for (int i = 0; i < pathSlice.length; i++) {
			// For example, a PATH of /sbin:/system/bin checks /sbin/su and /system/bin/su.
			String fullFilePath = pathSlice[i] + File.separator + "su";
			if (new File(fullFilePath).exists()) {
				String tmpCmd = "ls -l " + fullFilePath;
				command.add(tmpCmd);
			}
		}
		// With no su on PATH the list is empty, the shell only receives exit, and the response is
		// empty, so the su fallback decides.
		ArrayList<String> response = run("/system/bin/sh", command);
		String tmpString = "";
		for (int i = 0; i < response.size(); i++) {
			// Lines are joined without separators; only the substring test below uses the text.
			tmpString = tmpString + response.get(i);
		}
		// su带setuid位即视为已root，否则尝试直接执行su
		if (tmpString.contains("-rws")) {
			return true;
		} else {
			return execSuCmd();
		}
	}
	
	/**
	 * 针对部分设备不能通过“是否含有su文件”判断是否root的实现
	 * @return 返回系统是否root
	 */
	private static boolean execSuCmd() {
		boolean rootStatus = false;
		Process process = null;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes("exit\n");
			os.flush();
			// True is set once su has started and taken the exit line, before waitFor; its exit
			// value plays no part in the result.
			rootStatus = true;
			process.waitFor();
		} catch (Exception e) {
			rootStatus = false;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				// If exec threw, process is null; that NullPointerException is caught by the inner
				// catch.
				process.destroy();
			} catch (Exception e) {
			}
		}
		return rootStatus;
	}

	private static ArrayList<String> run(String shell, ArrayList<String> command) {
		Process process = null;
		ArrayList<String> result = new ArrayList<String>();
		try {
			process = Runtime.getRuntime().exec(shell);
			BufferedOutputStream STDIn = new BufferedOutputStream(
					process.getOutputStream());
			BufferedReader STDOut = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			for (String line : command) {
				// 2>&1 sends each command's errors to stdout, so they show up in the collected
				// lines.
				byte[] temp = (line + " 2>&1" + "\n").getBytes();
				STDIn.write(temp);
			}
			// The trailing exit ends the shell, which closes stdout so the readLine loop below can
			// finish instead of blocking.
			STDIn.write("exit\n".getBytes());
			STDIn.flush();
			String line = null;
			while ((line = STDOut.readLine()) != null) {
				result.add(line);
			}
			process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return result;
	}

}
