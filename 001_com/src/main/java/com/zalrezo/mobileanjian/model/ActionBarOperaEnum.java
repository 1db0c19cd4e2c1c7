package com.zalrezo.mobileanjian.model;

import java.io.Serializable;

/**
 * 动作条 动作的枚举
 */
public enum ActionBarOperaEnum implements Serializable
{
	/**
	 * 取消操作
	 */
	CANCLE,
	/**
	 * 保存
	 */
	SAVE,
	/**
	 * 编辑 脚本重命名
	 */
	RENAME,
	/**
	 * 编辑 脚本删除
	 */
	DELETE,
	/**
	 * 编辑 脚本移动
	 */
	MOVE,
	/**
	 * 编辑脚本
	 */
	EDIT_SCRIPT,
	/**
	 * 全选
	 */
	ALL_CHECK,
	/**
	 * 取消全选
	 */
	NO_ALL_CHECK,
	/**
	 * 打开云端
	 */
	CLOUD,
	/**
	 * 创建新文件夹
	 */
	CREATE_NEW_FILE,
	/**
	 * 运行脚本
	 */
	RUN_SCRIPT,
	/**
	 * 头像
	 */
	HEAD_ICON,
	/**
	 * 搜索
	 */
	SEARCH,
	/**
	 * 开始下载
	 */
	START_DOWNLOAD,
	/**
	 * 右上角的一个图标
	 */
	RIGHT_IMAGE;
}
