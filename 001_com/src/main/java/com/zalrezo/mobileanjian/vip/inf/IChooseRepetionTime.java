package com.zalrezo.mobileanjian.vip.inf;

import java.util.List;

/**
 * 选择指令重复时间
 */

public interface IChooseRepetionTime {

    /**
     * 选中时间值集合
     * @param visibleItems  索引集合
     */
    void choosed(List<String> visibleItems);
}
