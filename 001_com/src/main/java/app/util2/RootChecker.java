/*
 * Probes for root access. isRooted first asks RootUtil, then confirms by running a superuser shell
 * that creates a marker file under /data and checking from this process that the file exists; a
 * second shell removes it. canWriteToData tests the same directory directly by writing a marker
 * string with writeFile and reading it back with readFile. Both probes are synchronized so
 * concurrent calls do not race on their marker files.
 */
package app.util2;

import com.zalrezo.mobileanjian.vip.utils.RootUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressWarnings("ALL")
public class RootChecker {

    public static final String TAG = "RootUtil";

    public static synchronized boolean canWriteToData() {
        /**
         * 尝试写入数据目录，判断是否有读写权限
         */
        try {
            writeFile("/data/su_test", "test_ok").booleanValue();
            String strRead = readFile("/data/su_test");
            String tag2 = "strRead=" + strRead;
            // True only when the text read back equals the text written; a failed write leaves the
            // file unread or different, giving false.
            return "test_ok".equals(strRead) ? true : false;
        } catch (Exception e) {
            String tag1 = "Unexpected error - Here is what I know: " + e.getMessage();
        }
        return false;
    }

    public static boolean isRooted() {
        if (RootUtil.isRoot()) {
            return hasSuperUser();
        } else {
            return false;
        }
    }


    public static synchronized boolean hasSuperUser() {
        Process p = null;
        DataOutputStream os = null;
        try {
            try {
                // Tries the xu binary first and falls back to su only when starting it throws
                // IOException.
                p = Runtime.getRuntime().exec("xu");
            } catch (IOException e) {
                p = Runtime.getRuntime().exec("su");
            }
            os = new DataOutputStream(p.getOutputStream());
            os.writeBytes("touch /data/roottest.txt" + "\n");
            // exit ends the shell so waitFor returns; without it the call would block on the open
            // shell.
            os.writeBytes("exit\n");
            os.flush();
            p.waitFor();

            // The check runs in this process, so it sees the marker only if the shell could write
            // under /data. The cleanup shell removes the marker so the next probe starts fresh.
            if (new File("/data/roottest.txt").exists()) {
                // success, del test file , return true
                os.close();
                p.destroy();
                try {
                    p = Runtime.getRuntime().exec("xu");
                } catch (IOException e) {
                    p = Runtime.getRuntime().exec("su");
                }
                os = new DataOutputStream(p.getOutputStream());
                os.writeBytes("rm -r /data/roottest.txt" + "\n");
                os.writeBytes("exit\n");
                os.flush();
                p.waitFor();
            } else {
                // return false
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Errors during cleanup are swallowed so they cannot change the probe result.
            try {
                if (os != null) {
                    os.close();
                }
                p.destroy();
            } catch (Exception e) {
            }
        }
        return true;
    }

    public static Boolean writeFile(String filename, String val) {
        try {
            FileOutputStream fis = new FileOutputStream(filename);
            fis.write(val.getBytes());
            fis.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns false instead of throwing, so callers only see success as a boolean.
            return false;
        }
    }

    public static String readFile(String filename) {
        File file = new File(filename);
        try (FileInputStream fis = new FileInputStream(file)) {
            byte[] inData = new byte[1024];
            ByteArrayOutputStream boo = new ByteArrayOutputStream();
            int len = 0;
            // Reads in 1 KB chunks until read returns 0 or -1, then decodes the bytes with the
            // platform default charset.
            while ((len = fis.read(inData)) > 0) {
                boo.write(inData, 0, len);
            }
            return new String(boo.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
