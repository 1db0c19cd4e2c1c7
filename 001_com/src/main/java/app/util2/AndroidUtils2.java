/*
 * Static helpers used across the app, in four groups. The first group extracts zip archives with
 * zip4j; every entry must resolve inside the target folder before anything is written. The second
 * group converts dp and px, reads the kernel version, runs a chmod through a root shell and
 * fetches bitmaps over HTTP. The third group stores values in preferences through PrefsUtil, and
 * serialized objects are kept there as Base64 strings written by putSerializable and read back
 * through deserialize. The last group builds intents that open settings, the home screen or a
 * restarted task, and shows toasts from the application context.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import app.config.AppConstants;
import app.util.FileUtils2;

public class AndroidUtils2 {
    /**
     * Each entry name is resolved against baseDir and canonicalized, so ".." segments and symlinks
     * are followed before the test. An entry passes only if it is the base itself or lies under
     * base plus a separator. The separator matters: with base "/sd/out", an entry resolving to
     * "/sd/outX/f" would pass a bare startsWith but fails here. The first bad entry stops the scan
     * with a ZipException, and an IOException from canonicalization is wrapped the same way.
     */
    private static void checkEntriesInside(List<FileHeader> headers, File baseDir) throws ZipException {
        try {
            String basePath = baseDir.getCanonicalPath();
            for (FileHeader header : headers) {
                String entryPath = new File(baseDir, header.getFileName()).getCanonicalPath();
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
                    throw new ZipException("Entry is outside of the target dir: " + header.getFileName());
                }
            }
        } catch (IOException e) {
            throw new ZipException(e);
        }
    }

    public static File[] extractZipFiles(File zipFile, String destDir, String password) throws ZipException {
        /**
         * 加载zip文件
         */
        net.lingala.zip4j.core.ZipFile zipFile1 = new net.lingala.zip4j.core.ZipFile(zipFile);
        // Entry names are decoded as GBK, so both the containment check and the extracted file
        // names use that decoding.
        zipFile1.setFileNameCharset("GBK");
        /***
         *检查是否有目标目录
         */
        File descDir = new File(destDir);
        if (descDir.isDirectory() && !descDir.exists()) {
            descDir.mkdir();
        }
        /**
         * 检查是否加密
         */
        if (zipFile1.isEncrypted()) {
            // The password is read only for encrypted archives, where it must be non-null; for
            // plain archives it may be null.
            zipFile1.setPassword(password.toCharArray());
        }
        /**
         * 解压zip
         */
        checkEntriesInside(zipFile1.getFileHeaders(), descDir);
        zipFile1.extractAll(destDir);
        // The result is built from the header names resolved against descDir, not from what was
        // actually written. Directory entries are dropped, and files keep their order in the
        // archive.
        List<FileHeader> headerList = zipFile1.getFileHeaders();
        List<File> extractedFileList = new ArrayList<File>();
        for (FileHeader fileHeader : headerList) {
            if (!fileHeader.isDirectory()) {
                /**
                 * 筛选需要添加的文件
                 */
                extractedFileList.add(new File(descDir, fileHeader.getFileName()));
            }
        }
        File[] extractedFiles = new File[extractedFileList.size()];
        extractedFileList.toArray(extractedFiles);
        return extractedFiles;
    }

    /**
     * The value is divided by the screen density, and adding 0.5 before truncating rounds positive
     * results to the nearest integer. For example, 301 px at density 2.0 gives 150.5 + 0.5, which
     * yields 151.
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The lines of /proc/version are joined with no separator and appended to the starting
     * "default". Even a successful read therefore returns text beginning with "default". On an
     * IOException the string gathered so far is returned, and the process is always destroyed.
     */
    public static String readKernelVersion() {
        String kernelVersion = "default";
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/version");
            InputStream input = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(input);
            BufferedReader br = new BufferedReader(isr, 8 * 1024);
            String line;
            while ((line = br.readLine()) != null) {
                kernelVersion += line;
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return kernelVersion;
    }

    /**
     * Only a 5 s connect timeout is set. A status other than 200 gives null, and a body that is
     * not an image also yields null from decodeStream. Other failures propagate to the caller, and
     * the connection is closed either way.
     */
    public static Bitmap downloadBitmap(String url) throws Exception {
        URL mURL = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        try {
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputstream = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
                inputstream.close();
                return bitmap;
            } else {
                return null;
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The flag is stored as true before ensureNetwork runs. Its result is therefore returned on
     * the first call only, even when it is false. Every later call returns true without calling it
     * again.
     */
    public static boolean requestFloatPermissionOnce(Context context) {
        boolean isOpen = PrefsUtil.getBoolean(context, "share_file_name", "key_float_open", false);
        if (!isOpen) {
            PrefsUtil.putBoolean(context, "share_file_name", "key_float_open", true);
            return RomDetector.ensureNetwork(context);
        }
        return true;
    }


    /**
     * This shares the "share_file_name" preference file with requestFloatPermissionOnce.
     */
    public static void putSharedLong(String key, long value) {
        PrefsUtil.putLong(BaseApplication.getInstance(), "share_file_name", key, value);
    }

    /**
     * A key that was never stored reads as 0.
     */
    public static long getSharedLong(String key) {
        return PrefsUtil.getLong(BaseApplication.getInstance(), "share_file_name", key, 0L);
    }

    /**
     * 跳转手机系统的权限设置页面
     */
    public static Intent getAppDetailSettingIntent(Context context, String appPackage) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two branches cover every SDK level, so an action is always set. From API 9 the
        // app-details screen opens with a package: URI; older levels use the settings component
        // with the package as an extra. NEW_TASK lets a non-activity context start it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", appPackage, null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", appPackage);
        }
        return localIntent;
    }

    /**
     * The string is Base64-decoded and then read with Java serialization. The cast to T is
     * unchecked, so a wrong type surfaces as a ClassCastException at the caller's assignment, not
     * here. A decode or read failure is printed and returns null.
     */
    public static <T> T deserialize(String str) {
        try {
            byte[] redCarSaveByte = Base64.decode(str.getBytes(), Base64.DEFAULT);
            // 反序列化
            ByteArrayInputStream bis0 = new ByteArrayInputStream(redCarSaveByte);
            ObjectInputStream ois0 = new ObjectInputStream(bis0);
            Object selectObject = ois0.readObject();
            T t = (T) selectObject;
            ois0.close();
            return t;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No timeouts are set. HttpURLConnection throws an IOException from getInputStream for error
     * statuses, so those land in the catch and return null, as do network failures. The stream and
     * connection are closed in every case.
     */
    public static Bitmap fetchBitmap(String urlString) {
        Bitmap bitmap = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    public static void appendLog(String content) {
        // Each call adds one line, and true passed to writeFile appends rather than overwrites.
        content += "\n";
        FileUtils2.writeFile(AppConstants.LOG_FILE_PATH, content, true);
    }

    /**
     * Reflection reads the resource id status_bar_height from the platform's internal dimen class,
     * and the pixel size is then looked up. Any failure along the way returns 0. The float result
     * always holds a whole pixel count.
     */
    public static float getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    public static void showToast(String str) {
        final Context context = BaseApplication.getInstance();
        // The application context lets this run without an activity. The toast sits at the bottom
        // center, 20 px above the edge.
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 20);
        toast.show();
    }

    /**
     * obj must be Serializable, or the exception is printed and nothing is stored. The
     * Base64.DEFAULT text is stored under file key, entry field, and deserialize decodes it with
     * the same flags.
     */
    public static <T> void putSerializable(Context context, String key, String field, T obj) {
        try {
            // 可序列化
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            String str1 = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
            oos.close();
            PrefsUtil.putString(context, key, field, str1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> T getSerializable(Context context, String key, String field) {
        String calculateListStr = PrefsUtil.getString(context, key, field, "");
        T calculateList = null;
        // A missing or empty entry returns null without decoding.
        if (calculateListStr != null && !calculateListStr.equals("")) {
            calculateList = deserialize(calculateListStr);
        }
        return calculateList;
    }

    public static <T> List<T> getSharedList(Context context, String key, String field) {
        String calculateListStr = PrefsUtil.getString(context, key, field, "");
        List<T> calculateList = null;
        // An empty entry returns null. Otherwise PrefsUtil.decodeList turns the string into the
        // list.
        if (calculateListStr.equals("")) {
            return null;
        } else {
            calculateList = PrefsUtil.decodeList(calculateListStr);
        }
        return calculateList;
    }

    public static int grantExecPermission(String apkRoot) {
        String command = "chmod 755 " + apkRoot;
        Process process = null;
        DataOutputStream os = null;
        try {
            // "su" is tried only when starting "xu" throws an IOException.
            try {
                process = Runtime.getRuntime().exec("xu");
            } catch (IOException e) {
                process = Runtime.getRuntime().exec("su");
            }


            // After a fixed 3 s wait, the chmod and an exit are written to the shell's stdin. The
            // shell's exit code is returned, and -1 means an exception occurred at any step.
            Thread.sleep(3 * 1000);
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");
            os.flush();
            int record = process.waitFor();
            String message = "process.waitFor:" + record;
            return record;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
        return -1;
    }

    /**
     * 打开首页
     */
    public static void openHomeActivity(Context context) {
        // Any failure to start BaseApplication.homeResultClass falls back to MainActivity with the
        // same flags. CLEAR_TOP brings an existing instance forward and removes the activities
        // above it.
        try {
            Intent intent = new Intent(context, BaseApplication.homeResultClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }

    /**
     * 重启整个APP
     */
    public static void restartApp(Context context) {
        // The app needs a launcher activity, since the launch intent is used directly.
        // setPackage(null) removes any package restriction, and NEW_TASK is needed when the
        // context is not an activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setPackage(null);
        context.startActivity(intent);
    }

    /**
     * 重启应用到指定页面
     */
    public static void restartAppToActivity(Context context, Class cls) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setPackage(null);
        // setClass replaces the launcher component, while the launch intent's action, categories
        // and flags are kept.
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    /**
     * 重启应用到指定页面，并设置 type 参数
     */
    public static void restartAppToActivityWithType(Context context, Class cls, String type) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setPackage(null);
        // The target reads the "type" extra to learn why it was started.
        intent.putExtra("type", type);
        intent.setClass(context, cls);
        context.startActivity(intent);
    }


    public static void moveCursorToEnd(EditText editText) {
        // The cursor goes after the last character of the current text.
        editText.setSelection(editText.getText().length());
    }


    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 24 dp at density 2.75 gives 66.0 + 0.5, which truncates to 66.
        return (int) (dpValue * scale + 0.5f);
    }

}
