/*
 * Detects root access in two ways. isRoot first asks com.zalrezo.mobileanjian.util.RootUtil
 * whether su is present, then calls upgradeRootPermission. That method runs su to create a marker
 * file under /data and checks the result from the app's own process. checkAccessRootData instead
 * writes a test file in /data directly with writeFile and reads it back with readFile.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class RootUtil {
    public static final String TAG = "RootUtil";

    /**
     * 判断是否拥有root权限
     */
    public static boolean isRoot() {
        boolean isSu = false;

        // 检查是否有su命令
        boolean hasSu = com.zalrezo.mobileanjian.util.RootUtil.isRoot();
        // 获取是否授权了root使用权限；

        if (hasSu) {
            // su is only executed when the other check reports it exists, so devices without su
            // return false without spawning a process.
            isSu = upgradeRootPermission();
        }
        return isSu;
    }

    /**
     * Being static synchronized, this locks on RootUtil.class, the same lock upgradeRootPermission
     * uses, so the two /data probes never run at the same time.
     */
    public synchronized static boolean checkAccessRootData() {
        boolean res = false;
        try {
            Log.i(TAG, "to write /data");
            if (writeFile("/data/su_test", "test_ok"))
                Log.i(TAG, "write ok");
            else
                Log.i(TAG, "write failed");

            Log.i(TAG, "to read /data");
            String strRead = readFile("/data/su_test");
            Log.i(TAG, "strRead=" + strRead);

            // readFile returns null on failure and "test_ok".equals(null) is false, so only an
            // exact read-back of the written text counts as access.
            if ("test_ok".equals(strRead))
                res = true;
        } catch (Exception e) {
            Log.i(TAG, "Unexpected error - Here is what I know: " + e.getMessage());
        }

        return res;
    }

    public static Boolean writeFile(String filePath, String content) {
        // Any exception, such as a permission error opening the path, leaves ret false.
        boolean ret = false;
        try {
            FileOutputStream outStr = new FileOutputStream(filePath);
            outStr.write(content.getBytes());
            outStr.close();
            ret = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns null if the file cannot be opened or read. Otherwise it collects 1024-byte chunks
     * and decodes them with the platform default charset.
     */
    public static String readFile(String filePath) {
        File file = new File(filePath);
        String tmp = null;
        FileInputStream inR = null;
        try {
            inR = new FileInputStream(file);
            byte[] buf = new byte[1024];
            int n;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((n = inR.read(buf)) > 0)
                bos.write(buf, 0, n);
            tmp = new String(bos.toByteArray());
            Log.i(TAG, tmp);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIOQuietly(inR);
        }
        return tmp;
    }

    /**
     * 提升并判断root权限
     */
    public synchronized static boolean upgradeRootPermission() {
        Process process = null;
        DataOutputStream os = null;
        try {
            Log.i(TAG, "try it");
            process = Runtime.getRuntime().exec("su");// 提升权限
            os = new DataOutputStream(process.getOutputStream());
            // Commands go to the su shell's standard input, and the trailing exit makes the shell
            // end so that waitFor returns.
            os.writeBytes("touch " + "/data" + "/roottest.txt" + "\n");
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();

            // 如果能正常新建文件，则认为有root权限
            File f = new File("/data/roottest.txt");
            // The marker's existence is checked by the app process itself, without su, after the
            // root shell has finished.
            if (f.exists()) {
                os.close();
                process.destroy();
                // A second su session deletes the marker so the next check does not find a stale
                // file and report root falsely.
                process = Runtime.getRuntime().exec("su");
                os = new DataOutputStream(process.getOutputStream());
                Log.i(TAG, "try delete");
                os.writeBytes("rm -r " + "/data" + "/roottest.txt" + "\n");
                os.writeBytes("exit\n");
                os.flush();
                process.waitFor();
            } else {
                // Returning here still runs the finally block, which closes the stream and
                // destroys the process.
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }

        return true;
    }
}
