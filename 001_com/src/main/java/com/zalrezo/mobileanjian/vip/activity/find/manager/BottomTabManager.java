/*
 * Process-wide singleton that records a show or hide flag for each bottom tab name. putTabSetting
 * stores the raw int under the name and overwrites any earlier value. getSettingByTabName reads it
 * back as a boolean that is true only when the stored value is 0 (TAG_DISABLE), meaning hidden.
 */
package com.zalrezo.mobileanjian.vip.activity.find.manager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**@类功能说明  底部Tab显示设置管理
 *  **/
public class BottomTabManager {
	
	/**发现页是否隐藏的tab*/
	public static final  String FIND_SWITCH = "find_switch";
	/**精品助手是否隐藏的tab*/
	public static final  String BOUTIQUE_ASSIST_SWITCH = "boutique_assist_switch";
	/**游戏页是否隐藏的tab*/
	public static final  String GAME_SWITCH = "game_switch";
	
	/**收到的tag标签是否显示   0隐藏*/
	public static final  int TAG_DISABLE = 0;
	/**收到的tag标签是否显示   1显示*/
	public static final  int TAG_ENABLE = 1;
	
	private HashMap<String, Integer> mTabSettingMap = new LinkedHashMap<>();
	
	private static BottomTabManager instance=null;
	private BottomTabManager(){
		
	}
	/**@方法功能说明  获取全局唯一实例
	 * @return BottomTabManager
	 * **/
	public static BottomTabManager getInstance(){
		if(instance==null){
			synchronized (BottomTabManager.class) {
				if(instance==null){
					instance=new BottomTabManager();
				}
			}
		}
		return instance;
	}
	
	/**@方法功能说明  获取TabTag，判断该标签是否隐藏，只有两种类型，1显示，0不显示
	 * @param tabName 传递Tab名称，用tag标示保存
	 * @return boolean
	 * **/
	public boolean getSettingByTabName(String tabName){
		try {
			if(mTabSettingMap.containsKey(tabName)){
				// Example: after putTabSetting(GAME_SWITCH, 0) this returns true; after putting 1
				// or 2 it returns false, and a name never put also gives false, so a tab shows by
				// default.
				if(mTabSettingMap.get(tabName)==0){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**@方法功能说明 将数据追加到Map中
	 * @param tagName 标签名称
	 * @param tagStatu 标签状态
	 * @return void
	 * **/
	public void putTabSetting(String tagName,int tagStatu){
		try {
			mTabSettingMap.put(tagName, tagStatu);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
