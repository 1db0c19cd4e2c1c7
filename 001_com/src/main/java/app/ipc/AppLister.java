/*
 * Contract for getting the installed apps as PkgInfo entries from a Context.
 */
package app.ipc;

import android.content.Context;

import com.auto.engin.pojo.PkgInfo;

import java.util.List;

public interface AppLister {

    List<PkgInfo> listInstalledApps(Context context);
}
