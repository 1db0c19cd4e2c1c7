/*
 * Finds or extracts a downloaded script package for a favorite entry, then opens a dialog on the
 * UI thread. The zip and its extraction folder are both named by the MD5 of the favorite's
 * ScriptPath. doInBackground reuses an extraction folder that already holds a .prop file and
 * otherwise unpacks the zip through unzipFiles. onPostExecute parses the returned .prop file into
 * an FwScript, decodes it with the VIP script info when present or with the favorite, and may show
 * the settings dialog. With no file it hides the loading UI and shows the loading dialog instead.
 */
package com.zalrezo.mobileanjian.vip.activity.find.asyn;

import android.content.Context;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.fw.FwUILoading;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.model.FwScript;
import com.zalrezo.mobileanjian.vip.view.floatview.va.FwScriptUISettingDialogVa;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.model.MyFavoriteInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

/**
 *  显示浮动窗
 *
 */
public class ShowFloatAsyncTask extends AsyncTask<Void, Void, File> {

    private Context mContext;

    private MyFavoriteInfo myFavoriteInfo;
    /**
     * 打开的类型
     */
    private int type;

    //文件路径名
    private String downloadPath;

    public ShowFloatAsyncTask(Context context, MyFavoriteInfo myFavoriteInfo, int type) {
        mContext = context;
        this.myFavoriteInfo = myFavoriteInfo;
        this.type = type;
        // Hashing ScriptPath gives each script a fixed zip name and folder name, so a later run
        // finds an earlier extraction.
        downloadPath = MD5Util.MD5(this.myFavoriteInfo.ScriptPath);
    }

    /**
     * 解压文件
     *
     * @param path 解压目录
     * @return 解压出的 .prop 文件，没有则为 null
     */
    private File unzipFiles(File path) {
        // The zip is read from the FengWoScript zip directory, named by the hash with a .zip
        // suffix.
        File file = new File(PathUtil.getFengWoScriptZip());
        if (!path.exists()) {
            // mkdir creates only the last path level, and its result is not checked.
            path.mkdir();
        }
        File prop = null;
        try {
            File[] fileList = Util.unzip(new File(file, downloadPath + ".zip"), path.getAbsolutePath(), null);
            // Unlike the scan in doInBackground, this loop keeps the last .prop file in the list
            // rather than the first.
            for (File f : fileList) {
                if (f.isFile() && f.getName().endsWith(".prop")) {
                    prop = f;
                }
            }
        } catch (ZipException e) {
            e.printStackTrace();
            // On failure prop stays null, which sends onPostExecute down the loading-dialog
            // branch.
            ToastUtil.showToast(mContext, "解压文件失败");
        }
        return prop;
    }

    @Override
    protected File doInBackground(Void... voids) {
        File scriptPath = new File(PathUtil.getFengWoScriptZip("Script"));
        File propFile = null;
        // A missing Script directory means nothing has been extracted yet, so the zip is unpacked
        // straight away.
        if (!scriptPath.isDirectory() || !scriptPath.exists()) {
            scriptPath.mkdir();
            propFile = unzipFiles(new File(scriptPath, downloadPath));
        } else {
            File downPath = new File(scriptPath, downloadPath);
            // An existing extraction directory is reused without opening the zip again. The first
            // .prop found is used; without one, the zip is unpacked into it again.
            if (!downPath.exists() || !downPath.isDirectory()) {
                propFile = unzipFiles(downPath);
            } else {
                //已经存在，直接用
                for (File file : downPath.listFiles()) {
                    if (file.isFile() && file.getName().endsWith(".prop")) {
                        propFile = file;
                        break;
                    }
                }
                if (propFile == null) {
                    propFile = unzipFiles(downPath);
                }
            }
        }
        return propFile;
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            //把脚本文件解析出来
            FwScript script = FwScript.parseFromFile(file);
            if (script != null) {
                script.setMyFavoriteInfo(myFavoriteInfo);
                // Whether the VIP info carries a ScriptInfo decides which decode overload runs.
                SZScriptInfo szScriptInfo = BaseApplication.getInstance().getScriptService().getVipInfo().ScriptInfo;
                if (szScriptInfo != null) {
                    //获取启用脚本信息，直接解密
                    script.decode(szScriptInfo.IsEncrypt, szScriptInfo.NewEncryptKey);
                } else {
                    script.decode(myFavoriteInfo);
                }
            }
            // The settings dialog opens only for a parsed script of type 1 or 2, with floating enabled, and when no
            // settings dialog is already showing.
            if (script != null && (type == 2 || type == 1) && PreferenceHelp.isOpenFloat(mContext)) {
                if (!FwScriptUISettingDialogVa.isShowingDialog()) {
                    FwScriptUISettingDialogVa.showDialog(BaseApplication.getInstance(), script, false, type);
                }
            }
        } else {
            //隐藏loading
            EventBus.getDefault().post(new Event.HideLoadingFwUI());
            // The guard keeps a second loading dialog from opening; the dialog gets the favorite's
            // ScriptName and the open type.
            if (!FwUILoading.isShowingDialog()) {
                FwUILoading.showDialog(BaseApplication.getInstance(), myFavoriteInfo.ScriptName, false, type);
            }
        }

    }

}
