/*
 * Answers per-build UI questions, such as whether to hide a Find page module, the BT game float
 * button or the green bar. Each answer comes from whether the BuildConfig class declares a field
 * with a given name. Only the field's presence matters, since its type and value are never read,
 * so a build turns a feature on by declaring the constant and off by leaving it out. Every method
 * is static, keeps no state and can be called in any order.
 */
package com.zalrezo.mobileanjian.utils;

import com.zalrezo.mobileanjian.BuildConfig;

public class ChannelController {
    /**
     * 检查：是否要隐藏 Find 页面的“我的游戏”模块
     */
    public static boolean hideFindPageMyGameModule(){
        // When the field is absent, getDeclaredField throws NoSuchFieldException. The generic
        // catch swallows it silently and the method falls through to false.
        try{
            // The lookup uses the name of the BuildConfig imported from this app's package, so the
            // fields are read from that class.
            Class<?> buildConfigClass = Class.forName(BuildConfig.class.getName());
            buildConfigClass.getDeclaredField("HIDE_FIND_PAGE_MY_GAME_MODULE");
            return true;
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 检查：是否要隐藏 Find 页面的“丰窝推荐辅助”模块
     */
    public static boolean hideFindPageRecommendToolModule(){
        // Same presence check as above: true only when HIDE_FIND_PAGE_FW_RECOMMEND_TOOL_MODULE is
        // declared.
        try{
            Class<?> buildConfigClass = Class.forName(BuildConfig.class.getName());
            buildConfigClass.getDeclaredField("HIDE_FIND_PAGE_FW_RECOMMEND_TOOL_MODULE");
            return true;
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 检查：是否要隐藏 BT 游戏的悬浮按钮
     */
    public static boolean hideBTGameFloat(){
        try{
            Class<?> buildConfigClass = Class.forName(BuildConfig.class.getName());
            buildConfigClass.getDeclaredField("HIDE_BT_GAME_FLOAT");
            return true;
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 检查：隐藏绿条的类型
     * @return {@code 1} 进入丰窝时隐藏 ， {@code 2} 进入游戏时隐藏 ， {@code -1} 不隐藏
     */
    public static int getHideGreenbarType(){
        // The two fields are tried in order. If a build declares both, 1 wins; with only the game
        // field, the first lookup fails and the second returns 2; with neither, the result is -1.
        try{
            Class<?> buildConfigClass = Class.forName(BuildConfig.class.getName());
            buildConfigClass.getDeclaredField("HIDE_GREEN_BAR_WHEN_FENGWO_TYPE");
            return 1;
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
        }
        try{
            Class<?> buildConfigClass = Class.forName(BuildConfig.class.getName());
            buildConfigClass.getDeclaredField("HIDE_GREEN_BAR_WHEN_GAME_TYPE");
            return 2;
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
        }
        return -1;
    }
    /**
     * 默认模式下，是否要隐藏绿条？
     * @return {@code true} 隐藏 ， {@code false} 不隐藏
     */
    public static boolean shouldHideGreenbarDefaultType(){
        // Checked on its own, apart from getHideGreenbarType, so a build can declare this field
        // together with either type field and both checks report hiding.
        try{
            Class<?> buildConfigClass = Class.forName(BuildConfig.class.getName());
            buildConfigClass.getDeclaredField("HIDE_GREEN_BAR_WHEN_DEFAULT_TYPE");
            return true;
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 检查：是否要隐藏 Find 页面的“异常游戏”板块
     * @return {@code true} 隐藏 ， {@code false} 不隐藏
     */
    public static boolean shouldHideAbnormalGame(){
        try{
            Class<?> buildConfigClass = Class.forName(BuildConfig.class.getName());
            // A missing HIDE_FIND_PAGE_ABNORMAL_GAME field, or any other reflection error, gives
            // false.
            buildConfigClass.getDeclaredField("HIDE_FIND_PAGE_ABNORMAL_GAME");
            return true;
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 检查：是否要隐藏 Find 页面上面的“广告”轮播
     * @return {@code true} 隐藏 ， {@code false} 不隐藏
     */
    public static boolean shouldHideFindPageCarousel(){
        try{
            Class<?> buildConfigClass = Class.forName(BuildConfig.class.getName());
            buildConfigClass.getDeclaredField("HIDE_FIND_PAGE_CAROUSEL_AD");
            return true;
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 检查：搜索结果中是否要隐藏手游
     * @return {@code true} 隐藏 ， {@code false} 不隐藏
     */
    public static boolean shouldSearchResultHandTour(){
        // Despite the method name lacking "hide", true means hand-tour results are to be hidden,
        // because HIDE_SEARCH_RESULT_HAND_TOUR is declared.
        try{
            Class<?> buildConfigClass = Class.forName(BuildConfig.class.getName());
            buildConfigClass.getDeclaredField("HIDE_SEARCH_RESULT_HAND_TOUR");
            return true;
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
        }
        return false;
    }


}
