package com.zalrezo.mobileanjian.otherva;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.jalsatix.boxzs.client.engine.BoxEngine;
import com.jalsatix.boxzs.client.plugin.PluginHelper;
import com.jalsatix.boxzs.client.plugin.PluginManifest;
import com.jalsatix.boxzs.remote.InstallFlags;
import com.jalsatix.boxzs.remote.InstallStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class Utils {

    public  static void copyAssetsToSdCard(Context context){
        try {
            String[] plugs = context.getAssets().list("apk");
            // 拷贝游戏插件
            for (String plugName : plugs) {
                String target = getDiskCacheDir(context) + File.separator + plugName;
                InputStream source = context.getAssets().open("apk/"+plugName);
                File tar = new File(target);
                inputStreamToFile(source,tar);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getDiskCacheDir(Context context) {

        final String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir == null || (!externalCacheDir.exists())) {
                File externalCacheDir1 = context.getExternalFilesDir("plugin");
                if (externalCacheDir1 == null || (!externalCacheDir1.exists())) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(context.getFilesDir().getAbsolutePath()).append(File.separator);
                    sb.append(context.getPackageName()).append(File.separator);
                    sb.append("plugin");
                    File externalCacheDir2 = new File(sb.toString());
                    if (!externalCacheDir2.exists()) {
                        externalCacheDir2.mkdirs();
                    }
                    cachePath = externalCacheDir2.getAbsolutePath();
                } else {
                    cachePath = externalCacheDir1.getAbsolutePath();
                }
            } else {
                cachePath = externalCacheDir.getAbsolutePath();
            }
        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        return cachePath;
    }


    public static void inputStreamToFile(InputStream inputStream, File file){
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            byte[] buffers = new byte[1024];
            while ((read = inputStream.read(buffers)) != -1){
                outputStream.write(buffers,0,read);
            }
        } catch (IOException e){
            e.printStackTrace();
            file.delete();
        } finally {
            if (inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
            if (outputStream != null){
                try {
                    outputStream.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 安装游戏插件
     *
     * @param pkg      游戏包名
     * @param userId   用户id
     * @param fileName 插件文件名
     * @return 是否安装成功
     */
    public static boolean installGamePlugin(Context context, String fileName, String pkg, int userId) {
        String gamePkg = pkg;
        String pluginFile = getDiskCacheDir(context) + File.separator + fileName;
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(pluginFile, 0);
        String pluginName = info != null ? info.packageName : fileName;

        return installPlugin(context, pluginFile, userId, gamePkg, pluginName, false);
    }

    /**
     * 安装插件统一接口
     *
     * @param pluginFile  插件文件路径
     * @param userId      用户id
     * @param gamePkg     游戏包名
     * @param pluginName  插件包名
     * @param replacefile 是替换游戏的全部插件，还是单个插件未安装时才安装
     * @return 是否安装成功
     */
    public static boolean installPlugin(Context context, final String pluginFile, int userId, String gamePkg, String pluginName, final boolean replacefile) {
        if (replacefile) {
            uninstallAllGamePlugin(context, userId, gamePkg);
        } else {
            boolean bInstalled = isPluginInstalled(context, gamePkg, pluginName, userId);
            if (bInstalled) {
                return true;
            }
        }
        return installPluginDirect(context, pluginFile, gamePkg, userId);
    }

    public static void uninstallAllGamePlugin(Context context, int userId, String pkgName) {
        Set<String> allPlugins = getAllInstalledGamePlugins(context, pkgName, userId);
        for (String plugin : allPlugins) {
            PluginHelper.uninstallPlugin(context, userId, pkgName, plugin);
        }
    }

    public static boolean isPluginInstalled(Context context, String gamePkg, String pluginName, int userId) {
        Set<String> allPlugins = getAllInstalledGamePlugins(context, gamePkg, userId);
        if (allPlugins.contains(pluginName)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean installPluginDirect(Context context, String pluginFile, String gamePkg, int userId) {
        File srcFile = new File(pluginFile);

        File installed = PluginHelper.installPlugin(context, userId, gamePkg, srcFile);
        if (installed != null) {
            return true;
        } else {
            return false;
        }
    }

    public static Set<String> getAllInstalledGamePlugins(Context context, String gamePkg, int userId) {

        Set<String> mInstalledPlugins;
        Set<PluginManifest> plugins = PluginHelper.getInstalledPlugins(context, gamePkg, userId);
        mInstalledPlugins = new HashSet<>();
        for (PluginManifest manifest : plugins) {
            String packageName = manifest.getPackageName();
            if (!"com.gameassist.plugin.center".equals(packageName) && !"com.gameassist.plugin.common".equals(packageName)) {
                mInstalledPlugins.add(packageName);
            }
        }
        return mInstalledPlugins;

    }

    public static InstallStatus InstallApk(String apkPath){
        int flag = InstallFlags.CHECK_VERSION | InstallFlags.DISABLE_DEX_OPT;
        return  BoxEngine.getInstance().installPackage(apkPath,flag);
    }

    public  interface InstallGameCallback<T> {
        void OnUnZiping(String key, long totalSize, long doneSize, int per);

        void OnInstallSuccess(T data);

        void OnInstallFail(String errMsg);
    }

}
