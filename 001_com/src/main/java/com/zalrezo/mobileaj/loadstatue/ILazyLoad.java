package com.zalrezo.mobileaj.loadstatue;

/** 
 * @ClassName: ILazyLoad 懒加载接口 
 */
public interface ILazyLoad {

	public boolean firstdata();
}
