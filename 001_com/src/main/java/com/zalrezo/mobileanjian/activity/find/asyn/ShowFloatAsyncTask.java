/*
 * Finds the .prop script for a downloaded favorite and unpacks the matching zip when no extracted
 * copy exists. It then parses and decodes the script on the main thread. The zip name and the
 * extraction folder name are both the MD5 of the favorite's ScriptPath, which is how a later run
 * finds an earlier extraction. For types 1 and 2 the parsed script opens in the float settings
 * dialog. When no script file is found, the loading dialog is shown instead.
 */
package com.zalrezo.mobileanjian.activity.find.asyn;

import android.content.Context;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.view.floatview.fw.FwUILoading;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mobileanjian.view.floatview.va.FwScriptUISettingDialogVa;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.model.MyFavoriteInfo;

import de.greenrobot.event.EventBus;

import java.io.File;

import net.lingala.zip4j.exception.ZipException;

/**
 * 根据下载好的zip包，寻找解压后的.prop脚本文件是否存在，不存在首先进行解压包
 */
public class ShowFloatAsyncTask extends AsyncTask<Void, Void, File> {
    private Context mContext;
    private MyFavoriteInfo myFavoriteInfo;
    private String downloadPath;
    private int type;

    public ShowFloatAsyncTask(Context pContext, MyFavoriteInfo mInfo, int pType) {
        this.mContext = pContext;
        this.myFavoriteInfo = mInfo;
        this.type = pType;
        // The hash is computed once in the constructor, so the favorite and its ScriptPath must be
        // non-null when the task is created.
        downloadPath = MD5Util.MD5(myFavoriteInfo.ScriptPath);
    }

    /**
     * Extracts <md5>.zip from the script zip directory into pFile and returns the last .prop file
     * among the extracted files. The loop does not stop at the first match. It returns null if the
     * zip holds no .prop file or extraction throws ZipException.
     */
    private File unzipFiles(File pFile) {
        File unZipFile = null;
        //解压.zip文件
        File zipFile = new File(new File(PathUtil.getFengWoScriptZip()), downloadPath + ".zip");
        if (!pFile.exists()) {
            pFile.mkdir();
        }
        try {
            File[] fs = Util.unzip(zipFile, pFile.getAbsolutePath(), null);
            for (File f : fs) {
                if (f.isFile() && f.getName().endsWith(".prop")) {
                    unZipFile = f;
                }
            }
        } catch (ZipException e) {
            e.printStackTrace();
            ToastUtil.showToast(mContext, "解压文件失败");
        }
        return unZipFile;
    }


    @Override
    protected File doInBackground(Void... params) {
        // v2File stays null on every path that finds no .prop file, and onPostExecute treats null
        // as not found.
        File v2File = null;
        //解压后脚本所在的目录
        File zipDir = new File(PathUtil.getFengWoScriptZip("Script"));
        //首先判断文件夹存不存在
        if (zipDir.isDirectory() && zipDir.exists()) {
            //如果存在就 查看是否下载过 是不是已经有解压后的脚本文件了
            File mFile = new File(zipDir, downloadPath);
            // An existing extraction folder is used as is. If it holds no .prop file, the zip is
            // extracted into it again.
            if (mFile.exists() && mFile.isDirectory()) {
                File[] fs = mFile.listFiles();
                // The first .prop file in the folder is taken, which can differ from the
                // last-match rule unzipFiles applies to a fresh extraction.
                for (File subFile : fs) {
                    if (subFile.isFile() && subFile.getName().endsWith(".prop")) {
                        v2File = subFile;
                        break;
                    }
                }
                if (v2File == null) {
                    v2File = unzipFiles(mFile);
                }
            } else {
                //不存在就解压
                v2File = unzipFiles(mFile);
            }

        } else {
            //不存在该文件夹  首先创建该文件夹
            zipDir.mkdir();
            //去解压zip
            File mFile = new File(zipDir, downloadPath);
            //不存在就解压
            v2File = unzipFiles(mFile);

        }
        return v2File;
    }

    @Override
    protected void onPostExecute(File aVoid) {
        if (aVoid != null) {
            FwScript fwScript = FwScript.parseFromFile(aVoid);
            if (fwScript != null) {
                fwScript.setMyFavoriteInfo(myFavoriteInfo);
                SZScriptInfo mInfo = BaseApplication.getInstance().getScriptService().getVipInfo().ScriptInfo;
                if (mInfo != null) {
                    // Decryption uses the key from the VIP script info when the script service has
                    // one. Otherwise it uses the data held in the favorite itself.
                    fwScript.decode(mInfo.IsEncrypt, mInfo.NewEncryptKey);
                } else {
                    fwScript.decode(myFavoriteInfo);
                }
            }
            //检查是否开启 fw 界面  然后展示 脚本UI
            if (fwScript != null && (type == 2 || type == 1)) {
                // The dialog opens only when the float window preference is on and no settings
                // dialog is already showing, which prevents stacked dialogs from repeated taps.
                if (PreferenceHelp.isOpenFloat(mContext) && !FwScriptUISettingDialogVa.isShowingDialog()) {
                    FwScriptUISettingDialogVa.showDialog(BaseApplication.getInstance(), fwScript, false, type);
                }
            }
        } else {
            //避免正在加载发现界面还存在，直接去除
            EventBus.getDefault().post(new Event.HideLoadingFwUI());
            if (!FwUILoading.isShowingDialog()) {
                FwUILoading.showDialog(BaseApplication.getInstance(), myFavoriteInfo.ScriptName, false, type);
            }
        }
    }
}
