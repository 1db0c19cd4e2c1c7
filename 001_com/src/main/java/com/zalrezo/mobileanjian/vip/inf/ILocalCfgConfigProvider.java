package com.zalrezo.mobileanjian.vip.inf;

import com.zalrezo.mobileanjian.vip.model.bean.LocalCfgConfig;

import java.util.List;

/**
 * 本地配置文件提供者
 */

public interface ILocalCfgConfigProvider {

    /**
     * 获取本地配置文件集合
     * @param localPath 本地配置文件存储路径
     */
    List<LocalCfgConfig> getLocalCfgConfigList(String localPath);

    /**
     * 获取本地配置文件集合
     * @param localPath 本地配置文件存储路径
     * @param cloudPath 云控配置文件存储路径
     */
    List<LocalCfgConfig> getLocalCfgConfigList(String localPath, String cloudPath);
}
