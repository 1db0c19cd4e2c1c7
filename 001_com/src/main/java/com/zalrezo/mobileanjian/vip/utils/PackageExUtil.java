/*
 * Builds lists of app entries (label, icon, package name) from the installed applications reported
 * by PackageManager. The private getThirdApp fetches every installed application, sorts the list
 * by display name, and keeps apps without the system flag plus updated system apps.
 * getSelectRecords and getUserAndFilter then filter that list against a caller's package list, in
 * opposite directions, and turn each match into an AppInfo through getAppInfo. isExistForPackage
 * checks the full installed list, system apps included. No state is kept; every call queries
 * PackageManager again.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zalrezo.mobileanjian.vip.model.bean.AppInfo;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackageExUtil {

	/**
	*	@描述:获取指定包名的第三方应用信息.
	*/
	public static List<AppInfo> getSelectRecords(Context context,List<String> packageNames) {
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> thirdApplicationInfo = getThirdApp(pm);
		List<AppInfo> selectRecords = new ArrayList<AppInfo>();
		int size = thirdApplicationInfo.size();
		// This loop only logs the requested names and has no effect on the result.
		for(String pkgN : packageNames){
			Log.i("PackageExUtil", ("packageN:"+pkgN));
		}
		// Iterating over installed apps rather than packageNames means results come in
		// display-name order, and a name repeated in packageNames still yields one entry.
		for(int i=0;i<size;i++){
			ApplicationInfo ai = thirdApplicationInfo.get(i);
			if(packageNames.contains(ai.packageName)){
				selectRecords.add(getAppInfo(ai,pm));
			}			
		}
		
		return selectRecords;	
	}
	
	/**
	*	@描述:获取不在列表中的第三方应用(排除本应用).
	*/
	public static List<AppInfo> getUserAndFilter(Context context,List<MyApp> myAppList) {
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> thirdApplicationInfo = getThirdApp(pm);
		List<AppInfo> apps = new ArrayList<AppInfo>();
		int size = thirdApplicationInfo.size();
		// Package names are pulled out first so contains can compare plain strings against each
		// ApplicationInfo.packageName.
		List<String> pkgNamesInMyApp = new ArrayList<String>();
		for(MyApp myApp : myAppList){
			pkgNamesInMyApp.add(myApp.packageName);
		}
		for(int i=0;i<size;i++){
			ApplicationInfo ai = thirdApplicationInfo.get(i);
			String pkgNameX = ai.packageName;
			// Apps already in myAppList are skipped, and so is the hard-coded package
			// "com.zalrezo.mobileanjian".
			if(!pkgNamesInMyApp.contains(pkgNameX) && !pkgNameX.equals("com.zalrezo.mobileanjian")){
				apps.add(getAppInfo(ai,pm));
			}			
		}
		
		return apps;
	}
	
	private static List<ApplicationInfo> getThirdApp(PackageManager pm){
		List<ApplicationInfo> packageInfos = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);  
		// Sorting in place by label is what gives both public list methods their alphabetical
		// order.
		Collections.sort(packageInfos, new ApplicationInfo.DisplayNameComparator(pm));  
	    List<ApplicationInfo> out = new ArrayList<ApplicationInfo>();  
	    for (ApplicationInfo cInfo : packageInfos) {  
	        // FLAG_SYSTEM is a single bit, so the masked value is 0 or that bit, and "<= 0" means
	        // not a system app. For example, flags with FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP
	        // are kept by the next branch, while FLAG_SYSTEM alone is dropped.
	        if ((cInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {  
	            out.add(cInfo);  
	        } else if ((cInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {  
	           out.add(cInfo);  
	        }
	    }
	    return out;
	}
	
	/**
	*	@描述:application是否存在.
	*/
	public static boolean isExistForPackage(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> packageInfos = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);  
		// The sort has no effect on the true or false result here.
		Collections.sort(packageInfos, new ApplicationInfo.DisplayNameComparator(pm));  
	   
	    for (ApplicationInfo cInfo : packageInfos) {  
	        if (cInfo.packageName.equals(packageName)) {  
	           return true;  
	        }  
	    }  
	    return false;
	}
	
	private static AppInfo getAppInfo(ApplicationInfo applicationInfo, PackageManager pm) {
		AppInfo appInfo = new AppInfo();
		// loadLabel returns a CharSequence, so it is turned into a String for AppInfo.
		appInfo.appLabel = applicationInfo.loadLabel(pm).toString();
		appInfo.appIcon = applicationInfo.loadIcon(pm);
		appInfo.pkgName = applicationInfo.packageName;
		return appInfo;
	}

}
