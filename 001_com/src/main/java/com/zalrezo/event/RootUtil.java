/*
 * Decides whether the device looks rooted by finding each su file on the PATH and checking whether
 * any listing shows the setuid bit. isRoot builds one "ls -l" command per su file found. run feeds
 * all of them to a single /system/bin/sh process on its standard input and collects every output
 * line.
 */
package com.zalrezo.event;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RootUtil {
	
	private static final String TAG = "ROOT_UTIL";

	public static boolean isRoot(){
		String command = "ls -l ";

		boolean res = false;
		String bin = "/system/bin";
		
		String PATH= System.getenv("PATH");
		ArrayList<String> cmd = new ArrayList<String>();
		String[] temp=PATH.split(":");
		// For PATH "/sbin:/system/xbin" it checks /sbin/su and /system/xbin/su. Only existing
		// files get a command, so with none the shell only receives exit, the output is empty and
		// the result is false.
		for(int i=0;i<temp.length;i++){
			String path = temp[i]+File.separator+"su";
			File file = new File(path);
			boolean b = file.exists();
			if(b){
				cmd.add(command+path);
			}
		}
		
		ArrayList<String> result = run(bin+"/sh", cmd);
		
		String info = "";
		for(int i=0;i<result.size();i++){
			info += result.get(i);
		}
		Log.i(TAG, ">>>>>>>>>>>ls -l 命令执行结果：" + info);
		// Owner permissions "rws" mean the setuid bit is set; for example, a line "-rwsr-sr-x root
		// root ... /system/xbin/su" gives true.
		if (info.contains("-rws")) {
			res = true;
		}
		return res;
	}
	
	private static ArrayList<String> run(String shell_cmd, ArrayList<String> cmds){
		ArrayList<String> result= new ArrayList<String>();
		Process process = null;
		BufferedOutputStream bos = null;
		BufferedReader reader = null;
		try {
			process = Runtime.getRuntime().exec(shell_cmd);
			bos = new BufferedOutputStream(process.getOutputStream());
			reader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));

			for (String tmpCmd : cmds) {
				Log.i(TAG, "command: "+tmpCmd);
				// Sends stderr to stdout so error text is read on the one stream the loop below
				// reads.
				tmpCmd += " 2>&1\n";
				bos.write(tmpCmd.getBytes());
			}
			// exit ends the shell, which closes its output so readLine reaches null and the read
			// loop ends.
			String exit = "exit\n";
			bos.write(exit.getBytes());
			bos.flush();
			String line = "";
			while ((line = reader.readLine()) != null) {
				Log.i(TAG, "result: "+line);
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
