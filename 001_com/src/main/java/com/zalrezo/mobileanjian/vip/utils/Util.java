/*
 * Collects static helpers that other code calls directly: reading the kernel version through a
 * shell, fetching bitmaps over HTTP, building a settings intent, converting dp and px, running
 * chmod as root, extracting zip archives and starting the app's own activities. Objects are
 * Java-serialized and Base64-encoded into a SharedPreferences string by saveClass and rebuilt by
 * jsonToClass, which reverses both steps. The float-window flag and long values live in the
 * preference file "share_file_name". Most helpers catch exceptions, print them and return a
 * fallback such as null, 0, -1 or "default", while getImage and unzip throw to the caller.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.util.FileUtils;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class Util {
    /**
     * <pre>
     * 方法名 : getLinuxCore_Ver()
     * 方法体: 获取android手机内核信息
     *
     * @return String : "default" 加上 /proc/version 的内容
     * </pre>
     */
    public static String getLinuxCore_Ver() {
        // Each output line is appended with no separator, so a single line L gives "default"
        // followed by L; if the command fails, only "default" is returned.
        String kernelVersion = "default";
        Process process = null;
        try {
            // Reads through a child cat process, which the finally block destroys on every path.
            process = Runtime.getRuntime().exec("cat /proc/version");
            // get the output line
            InputStream outs = process.getInputStream();
            InputStreamReader isrout = new InputStreamReader(outs);
            BufferedReader brout = new BufferedReader(isrout, 8 * 1024);

            String line;
            // get the whole standard output string
            while ((line = brout.readLine()) != null) {
                kernelVersion += line;
            }
            brout.close();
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
     * Any IOException, including a malformed URL, yields null; decodeStream also gives null when
     * the bytes are not an image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            Log.e("src", src);
            URL url = new URL(src);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            Log.e("Bitmap", "returned");
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    /**
     * Unlike getBitmapFromURL, only HTTP 200 produces a bitmap, any other status returns null, and
     * I/O errors propagate. Only the connect step has the 5000 ms limit.
     */
    public static Bitmap getImage(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5 * 1000);
        try {
            int code = conn.getResponseCode();
            if (code == 200) {
                // 获取输入流
                InputStream is = conn.getInputStream();
                try {
                    // 将输入流转换成Bitmap对象
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    return bitmap;
                } finally {
                    is.close();
                }
            }
            return null;
        } finally {
            conn.disconnect();
        }
    }


//跳转到系统应用详情设置页面
    public static Intent getAppDetailSettingIntent(Context context,String packageName) {

        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context. The two
        // branches cover every SDK level, so an action is always set: API 9 and up use the details
        // action with a package URI, and older levels name the settings activity directly.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", packageName, null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", packageName);
        }
        return localIntent;
    }
    /**
     * 获取状态条高度
     *
     * @param context context
     * @return 状态条高度的像素值
     *  */
    public static float getStatusBarHeight(Context context) {
        // Reads the framework's hidden status_bar_height resource id by reflection and resolves it
        // to pixels; any failure leaves the result at 0.
        int statusBarHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            Log.e("FFF","获取状态栏高度失败");
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 接收一个对象，序列化并进行base64编码后储存起来使用
     *
     * @param context context
     * @param sn 文件名
     * @param sk 键
     * @param subObject 需要转换的对象
     * @param <T> 范型
     */
    public static <T> void saveClass(Context context, String sn, String sk, T subObject) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // subObject must be Serializable; otherwise the exception is printed and nothing is
            // stored.
            oos.writeObject(subObject);
            // 将对象转换成byte数组，并将其进行base64编码
            String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            oos.close();

            // Stored only after encoding succeeds, so a failure leaves any earlier value under sk
            // untouched.
            SharepreferenceUtil.putSharePreStr(context, sn, sk, objectStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将base64编码的字串转换成对象
     *
     * @param json base64编码的字串
     * @param <T> 返回的对象
     * @return 返回字串转换成的对象
     */
    public static <T> T jsonToClass(String json) {
        try {
            // 读取byte数组，并将其进行base64解码
            byte[] mobileBytes = Base64.decode(json.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
            ObjectInputStream ois = new ObjectInputStream(bais);

            T check = (T) ois.readObject();
            ois.close();

            return check;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将储存的字串转换成对象
     *
     * @param context Context
     * @param sn 文件名
     * @param sk 键
     * @param <T> 转换成的对象
     * @return 返回字串转换成的对象
     */
    public static <T> T jsonToClass(Context context, String sn, String sk) {
        // 获取储存的字串信息
        String subJson = SharepreferenceUtil.getSharePreString(context, sn, sk, "");
        // Nothing stored gives the "" default, which maps to null without any decoding attempt.
        if (subJson == null || subJson.equals("")) {
            return null;
        }

        T t = jsonToClass(subJson);
        return t;
    }

    /**
     * 将储存的Json字串转换成List
     *
     * @param context Context
     * @param sn 文件名
     * @param sk 键
     * @param <T> 转换成的对象集合
     */
    public static <T> List<T> jsonToList(Context context, String sn, String sk) {
        // 获取Json字串信息
        String subJson = SharepreferenceUtil.getSharePreString(context, sn, sk, "");
        if (subJson.equals("")) {
            return null;
        }

        // Non-empty text is parsed by SharepreferenceUtil.jsonToList rather than by Java
        // deserialization.
        return SharepreferenceUtil.jsonToList(subJson);
    }

    /**
     * 判断悬浮窗是否打开,未打开则尝试打开
     */
    public static boolean isOpenFloat(Context context) {
        // The flag is set true before the attempt, so only the first call reports
        // floatopenfitter's result; later calls return true even if that attempt failed.
        boolean isOpen = SharepreferenceUtil.getSharePreBoolean(context, "share_file_name", "key_float_open", false);
        if (isOpen == false) {
            SharepreferenceUtil.putSharePreBoolean(context, "share_file_name", "key_float_open", true);
            return FloatOpenFitterUtil.floatopenfitter(context);
        }
        return true;
    }

    /**
     * 用户按下脚本界面的返回按钮
     * @param context Context
     */
    public static void scriptDialogBack(Context context) {
        try {
            // If homeResultClass cannot be started, the catch retries with MainActivity and the
            // same flags. CLEAR_TOP removes activities above an existing instance of the target.
            Intent it = new Intent(context, BaseApplication.homeResultClass);
            it.setFlags(  Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(it);
        } catch (Exception e) {
            Intent it = new Intent(context, MainActivity.class);
            it.setFlags(  Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(it);
            e.printStackTrace();
        }
    }

    /**
     * 跳转APP
     * @param context Context
     */
    public static void backAPP(Context context) {
        PackageManager pm = context.getPackageManager();
        // The launch intent for the app's own package opens its launcher activity. NEW_TASK with
        // RESET_TASK_IF_NEEDED brings an existing task to the front rather than stacking a new
        // copy.
        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setPackage(null);
        context.startActivity(intent);
    }

    /**
     * 跳转APP中指定的界面
     * @param context Context
     * @param cls 要打开的界面
     */
    public static void backAPP(Context context,Class cls) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setPackage(null);
        // setClass replaces the launcher component with cls while keeping the launch action,
        // category and flags.
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    /**
     * 输入框光标调至最后一个
     * @param editText EditText
     */
    public static void intputCursorToLastIndex(EditText editText) {
        // Places the cursor after the last character; empty text gives position 0.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 记录日志
     * @param str 日志内容
     */
    public static void saveLog(String str) {
        // Each call writes one entry ended by "\n" to the file at Constants.log_save.
        FileUtils.writeFile(Constants.log_save, str + "\n", true);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 1.5 gives 15.5,
        // truncated to 15.
        return (int) (dpValue * scale + 0.5f);
    }
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // 15 px at density 1.5 gives 10 + 0.5 = 10.5, truncated to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 通过ROOT权限修改文件权限
     * @param pkgCodePath 需要修改权限的路径
     * @return 进程退出码，出错时返回-1
     */
    public static int upgradeRootPermission(String pkgCodePath) {
        Process process = null;
        DataOutputStream os = null;
        try {
            // The commands are written to a su shell's input, and "exit" ends that shell so
            // waitFor returns its exit code, where 0 means success. The 3 s pause comes before any
            // command is written. Failing to start su returns -1, and errors while closing in
            // finally are swallowed.
            String cmd = "chmod 755 " + pkgCodePath;
            process = Runtime.getRuntime().exec("su"); //切换到root帐号
            Thread.sleep(3 * 1000);
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(cmd + "\n");
            os.writeBytes("exit\n");
            os.flush();
            int i = process.waitFor();
            Log.i(Util.class.getSimpleName(), "process.waitFor:" + i);
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Entry names are decoded as GBK, and zipPassword is used only when the archive is encrypted,
     * so it must be non-null then. ZipException is thrown to the caller.
     */
    public static File[] unzip(File zipSource, String target, String zipPassword) throws ZipException {
        ZipFile zipFile = new ZipFile(zipSource);
        zipFile.setFileNameCharset("GBK");
        File targetFile = new File(target);

        if (targetFile.isDirectory() && !targetFile.exists()) {
            targetFile.mkdir();
        }

        if (zipFile.isEncrypted()) {
            zipFile.setPassword(zipPassword.toCharArray());
        }
        zipFile.extractAll(target);

        @SuppressWarnings("unchecked")
        List<FileHeader> list = zipFile.getFileHeaders();
        List<File> files = new ArrayList<File>();
        // Directories are skipped. Each file is target plus the entry's stored path, in header
        // order.
        for (FileHeader fileHeader : list) {
            if (!fileHeader.isDirectory()) {
                files.add(new File(targetFile, fileHeader.getFileName()));
            }
        }
        File[] extractedFiles = new File[files.size()];
        files.toArray(extractedFiles);
        return extractedFiles;
    }



    public static void putSharePreLong(String key, long value) {
        // Uses the application instance as context, so no Context is needed; a missing key reads
        // back as 0 through getSharePreLong.
        SharepreferenceUtil.putSharePreLong(BaseApplication.getInstance(), "share_file_name", key, value);
    }

    public static long getSharePreLong(String key) {
        return SharepreferenceUtil.getSharePreLong(BaseApplication.getInstance(), "share_file_name", key, 0);
    }

    public static void showToast(String str) {
        // Uses the application context, so it works without an activity; the toast sits
        // bottom-centred, 20 px above the bottom edge.
        Toast toast = Toast.makeText(BaseApplication.getInstance(), str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 20);
        toast.show();
    }
}
