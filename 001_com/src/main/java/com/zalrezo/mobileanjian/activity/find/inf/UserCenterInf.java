/*
 * Hook for a user-center panel to refresh its script-use, favorite and local-download-tool counts.
 */
package com.zalrezo.mobileanjian.activity.find.inf;

/**
 * Function:用户中心面板应该实现的接口
 */

public interface UserCenterInf {
	void updateScriptUseCount(int count);

	void updateFavoriteCount(int count);

	void updateLoacalDownloadToolCount(int count);
}
