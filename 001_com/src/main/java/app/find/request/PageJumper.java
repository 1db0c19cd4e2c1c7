/*
 * Turns a jump type plus a title and an ID-or-URL string into navigation through
 * ActivityNavigator: game detail, forum post, embedded web page or external browser. jumpToPage
 * and jumpToPageBean use different type codes for these targets, so a caller must use the method
 * whose table matches its codes. Both methods first require non-null content that is numeric
 * unless the type is a URL type. That guard keeps Long.parseLong in the ID branches from failing.
 */
package app.find.request;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBS;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.PageJumpBean;

import app.util2.ActivityNavigator;

public class PageJumper {

    public final static String TAG = "l";

    public static void jumpToPage(Context ctx, int type,
                                  String title, String content) {
        String pageInfo = "pageJump --> type=" + type + ",title=" + title + ",idOrUrl=" + content;

        // Example: type 2 with "123" opens game 123, while type 2 with "abc" fails the check and
        // does nothing. Type 3 or 5 passes without being numeric. A numeric content with an
        // unknown type matches no case and does nothing.
        if (content != null && (type == 3 || type == 5 || isNumeric(content))) {
            switch (type) {
                case 1://无跳转
                    break;
                case 2://跳转到游戏详情
                    RecommendList recommendList = new RecommendList();
                    recommendList.setGameID(Long.parseLong(content));
                    recommendList.setTitle(title);
                    ActivityNavigator.startFindToolBoxAppInfoActivity(ctx, recommendList);
                    break;
                case 3://跳转到URL界面
                    // Only content starting with "http" is opened; any other string that passed
                    // the type check is ignored.
                    if (content.startsWith("http")) ActivityNavigator.startAbGamesEmbeddedPage(ctx, title, content);
                    break;
                case 4://论坛帖子
                    // A BBS instance is used as the BBSList, with only the post ID set.
                    BBSList bbs = new BBS();
                    bbs.setBBSID(Long.parseLong(content));
                    ActivityNavigator.startFindCommunitySubjectActivity(ctx, bbs);
                    break;
                case 5://浏览器打开url
                    if (content.startsWith("http")) ActivityNavigator.openUrlInBrowser(ctx, content);
                    break;
            }
        }
    }

    public static void jumpToPageBean(Context ctx, PageJumpBean pageJumpBean) {
        // Here only type 4 is a URL type. In this table, 3 is game detail, 4 is the browser and 5
        // is a forum post, and 2 does nothing, like 1.
        if (pageJumpBean.content != null && (pageJumpBean.type == 4 || isNumeric(pageJumpBean.content))) {
            switch (pageJumpBean.type) {
                case 1://无跳转
                case 2:
                    break;
                case 3://跳转到游戏详情
                    RecommendList recommendList = new RecommendList();
                    recommendList.setGameID(Long.parseLong(pageJumpBean.content));
                    recommendList.setTitle(pageJumpBean.title);
                    ActivityNavigator.startFindToolBoxAppInfoActivity(ctx, recommendList);
                    break;
                case 4://浏览器打开url
                    if (pageJumpBean.content.startsWith("http"))
                        ActivityNavigator.openUrlInBrowser(ctx, pageJumpBean.content);
                    break;
                case 5://论坛帖子
                    BBSList bbs = new BBS();
                    bbs.setBBSID(Long.parseLong(pageJumpBean.content));
                    ActivityNavigator.startFindCommunitySubjectActivity(ctx, bbs);
                    break;
            }
        }
    }

    /**
     * Accepts exactly what Long.parseLong accepts. So "-7" and "+7" are numeric, while "", "1.5",
     * "12 " and values beyond the long range such as 9223372036854775808 are not. Null also
     * returns false, because parseLong throws NumberFormatException for it.
     */
    public static boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

}
