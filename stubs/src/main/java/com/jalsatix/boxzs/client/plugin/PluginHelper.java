/* Stand-in for the app sandbox host (boxzs engine), which no registry serves: no app or plugin is or can be installed in it. */
package com.jalsatix.boxzs.client.plugin;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.Set;

public class PluginHelper {

    /** Answers null: the plugin was not installed. */
    public static File installPlugin(Context context, int userId, String gamePackage, File pluginFile) {
        return null;
    }

    public static void uninstallPlugin(Context context, int userId, String gamePackage, String pluginPackage) {
    }

    public static Set<PluginManifest> getInstalledPlugins(Context context, String gamePackage, int userId) {
        return Collections.emptySet();
    }
}
