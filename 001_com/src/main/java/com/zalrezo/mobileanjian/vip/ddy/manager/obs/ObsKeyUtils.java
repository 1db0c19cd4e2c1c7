/*
 * Builds and parses object keys under the signed-in user's folder, laid out as
 * folder/file/apks/name.apk and folder/file/file/name.ext with the name URL-encoded. It also
 * builds matching icon keys and the public bucket URL. generateName uses
 * CompletedListManager.containsTask to find a name not yet used.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import app.crypto.prefs.AppSpUtils;
import com.orhanobut.logger.Logger;

public class ObsKeyUtils {

    public static String wrapApkObjKey(String apkName) {
        // getDisplayNameFromObjKey undoes the UTF-8 URL-encoding of the name when the key is
        // shown.
        return String.format("%s/file/apks/%s.apk",
                AppSpUtils.getInstance().getUserFolderName(),
                EncodeUtils.urlEncode(apkName, "UTF-8"),
                apkName);
    }

    public static String wrapFileObjKey(String fileName, String extension) {
        return String.format("%s/file/file/%s.%s",
                AppSpUtils.getInstance().getUserFolderName(),
                EncodeUtils.urlEncode(fileName, "UTF-8"),
                extension);
    }

    public static String swapKeyFileToIcon(String objKey) {
        // replaceFirst takes a regex and swaps only the first match, so u/file/apks/a.apk becomes
        // u/icon/apks/a.apk.png.
        return objKey.replaceFirst("/file", "/icon").concat(".png");
    }

    public static String getIconUrl(String objKey) {
        return getHostAndPath() + swapKeyFileToIcon(objKey);
    }

    /**
     * 生成的队列当中尝试下一个文件名
     * @param prefixName
     * @param extension
     * @param isApk
     * @return
     */
    public static String generateName(String prefixName, String extension, boolean isApk) {
        String name;
        CompletedListManager completedListManager = ObsManager.getInstance().getCompletedListManager();
        int i = 0;

        String originName = removeExtension(prefixName);
        name = originName;

        while (completedListManager.containsTask(name
                , extension
                , isApk)) {
            // Suffixes count up from 1 on the stripped name; if name N and N(1) are both taken,
            // the loop returns N(2).
            name = String.format("%s(%d)", originName, ++i);
        }
        return i == 0 ? originName : name;
    }

    public static String getApkPrefix() {
        return AppSpUtils.getInstance().getUserFolderName() + "/file/apks/";
    }

    public static String getFilePrefix() {
        return AppSpUtils.getInstance().getUserFolderName() + "/file/file/";
    }

    public static String getListPrefix() {
        return AppSpUtils.getInstance().getUserFolderName() + "/file/";
    }

    public static String getExtension(String name) {
        String ext = "";
        // Null or empty names, and names without the separator, both give an empty string;
        // otherwise the result is the text after its last occurrence.
        if (TextUtils.isEmpty(name)) return ext;

        int index = name.lastIndexOf(46);
        if (index == -1) return ext;

        return name.substring(index + 1);
    }

    /**
     * 删除文件名的后缀
     * @param fileName
     * @return
     */
    public static String removeExtension(String fileName) {
        int lastDotIndex = fileName.lastIndexOf(46);
        if (lastDotIndex == -1) return fileName;

        return fileName.substring(0, lastDotIndex);
    }

    /**
     * 从ObjKey当中获取具体可显示UI的文件名
     * @param objKey ddd/file/file/aaa.mp4 或 ddd/file/apks/aaa.apk
     * @return aaa
     */
    public static String getDisplayNameFromObjKey(String objKey) {
        String removeExtension = removeExtension(objKey);

        int redundance = String.valueOf(AppSpUtils.getInstance().getUserFolderName()).length();

        // An empty folder name returns the key unchanged.
        if (redundance <= 0) {
            Logger.e("objKey出错:" + objKey);
            return objKey;
        }

        // Both subfolder prefixes are 11 characters, so one offset serves either type:
        // ddd/file/apks/aaa.apk loses its extension, then substring(3 + 11) gives aaa.
        redundance += "/file/apks/".length();

        return EncodeUtils.urlDecode(removeExtension.substring(redundance), "UTF-8");
    }

    /**
     * 检查对象键是否过长
     * @param objKey
     * @return
     */
    public static boolean checkKeyLengthTooLong(String objKey) {
        int chineseCharCount = 60;
        int maxLength = 2048 + 35;
        // The check is 60 + length + 18 > 2083, so a key of 2005 characters passes and one of 2006
        // is reported too long.
        int remainLength = chineseCharCount + objKey.length() + 18;
        return remainLength > maxLength;
    }

    /**
     * 获得主机名和路径
     * @return
     */
    public static String getHostAndPath(){
        StringBuilder sb = new StringBuilder("https://");
        sb.append(ObsConstant.BUCKET_NAME).append(".").append(ObsConstant.END_POINT).append("/");
        return sb.toString();
    }

}
