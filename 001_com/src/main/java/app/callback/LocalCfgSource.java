/*
 * Lists configs from one directory or two; LocalCfgLoader implements it.
 */
package app.callback;

import com.zalrezo.mobileanjian.vip.model.bean.LocalCfgConfig;

import java.util.List;

public interface LocalCfgSource {
    List<LocalCfgConfig> listConfigs(String basePath);
    List<LocalCfgConfig> listConfigsWithCloud(String basePath, String extBasePath);
}
