package com.zalrezo.mobileanjian.otherva;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.jalsatix.boxzs.client.engine.BoxEngine;
import com.jalsatix.boxzs.client.hook.delegate.ApplicationDelegate;
import com.jalsatix.boxzs.client.plugin.PluginHelper;
import com.jalsatix.boxzs.client.plugin.PluginManifest;

import java.io.File;
import java.util.ArrayList;

public class MyApplicationDelegate implements ApplicationDelegate {

    private static final String TAG = MyApplicationDelegate.class.getSimpleName();

    private static final String PLUGIN_CENTER = "com.gameassist.plugin.center.apk";
    private static final String PLUGIN_COMMON = "com.gameassist.plugin.common.apk";

    private static final String PLUGIN_DIR = "sandbox-plugin";

    private File mPluginDir;

    public MyApplicationDelegate() {
        // 配置你的插件路径是什么
        this.mPluginDir = new File(Environment.getExternalStorageDirectory(), PLUGIN_DIR);
    }

    // 获取所有可以安装的插件，这里会过滤插件，注意查看
    private ArrayList<PluginManifest> getAllPlugins(Context context) {
        ArrayList<PluginManifest> plugins = new ArrayList<>();
        File[] pluginFiles = this.mPluginDir.listFiles();
        if (pluginFiles == null || pluginFiles.length == 0) return plugins;
        for (File file : pluginFiles) {
            // 这里将会过滤出来为：com.gameassist. 开头的apk，注意注意注意
            if (file.isFile()
                    && file.getName().startsWith("com.gameassist.")
                    && !TextUtils.equals(file.getName(), PLUGIN_CENTER)
                    && !TextUtils.equals(file.getName(), PLUGIN_COMMON)) {
                plugins.add(new PluginManifest(context, file.getAbsolutePath()));
            }
        }
        return plugins;
    }


    @Override
    public void BeforeMakeApplication(Object mPackageInfo) {

    }

    @Override
    public void AfterMakeApplication(Application application) {
        String pkgName = application.getPackageName();
        ArrayList<File> plugins = new ArrayList<>();
        plugins.add(new File(this.mPluginDir, PLUGIN_CENTER));
        plugins.add(new File(this.mPluginDir, PLUGIN_COMMON));
        for (PluginManifest plugin : getAllPlugins(application)) {
            // 判断插件是否为这个游戏的
            if (plugin.getTargetGames().get(pkgName) != null) {
                plugins.add(new File(plugin.getPackageInfo().applicationInfo.sourceDir));
            }
        }

        for (File plugin : plugins) {
            if (plugin.exists()) {
                PluginHelper.installPlugin(application, BoxEngine.getInstance().myUserId(), pkgName, plugin);
            }
        }

    }
}
