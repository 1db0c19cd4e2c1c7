package com.zalrezo.mobileanjian.vip.model.response;

/**
 * 服务器返回包的基类，所有的返回包实体应该继承这个类
 */
public class BaseInfo {

	/** 0成功，需要解析内容，大于0表示失败，小于0表示没登入 */
	public int R;

	/** 返回包里面的数据 */
	public String Data;
}
