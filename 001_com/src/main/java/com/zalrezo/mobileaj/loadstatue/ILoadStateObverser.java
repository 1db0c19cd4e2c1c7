/*
 * Contract for a host that switches among content, loading, load-failed and empty views through
 * load callbacks, once initStateViews has built them.
 */
package com.zalrezo.mobileaj.loadstatue;

import android.view.View;

/** 
 * @ClassName: ILoadStateObverser 加载状态接口
 */
public interface ILoadStateObverser {

	public  View getContentView();
	
	public   View getLoadingView();
	
	public   View getLoadFailedView();
	
	public   View getEmptyView();
	
	public   void  onLoadStart();
	
	public   void  onLoadFailed();
	
	public   void  onLoadEmpty();
	
	public   void  onLoadSuccess();
	
	public   void  invalidateViews();
	
	public   void  initStateViews();
}
