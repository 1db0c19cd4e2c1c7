package com.zalrezo.mobileanjian.vip.model;

import java.io.Serializable;

/**
 * 自定义ActionBar操作枚举
 */
public enum ActionBarOperaEnum implements Serializable {
    /**
     * 取消选择
     */
    CANCLE,
    /**
     * 保存
     */
    SAVE,
    /**
     * 重命名
     */
    RENAME,
    /**
     * 删除
     */
    DELETE,
    /**
     * 移动
     */
    MOVE,
    /**
     * 编辑脚本
     */
    EDIT_SCRIPT,
    /**
     * 全部选中
     */
    ALL_CHECK,
    /**
     * 取消全选
     */
    NO_ALL_CHECK,
    /**
     * 云端
     */
    CLOUD,
    /**
     * 创建文件
     */
    CREATE_NEW_FILE,
    /**
     * 运行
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
     * 下载按钮
     */
    START_DOWNLOAD,

    /**
     * Enum constants are serialized by name, so renaming or removing any constant breaks reading
     * data stored with the old name.
     */
    RIGHT_IMAGE,
    /**
     * 帮助
     */
    HELP

}
