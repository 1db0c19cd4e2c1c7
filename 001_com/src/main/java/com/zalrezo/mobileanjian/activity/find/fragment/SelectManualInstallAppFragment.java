/*
 * Shows installed apps held in FwScriptInfoManager. A list that is already loaded is shown at
 * once; otherwise the fragment waits for a ReadInstallAppInfoEvent of type 1.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.event.Event;

import de.greenrobot.event.EventBus;

/**
 * <p>
 * 安装的程序
 * </p>
 */
public class SelectManualInstallAppFragment extends SelectAppTypeBaseFragment
{

   
   @Override
   public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      return  super.initView(inflater, container, savedInstanceState);
      
   }
   
   @Override
   public void initDataAfterView()
   {
      // Registered here and unregistered in onDestroy, so events reach the fragment for as long as
      // its views exist.
      EventBus.getDefault().register(this);
      // A null or empty list is skipped, and the event handler below fills the view later.
      if(FwScriptInfoManager.getInstance().installAppInfos!=null&&FwScriptInfoManager.getInstance().installAppInfos.size()>0){
         visibilityChange(FwScriptInfoManager.getInstance().installAppInfos);
      }
   }
   
   @Override
   public void onDestroy()
   {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }
   
   /**
    * EventBus calls this on the main thread, so visibilityChange can update views directly. Events
    * of any type other than 1 are ignored.
    */
   public void onEventMainThread(Event.ReadInstallAppInfoEvent event){
      if(event.getType() == 1){
         visibilityChange(FwScriptInfoManager.getInstance().installAppInfos);
      }
   }
}
