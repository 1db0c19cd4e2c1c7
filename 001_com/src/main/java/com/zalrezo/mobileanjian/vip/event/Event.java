/*
 * Defines many plain value carriers, one static nested class per kind of notification, grouped
 * under a holder class that has no instance state of its own. Each carrier that takes constructor
 * arguments stores them in fields and hands them back through getters or public fields; nothing
 * here validates, transforms or dispatches them. Classes without fields carry meaning by their
 * type alone, so a receiver can tell them apart only by class. Where a class declares int
 * constants, they name the codes its type or status field is meant to hold, but the constructors
 * accept any int.
 */
package com.zalrezo.mobileanjian.vip.event;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response.CommandHelpResponse;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import java.util.List;

/**
 * Acts only as a namespace: it declares no instance fields and nothing in this file creates an
 * instance of it, so callers reach each carrier as Event.Name.
 */
public class Event {
    //游戏脚本apk下载成功
    public static final int GAMES_APK_DOWNLOAD_SUC = 1010;

    /**
     * 刷新配置
     */
    public static class RefreshCfgConfigListEvent {
        /**
         * Codes for the type field, 0x01 to 0x05. The constructor stores whatever int it is given,
         * so new RefreshCfgConfigListEvent(6) is accepted unchanged and a receiver that switches
         * on these codes has to cope with values outside the list.
         */
        public static final int EDIT_CLOUD_CFG = 0x01;//编辑 --在线配置
        public static final int DELETE_CLOUD_CFG = 0x02;//删除 --在线配置
        public static final int EDIT_LOCAL_CFG = 0x03;//编辑 --本地配置
        public static final int DELETE_LOCAL_CFG = 0x04;//删除 ---本地配置
        public static final int AFTER_LOGIN = 0x05;//登录成功

        /**
         * The only constructor, so a type is always supplied at creation; setType can still
         * replace it later, which means an instance passed to several receivers can be changed by
         * any of them.
         */
        public RefreshCfgConfigListEvent(int type) {
            this.type = type;
        }

        /**
         * Declared after the constructor, but Java initializes fields before the constructor body
         * runs regardless of where they are written, and there is no initializer to override the
         * assigned type.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class ShareScriptEvent {
        /**
         * Success is 0x00, the same as an int field's default value, so a zero type reads as
         * success; the three failure codes are 0x01 to 0x03.
         */
        public static final int Success = 0x00;
        public static final int UploadFail = 0x01;
        public static final int CompileFail = 0x02;
        public static final int UpShareFail = 0x03;

        private int type;
        private String msg;
        /**
         * Has a getter but no setter, so only the three-argument constructor can fill it; the
         * one-argument constructor leaves both script and msg null.
         */
        private Script script;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Script getScript() {
            return script;
        }

        /**
         * Builds a carrier with only a code: getMsg and getScript return null until setMsg is
         * called, and the script cannot be set afterwards at all.
         */
        public ShareScriptEvent(int type) {
            this.type = type;
        }

        /**
         * Full form carrying a message and the Script it concerns; both are stored by reference as
         * given, and either may be null.
         */
        public ShareScriptEvent(int type, String msg, Script script) {
            this.type = type;
            this.msg = msg;
            this.script = script;
        }
    }


    //功能资源数据统计汇总数据
    public static class FindBuriedEvent {

        /**
         * Explicit empty no-arg constructor, equivalent to the default one; the class has no
         * fields, so every instance is interchangeable and only the class tells a receiver which
         * event this is.
         */
        public FindBuriedEvent() {

        }
    }

    //疑似游戏事件
    public static class GameBuriedEvent {

        /**
         * Same shape as the carrier above it: no data, identified purely by its class.
         */
        public GameBuriedEvent() {

        }
    }

    //Vip事件
    public static class FWVipBuriedEvent {

        /**
         * Also field-less; code that tells carriers apart by type sees this one as distinct from
         * the other empty markers even though they hold nothing.
         */
        public FWVipBuriedEvent() {

        }
    }

    //功能资源快速引导埋点事件
    public static class QuickGuideBuriedEvent {

        /**
         * Empty marker like the three above; adding fields would need a new constructor here,
         * since the only one takes no arguments.
         */
        public QuickGuideBuriedEvent() {

        }
    }

    /**
     * Carries a connection status code plus an optional text; public fields and setters both allow
     * changes after creation.
     */
    public static class PCClientStatus {
        //默认状态
        public static final int DEFAULT = 0x00;
        //远程客户端连接上
        public static final int REMOTE_CLIENT_CONNECTED = 0x01;
        //远程客户端断开
        public static final int REMOTE_CLIENT_CLOSED = 0x02;

        /**
         * The DEFAULT initializer is always replaced, because both constructors assign status; it
         * only documents the starting code. The field is public, so the getter and setter are not
         * the only way to reach it.
         */
        public int status = DEFAULT;

        public String extra;

        /**
         * Leaves extra null; use the two-argument form when the receiver needs accompanying text.
         */
        public PCClientStatus(int status) {
            this.status = status;
        }

        public PCClientStatus(int status, String extra) {
            this.status = status;
            this.extra = extra;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    //请求截屏
    public static class ToForScreenShotInVa {
        /**
         * Public and not final, so the request type can be changed after construction; no
         * constants here restrict which ints are valid.
         */
        public int type;//请求截屏类型;
        public String pkg;//当前包名

        public ToForScreenShotInVa(int type, String pkg) {
            this.type = type;
            this.pkg = pkg;
        }

        /**
         * Leaves pkg null, so a receiver reading pkg must handle the case where no package name
         * was given.
         */
        public ToForScreenShotInVa(int type) {
            this.type = type;
        }
    }


    //扫码脚本指示灯亮灭事件
    public static class ToSweepCodeIndicatorsEvent {
        /**
         * Single public flag; false is both the int-like default and an explicit value, so the
         * constructor is the only way to mark success.
         */
        public boolean isSuccess;

        public ToSweepCodeIndicatorsEvent(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }
    }

    public static class RecordRunRecordInfoEvent {
        /**
         * Stores the caller's list reference itself; later changes to that list show up through
         * the getter, and a null list is stored as null.
         */
        private List<MyAppScript> myAppScripts;

        public RecordRunRecordInfoEvent(List<MyAppScript> myAppScripts) {
            this.myAppScripts = myAppScripts;
        }

        public List<MyAppScript> getMyAppScripts() {
            return myAppScripts;
        }
    }

    //刷新时间
    public static class FlashClock {
    }

    /**
     * Field-less marker like its neighbours; instances differ only by class.
     */
    public static class FlashhAuto {
    }

    public static class Calculate {
    }

    //等待拖入完成
    public static class SaveFinish {
    }

    /**
     * Same shape as RecordRunRecordInfoEvent, with the list stored by reference, but a separate
     * type, so code that distinguishes carriers by class keeps the two apart even when they hold
     * the same list.
     */
    public static class ClickRunRecordInfoEvent {
        private List<MyAppScript> myAppScripts;

        public ClickRunRecordInfoEvent(List<MyAppScript> myAppScripts) {
            this.myAppScripts = myAppScripts;
        }

        public List<MyAppScript> getMyAppScripts() {
            return myAppScripts;
        }
    }

    /**
     * Despite the name it carries the whole list, not a number; a receiver derives a count with
     * size(), which throws if the list passed in was null.
     */
    public static class ScriptListCountEvent {
        private List<MyApp> myApps;

        public ScriptListCountEvent(List<MyApp> myApps) {
            this.myApps = myApps;
        }

        public List<MyApp> getMyApps() {
            return myApps;
        }
    }

    /**
     * 选择脚本运行环境
     */
    public static class ScriptRunEnvironmentSelectEvent {

        /**
         * Only settable through the constructor and never changed afterwards, since there is no
         * setter.
         */
        private String title;

        public ScriptRunEnvironmentSelectEvent(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ReadInstallAppInfoEvent {
        /**
         * Codes for mType: 0x01 and 0x02. Any other int is accepted and returned unchanged by
         * getType.
         */
        public static final int INSTALL_APP = 0x01;
        public static final int SYSTEM_APP = 0x02;

        /**
         * Private with a getter and no setter, unlike RefreshCfgConfigListEvent whose type can be
         * reassigned.
         */
        private int mType;

        public ReadInstallAppInfoEvent(int type) {
            this.mType = type;
        }

        public int getType() {
            return mType;
        }
    }

    public static class MainActivityChildFragmentJumpEvent {
        /**
         * Public int with no constants defined here; the receiver decides what each tag value
         * selects.
         */
        public int fragmentTag;

        public MainActivityChildFragmentJumpEvent(int fragmentTag) {
            this.fragmentTag = fragmentTag;
        }
    }

    /**
     * 辅助 导入辅助库
     */
    public static class FwVipReplaceAuxiliaryLibJumpEvent {
    }

    /**
     * 隐藏游戏脚本的精简模式的悬浮窗提示框
     */
    public static class RemindDialogDismiss {
    }

    /**
     * 滑动ListView
     */
    public static class OnScrollListViewEvent {
        /**
         * Public scroll offset stored exactly as given, including negative values.
         */
        public int scrollY;

        public OnScrollListViewEvent(int scrollY) {
            this.scrollY = scrollY;
        }
    }

    public static class FloatWindowEnalbleEvent {
        //默认禁用
        public boolean enabled = false;

        public FloatWindowEnalbleEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Empty marker; the name starts with a lowercase letter, so references must match that
     * spelling exactly.
     */
    public static class onConfigurationChangedEvent {

    }

    public static class showCategoryDetail {
        private List<CommandHelpResponse.CommandInfo2> infoList;

        /**
         * Keeps the caller's list reference rather than a copy, so changes made to the list after
         * posting are seen by the receiver.
         */
        public showCategoryDetail(List<CommandHelpResponse.CommandInfo2> infoList) {
            this.infoList = infoList;
        }

        public List<CommandHelpResponse.CommandInfo2> getInfoList() {
            return infoList;
        }
    }

    /**
     * Field-less; the class name is the only information it carries.
     */
    public static class toLonginFromCollction {

    }

    //新手引导启动按钮
    public static class LaunchGuideStartBtnEvent {
    }

    //取消mygame Fragment的编辑状态
    public static class CancleMyGameFragmentEditStateEvent {
    }

    //取消我的脚本Fragment的编辑状态
    public static class CancleMyAppScriptFragmentEditStateEvent {

    }

    //取消用户Fragment的编辑状态
    public static class CancleUserFragmentEditStateEvent {

    }

    /**
     * The success flag is an int here, not a boolean as in FwUseScriptRecordEvent, and no
     * constants limit its values; count is stored as given.
     */
    public static class FwSweepCodeScriptCountEvent {
        public int isScuccess;
        public int count;

        public FwSweepCodeScriptCountEvent(int isScuccess, int count) {
            this.isScuccess = isScuccess;
            this.count = count;
        }
    }

    public static class RefreshFindPageStatisEvent {
        /**
         * Public flag; both values must be set explicitly through the constructor, since there is
         * no other way to supply them here.
         */
        public boolean isRefresh;

        public RefreshFindPageStatisEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

    }

    public static class ScreenChangeEvent {
        private int orientation;

        /**
         * Leaves orientation at 0, so a receiver cannot tell an instance built with no argument
         * from one built with 0.
         */
        public ScreenChangeEvent() {
        }

        /**
         * Stores the orientation int unchanged; nothing checks it against any set of allowed
         * values.
         */
        public ScreenChangeEvent(int o) {
            orientation = o;
        }

        public int getOrientation() {
            return orientation;
        }
    }


    public static class PreventDuplicationDisplayEvent {
        /**
         * Public boolean set only through the constructor here, though it stays writable
         * afterwards.
         */
        public boolean isRemoveClick;

        public PreventDuplicationDisplayEvent(boolean isRemoveClick) {
            this.isRemoveClick = isRemoveClick;
        }

    }

    /**
     * 双击模拟器控件---》录制和执行
     */
    public static class ClickAndRecordEventPass {
        /**
         * Public int with no named constants in this class; receivers interpret it themselves.
         */
        public int type;

        public ClickAndRecordEventPass(int type) {
            this.type = type;
        }
    }

    /**
     * 获取VIP的状态
     */
    public static class GetAjVipState {

    }

    /**
     * Vip的状态返回
     */
    public static class AnJianvipState {

    }

    // 操作Vip状态
    public static class VipLoginOperaEvent {
        /**
         * Constructor written before the field it assigns; field order does not matter in Java,
         * and the public field can still be changed later.
         */
        public VipLoginOperaEvent(int type) {
            this.type = type;
        }

        public int type;
    }

    //清屏点击
    public static class ClearClickEvent {
        /**
         * Public flag, no getter; readers access it directly.
         */
        public boolean isSuccess;

        public ClearClickEvent(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }
    }

    public static class HideActivityEvent {
        /**
         * Same pattern as ClearClickEvent: one public boolean set by the constructor.
         */
        public boolean isSuccss;

        public HideActivityEvent(boolean isSuccss) {
            this.isSuccss = isSuccss;
        }
    }

    public static class FwScriptDialogSaveUiConfig {
    }

    public static class FwScriptDialogDismiss {
        /**
         * Values for the value field: 0x11 is 17 and 0x15 is 21. The constructors accept any int,
         * so values outside these two pass through unchecked.
         */
        public static final int LIST_DIALOG_VALUE = 0x11;
        public static final int OPEN_BOX_DIALOG_VALUE = 0x15;


        public int value;

        /**
         * Stays false when the one-argument constructor is used, so only the two-argument form can
         * report true.
         */
        public boolean isRun;

        public FwScriptDialogDismiss(int value) {
            this.value = value;
        }

        public FwScriptDialogDismiss(int value, boolean isRun) {
            this.value = value;
            this.isRun = isRun;
        }
    }

    /**
     * Holds two unrelated sets of data: type, gameName and gameId from one constructor, or person
     * from the other, and each constructor leaves the other set at its defaults.
     */
    public static class FWScriptInfoEvent {
        private int type;
        private String gameName;
        private long gameId;

        public int getType() {
            return type;
        }

        public String getGameName() {
            return gameName;
        }

        public long getGameId() {
            return gameId;
        }

        /**
         * Leaves person null; gameId is a long, so values beyond the int range are kept.
         */
        public FWScriptInfoEvent(int type, String gameName, long gameId) {
            this.type = type;
            this.gameName = gameName;
            this.gameId = gameId;
        }

        /**
         * Written fully qualified because this type is not among the imports; its package differs
         * from the vip packages the other imports use.
         */
        private com.zalrezo.mobileanjian.activity.find.model.bean.Person person;

        /** The older find tools page reopened for another name. */
        public FWScriptInfoEvent(com.zalrezo.mobileanjian.activity.find.model.bean.Person person) {
            // Leaves type 0, gameName null and gameId 0, so a receiver has to check getPerson
            // against null to know which constructor built the instance.
            this.person = person;
        }

        public com.zalrezo.mobileanjian.activity.find.model.bean.Person getPerson() {
            return person;
        }
    }

    //载入广告的状态
    public static class RefreshAdEvent {
        /**
         * Private with a getter named isLogin and no setter, so it is fixed once built.
         */
        private boolean isLogin;

        public RefreshAdEvent(boolean isLogin) {
            this.isLogin = isLogin;
        }

        public boolean isLogin() {
            return isLogin;
        }
    }

    public static class MainActivityOpenAbGamesEvent {
        /**
         * The only private boolean field in this group that also has a setter, so it can be
         * flipped after the carrier is created.
         */
        private boolean isOpenAbGamesList;

        public MainActivityOpenAbGamesEvent(boolean isOpenAbGamesList) {
            this.isOpenAbGamesList = isOpenAbGamesList;
        }

        public boolean isOpenAbGamesList() {
            return isOpenAbGamesList;
        }

        public void setOpenAbGamesList(boolean isOpenAbGamesList) {
            this.isOpenAbGamesList = isOpenAbGamesList;
        }
    }

    //Web界面HTML下载按钮状态改变
    public static class WebPageDownButtonEvent {
        /**
         * Message code stored as given; no constants in this class name the valid values.
         */
        private int msgType;

        public WebPageDownButtonEvent(int msgType) {
            this.msgType = msgType;
        }

        public int getMsgType() {
            return msgType;
        }
    }

    public static class FwScriptHandlerToInstallOnVa {
        /**
         * Public path string passed through without any check that it exists or is non-null.
         */
        public String scriptPath;

        public FwScriptHandlerToInstallOnVa(String scriptPath) {
            this.scriptPath = scriptPath;
        }
    }

    /**
     * Empty marker; its class alone carries the meaning, as with HideLoadingFwUI below.
     */
    public static class HideLoadingAJUI {
    }

    public static class HideLoadingFwUI {

    }

    public static class CheckVersionBySVNEvent {
        /**
         * Public string recorded as given; null is accepted.
         */
        public String source;

        public CheckVersionBySVNEvent(String source) {
            this.source = source;
        }
    }

    public static class FwUseScriptRecordEvent {
        /**
         * Boolean success flag, unlike the int flag in FwScriptCountEvent just below.
         */
        public boolean isScuccess;

        public FwUseScriptRecordEvent(boolean isScuccess) {
            this.isScuccess = isScuccess;
        }
    }

    public static class FwScriptCountEvent {
        /**
         * Int success flag with no defined codes; count is independent of it and both are stored
         * unchanged.
         */
        public int isScuccess;
        public int count;

        public FwScriptCountEvent(int isScuccess, int count) {
            this.isScuccess = isScuccess;
            this.count = count;
        }
    }

    /**
     * Field-less marker, as is RefreshVipBtn after it.
     */
    public static class LoadFWooDataComplete {
    }

    public static class RefreshVipBtn {
    }

    public static class MyGameLoginEvent {
        /**
         * Both fields are public; fwGameListInfo may be null, and nothing ties its presence to
         * isSuccess.
         */
        public boolean isSuccess;
        public FwGameListInfo fwGameListInfo;

        public MyGameLoginEvent(boolean isSuccess, FwGameListInfo fwGameListInfo) {
            this.isSuccess = isSuccess;
            this.fwGameListInfo = fwGameListInfo;
        }
    }

    public static class AdShowEvent {
        /**
         * Status is a free-form string and site an int; neither is validated or parsed here.
         */
        private String status;
        private int site;

        public AdShowEvent(String status, int site) {
            this.status = status;
            this.site = site;
        }

        public String getStatus() {
            return status;
        }

        public int getSite() {
            return site;
        }
    }

    public static class RefreshAppListShowBluePointEvent {
        /**
         * Path string stored as given and exposed read-only through the getter.
         */
        private String firstAppPath;

        public RefreshAppListShowBluePointEvent(String firstAppPath) {
            this.firstAppPath = firstAppPath;
        }

        public String getFirstAppPath() {
            return firstAppPath;
        }
    }

    public static class ScriptEditEvent {
        /**
         * Holds one ActionBarOperaEnum value; null is accepted because the constructor does not
         * check it.
         */
        private ActionBarOperaEnum operaEnum;

        public ScriptEditEvent(ActionBarOperaEnum operaEnum) {
            this.operaEnum = operaEnum;
        }

        public ActionBarOperaEnum getOperaEnum() {
            return operaEnum;
        }
    }

    public static class AppSizeEvent {
        /**
         * The size is carried as a string, so any formatting or parsing happens in the code that
         * builds or reads it.
         */
        private String appSzie;

        public AppSizeEvent(String appSzie) {
            this.appSzie = appSzie;
        }

        public String getAppSzie() {
            return appSzie;
        }
    }

    public static class CheckVersionEvent {
        /**
         * Holds the UpdateResult.Data reference as given; the getter returns the same object.
         */
        private UpdateResult.Data data;

        public CheckVersionEvent(UpdateResult.Data data) {
            this.data = data;
        }

        public UpdateResult.Data getData() {
            return data;
        }
    }

    /**
     * Empty marker; only its class carries meaning.
     */
    public static class RefreshUserMyAppEvent {
    }

    public static class ForceExitLoginEvent {
        //是否退出登录（true =退出，false=登录）
        public boolean isExit;

        /**
         * Sole constructor, so isExit is always given explicitly; true means logging out per the
         * field comment above.
         */
        public ForceExitLoginEvent(boolean isExit) {
            this.isExit = isExit;
        }
    }

    public static class ExitOrLoginAccountEvent {
        /**
         * Package-private rather than private, so classes in this package can read or write it
         * directly as well as through isLogin.
         */
        boolean isLogin;

        public ExitOrLoginAccountEvent(boolean isLogin) {
            this.isLogin = isLogin;
        }

        public boolean isLogin(){
            return isLogin;
        }
    }

    public static class CloudScriptNumberEvent {
        /**
         * The m prefix carries into the getter names, which are getmDownNum and getmUpNum; both
         * counts are stored unchanged.
         */
        private int mDownNum;
        private int mUpNum;

        public CloudScriptNumberEvent(int mDownNum, int mUpNum) {
            this.mDownNum = mDownNum;
            this.mUpNum = mUpNum;
        }

        public int getmDownNum() {
            return mDownNum;
        }

        public int getmUpNum() {
            return mUpNum;
        }
    }

    public static class ActionBarBottomSetSelectAllEvent {
        /**
         * An int rather than a boolean; no constants here say which values mean all or none.
         */
        private int selectAll;

        public ActionBarBottomSetSelectAllEvent(int selectAll) {
            this.selectAll = selectAll;
        }

        public int getSelectAll() {
            return selectAll;
        }
    }

    //重命名
    public static class ActionBarBottomRMDLayoutEvent {
        /**
         * Count stored as given, with no range check, so negative or zero counts reach the
         * receiver unchanged.
         */
        private int selectCount;

        public ActionBarBottomRMDLayoutEvent(int selectCount) {
            this.selectCount = selectCount;
        }

        public int getSelectCount() {
            return selectCount;
        }
    }

    //删除 重复
    public static class ActionBarBottomDeleteEvent {
    }

    /**
     * Same shape as ActionBarBottomRMDLayoutEvent, but a separate class, so the two can be told
     * apart by type.
     */
    public static class ActionBarBottomRDLayoutEvent {
        private int selectCount;

        public ActionBarBottomRDLayoutEvent(int selectCount) {
            this.selectCount = selectCount;
        }

        public int getSelectCount() {
            return selectCount;
        }
    }

    /**
     * Holds the UserInfo reference given; null is accepted.
     */
    public static class UserCenterLoginSuccessEvent {
        private UserInfo userInfo;

        public UserCenterLoginSuccessEvent(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    /**
     * Wraps one MyAppScript; the getter returns the same reference that was passed in.
     */
    public static class MyAppScriptLongClickEvent {
        private MyAppScript myAppScript;

        public MyAppScriptLongClickEvent(MyAppScript myAppScript) {
            this.myAppScript = myAppScript;
        }

        public MyAppScript getMyAppScript() {
            return myAppScript;
        }
    }

    /**
     * Identifies the script by path string rather than by MyAppScript object.
     */
    public static class MyAppScriptEditToRepeatSortEvent {
        private String scriptPath;

        public MyAppScriptEditToRepeatSortEvent(String scriptPath) {
            this.scriptPath = scriptPath;
        }

        public String getScriptPath() {
            return scriptPath;
        }
    }

    /**
     * Carries the MyAppScript object itself, unlike MyAppScriptEditToRepeatSortEvent above, which
     * carries only a path.
     */
    public static class MyAppScriptRenameToMyAppSortEvent {
        private MyAppScript myAppScript;

        public MyAppScriptRenameToMyAppSortEvent(MyAppScript myAppScript) {
            this.myAppScript = myAppScript;
        }

        public MyAppScript getMyAppScript() {
            return myAppScript;
        }
    }

    /**
     * Each of the next three classes holds a single int; only the class distinguishes a total
     * count from a selection count.
     */
    public static class MyAppScriptSelectAllSetAllCountEvent {
        private int selectAllCount;

        public MyAppScriptSelectAllSetAllCountEvent(int selectAllCount) {
            this.selectAllCount = selectAllCount;
        }

        public int getSelectAllCount() {
            return selectAllCount;
        }
    }

    public static class MyAppScriptSelectAllOrNoAllEvent {
        private int selectCount;

        public MyAppScriptSelectAllOrNoAllEvent(int selectCount) {
            this.selectCount = selectCount;
        }

        public int getSelectCount() {
            return selectCount;
        }
    }

    /**
     * Third single-int carrier in this group; values pass through unchecked.
     */
    public static class MyAppScriptSelectNumberEvent {
        private int selectCount;

        public MyAppScriptSelectNumberEvent(int selectCount) {
            this.selectCount = selectCount;
        }

        public int getSelectCount() {
            return selectCount;
        }
    }

    /**
     * Count stored unchanged; no logic here maps it to a button state.
     */
    public static class SubmitBtnChangeStateEvent {
        private int count;

        public SubmitBtnChangeStateEvent(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Pairs a flag with a path; the flag does not constrain the path, which may be null.
     */
    public static class MyAppScriptAddEvent {
        private boolean isAdd;
        private String scriptPath;

        public MyAppScriptAddEvent(boolean isAdd, String scriptPath) {
            this.isAdd = isAdd;
            this.scriptPath = scriptPath;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public String getScriptPath() {
            return scriptPath;
        }
    }

    /**
     * Field-less; only its class marks a delete request.
     */
    public static class MyAppScriptDeleteEvent {
    }

    /**
     * Boolean read through isAllChecked; it is fixed at construction because there is no setter.
     */
    public static class MyAppScriptAllCheckboxEvent {
        private boolean isAllChecked;

        public MyAppScriptAllCheckboxEvent(boolean isAllChecked) {
            this.isAllChecked = isAllChecked;
        }

        public boolean isAllChecked() {
            return isAllChecked;
        }
    }

    /**
     * Same single-boolean pattern for checkbox visibility.
     */
    public static class MyAppScriptShowCheckboxEvent {
        private boolean isShowCheckbox;

        public MyAppScriptShowCheckboxEvent(boolean isShowCheckbox) {
            this.isShowCheckbox = isShowCheckbox;
        }

        public boolean isShowCheckbox() {
            return isShowCheckbox;
        }
    }

    /**
     * Same shape as MyAppScriptLongClickEvent but a separate class, so receivers can tell a rename
     * from a long click.
     */
    public static class MyAppScriptRenameEvent {
        private MyAppScript myAppScript;

        public MyAppScriptRenameEvent(MyAppScript myAppScript) {
            this.myAppScript = myAppScript;
        }

        public MyAppScript getMyAppScript() {
            return myAppScript;
        }
    }


    /**
     * Wraps one MyApp; the UserMyApp classes mirror the MyApp classes further down, but they are
     * distinct types, so each group is told apart by class.
     */
    public static class UserMyAppLongClickEvent {
        private MyApp myApp;

        public UserMyAppLongClickEvent(MyApp myApp) {
            this.myApp = myApp;
        }

        public MyApp getMyApp() {
            return myApp;
        }
    }


    /**
     * Single int carrier; the next two classes share this shape and differ only by class.
     */
    public static class UserMyAppSelectAllSetAllCountEvent {
        private int selectAllCount;

        public UserMyAppSelectAllSetAllCountEvent(int selectAllCount) {
            this.selectAllCount = selectAllCount;
        }

        public int getSelectAllCount() {
            return selectAllCount;
        }
    }

    public static class UserMyAppSelectAllOrNoAllEvent {
        private int selectCount;

        public UserMyAppSelectAllOrNoAllEvent(int selectCount) {
            this.selectCount = selectCount;
        }

        public int getSelectCount() {
            return selectCount;
        }
    }

    public static class UserMyAppSelectNumberEvent {
        private int selectCount;

        public UserMyAppSelectNumberEvent(int selectCount) {
            this.selectCount = selectCount;
        }

        public int getSelectCount() {
            return selectCount;
        }
    }

    /**
     * The add, delete and rename repeat-sort carriers that follow each wrap one MyApp; only the
     * class distinguishes the operation.
     */
    public static class UserMyAppAddRepeatSortEvent {
        private MyApp myApp;

        public UserMyAppAddRepeatSortEvent(MyApp myApp) {
            this.myApp = myApp;
        }

        public MyApp getMyApp() {
            return myApp;
        }
    }

    public static class UserMyAppDeleteRepeatSortEvent {
        private MyApp myApp;

        public UserMyAppDeleteRepeatSortEvent(MyApp myApp) {
            this.myApp = myApp;
        }

        public MyApp getMyApp() {
            return myApp;
        }
    }
    public static class UserMyAppRenameRepeatSortEvent {
        private MyApp myApp;

        public UserMyAppRenameRepeatSortEvent(MyApp myApp) {
            this.myApp = myApp;
        }

        public MyApp getMyApp() {
            return myApp;
        }
    }

    /**
     * Boolean read through isRedPointLook; there is no setter.
     */
    public static class UserMyAppIsRedPointLookEvent {
        private boolean isRedPointLook;

        public UserMyAppIsRedPointLookEvent(boolean isRedPointLook) {
            this.isRedPointLook = isRedPointLook;
        }

        public boolean isRedPointLook() {
            return isRedPointLook;
        }
    }

    public static class UserMyAppAllCheckboxEvent {
        private boolean isAllChecked;

        public UserMyAppAllCheckboxEvent(boolean isAllChecked) {
            this.isAllChecked = isAllChecked;
        }

        public boolean isAllChecked() {
            return isAllChecked;
        }
    }

    public static class UserMyAppShowCheckboxEvent {
        private boolean isShowCheckbox;

        public UserMyAppShowCheckboxEvent(boolean isShowCheckbox) {
            this.isShowCheckbox = isShowCheckbox;
        }

        public boolean isShowCheckbox() {
            return isShowCheckbox;
        }
    }

    public static class UserMyAppRenameEvent {
        private MyApp myApp;

        public UserMyAppRenameEvent(MyApp myApp) {
            this.myApp = myApp;
        }

        public MyApp getMyApp() {
            return myApp;
        }
    }

    /**
     * Carries a count plus the MyApp being removed and the one being added; either reference may
     * be null, and count is not derived from them.
     */
    public static class UserMyAppMoveEvent {
        private int count;
        private MyApp removeMyApp;
        private MyApp addMyApp;

        public UserMyAppMoveEvent(int count, MyApp removeMyApp, MyApp addMyApp) {
            this.count = count;
            this.removeMyApp = removeMyApp;
            this.addMyApp = addMyApp;
        }

        public int getCount() {
            return count;
        }

        public MyApp getRemoveMyApp() {
            return removeMyApp;
        }

        public MyApp getAddMyApp() {
            return addMyApp;
        }
    }

    /**
     * Count and MyApp are independent values; nothing checks that the count matches anything.
     */
    public static class UserMyAppAddEvent {
        private int count;
        private MyApp myApp;

        public UserMyAppAddEvent(int count, MyApp myApp) {
            this.count = count;
            this.myApp = myApp;
        }

        public MyApp getMyApp() {
            return myApp;
        }

        public int getCount() {
            return count;
        }
    }


    /**
     * Same fields as UserMyAppAddEvent, with getters in the opposite order; only the class
     * separates add from delete.
     */
    public static class UserMyAppDeleteEvent {
        private int count;
        private MyApp myApp;

        public UserMyAppDeleteEvent(int count, MyApp myApp) {
            this.count = count;
            this.myApp = myApp;
        }

        public int getCount() {
            return count;
        }

        public MyApp getMyApp() {
            return myApp;
        }
    }

    /**
     * Start of the MyApp group that mirrors the UserMyApp classes above, field for field.
     */
    public static class MyAppLongClickEvent {
        private MyApp myApp;

        public MyAppLongClickEvent(MyApp myApp) {
            this.myApp = myApp;
        }

        public MyApp getMyApp() {
            return myApp;
        }


    }

    /**
     * Single int carrier; its two neighbours below share this shape and differ only by class.
     */
    public static class MyAppSelectAllSetAllCountEvent {
        private int selectAllCount;

        public MyAppSelectAllSetAllCountEvent(int selectAllCount) {
            this.selectAllCount = selectAllCount;
        }

        public int getSelectAllCount() {
            return selectAllCount;
        }
    }

    public static class MyAppSelectAllOrNoAllEvent {
        private int selectCount;

        public MyAppSelectAllOrNoAllEvent(int selectCount) {
            this.selectCount = selectCount;
        }

        public int getSelectCount() {
            return selectCount;
        }
    }

    public static class MyAppSelectNumberEvent {
        private int selectCount;

        public MyAppSelectNumberEvent(int selectCount) {
            this.selectCount = selectCount;
        }

        public int getSelectCount() {
            return selectCount;
        }
    }

    public static class MyAppAllCheckboxEvent {
        private boolean isAllChecked;

        public MyAppAllCheckboxEvent(boolean isAllChecked) {
            this.isAllChecked = isAllChecked;
        }

        public boolean isAllChecked() {
            return isAllChecked;
        }
    }

    public static class MyAppShowCheckboxEvent {
        private boolean isShowCheckbox;

        public MyAppShowCheckboxEvent(boolean isShowCheckbox) {
            this.isShowCheckbox = isShowCheckbox;
        }

        public boolean isShowCheckbox() {
            return isShowCheckbox;
        }
    }

    public static class MyAppRenameEvent {
        private MyApp myApp;

        public MyAppRenameEvent(MyApp myApp) {
            this.myApp = myApp;
        }

        public MyApp getMyApp() {
            return myApp;
        }
    }

    /**
     * No add counterpart is declared in this group, unlike the UserMyApp group, which has
     * UserMyAppAddRepeatSortEvent.
     */
    public static class MyAppDeleteRepeatSortEvent {
        private MyApp myApp;

        public MyAppDeleteRepeatSortEvent(MyApp myApp) {
            this.myApp = myApp;
        }

        public MyApp getMyApp() {
            return myApp;
        }
    }
    public static class MyAppRenameRepeatSortEvent {
        private MyApp myApp;

        public MyAppRenameRepeatSortEvent(MyApp myApp) {
            this.myApp = myApp;
        }

        public MyApp getMyApp() {
            return myApp;
        }
    }

    /**
     * Same three fields as UserMyAppMoveEvent; the references and the count are independent and
     * unchecked.
     */
    public static class MyAppMoveEvent {
        private int count;
        private MyApp removeMyApp;
        private MyApp addMyApp;

        public MyAppMoveEvent(int count, MyApp removeMyApp, MyApp addMyApp) {
            this.count = count;
            this.removeMyApp = removeMyApp;
            this.addMyApp = addMyApp;
        }

        public int getCount() {
            return count;
        }

        public MyApp getRemoveMyApp() {
            return removeMyApp;
        }

        public MyApp getAddMyApp() {
            return addMyApp;
        }
    }

    /**
     * Count and app stored as given; the getter order does not matter.
     */
    public static class MyAppAddEvent {
        private int count;
        private MyApp myApp;

        public MyAppAddEvent(int count, MyApp myApp) {
            this.count = count;
            this.myApp = myApp;
        }

        public MyApp getMyApp() {
            return myApp;
        }

        public int getCount() {
            return count;
        }
    }


    /**
     * Mirrors UserMyAppDeleteEvent; only the class tells the two apart.
     */
    public static class MyAppDeleteEvent {
        private int count;
        private MyApp myApp;

        public MyAppDeleteEvent(int count, MyApp myApp) {
            this.count = count;
            this.myApp = myApp;
        }

        public int getCount() {
            return count;
        }

        public MyApp getMyApp() {
            return myApp;
        }
    }


    /**
     * Carries only the new name string; nothing here says which item is being renamed.
     */
    public static class RenameEvent {
        private String name;

        public String getName() {
            return name;
        }

        public RenameEvent(String name) {
            this.name = name;
        }
    }


    /**
     * Wraps one Script reference with no setter, so it cannot be replaced after construction.
     */
    public static class ScriptEvent {
        private Script script;

        public Script getScript() {
            return script;
        }

        public ScriptEvent(Script script) {
            this.script = script;
        }
    }

    /**
     * Wraps a FloatPointInfo reference; the same shape is used for creation and deletion below,
     * told apart only by class.
     */
    public static class FloatPointUpdateEvent {
        private FloatPointInfo info;

        public FloatPointUpdateEvent(FloatPointInfo info) {
            this.info = info;
        }

        public FloatPointInfo getInfo() {
            return info;
        }
    }

    public static class FloatPointCreateEvent {
        private FloatPointInfo info;

        public FloatPointCreateEvent(FloatPointInfo info) {
            this.info = info;
        }

        public FloatPointInfo getInfo() {
            return info;
        }
    }

    /**
     * Public flag stored as given; the carrier adds no logic.
     */
    public static class MainActivityEvent {
        public boolean isShowBottm;

        public MainActivityEvent(boolean isShowBottm) {
            this.isShowBottm = isShowBottm;
        }
    }

    /**
     * Two int positions plus a long id; the getter for yIndex is named getyIndex, and callers must
     * use that exact spelling.
     */
    public static class FloatPointUpdateIndexEvent {
        private long id;
        private int yIndex;
        private int index;

        public FloatPointUpdateIndexEvent(long id, int yIndex, int index) {
            this.id = id;
            this.yIndex = yIndex;
            this.index = index;
        }

        public int getyIndex() {
            return yIndex;
        }

        public int getIndex() {
            return index;
        }

        public long getId() {
            return id;
        }
    }

    /**
     * Field-less marker; only its class matters.
     */
    public static class FloatPointAllFuncDelEvent {
    }

    /**
     * Holds the target FloatPointInfo reference unchanged.
     */
    public static class FloatPointMoreEvent {
        private FloatPointInfo targetInfo;

        public FloatPointMoreEvent(FloatPointInfo targetInfo) {
            this.targetInfo = targetInfo;
        }

        public FloatPointInfo getTargetInfo() {
            return targetInfo;
        }
    }

    /**
     * Same shape as FloatPointUpdateEvent and FloatPointCreateEvent; only the class sets delete
     * apart from update or create.
     */
    public static class FloatPointDelEvent {
        private FloatPointInfo info;

        public FloatPointDelEvent(FloatPointInfo info) {
            this.info = info;
        }

        public FloatPointInfo getInfo() {
            return info;
        }
    }

    /**
     * Stores the caller's list reference, not a copy; getAppInfos returns that same list, so
     * changes made to it by either side are visible to the other.
     */
    public static class AppInfoEvent {
        private List<MyApp> appInfos;

        public List<MyApp> getAppInfos() {
            return appInfos;
        }

        public AppInfoEvent(List<MyApp> appInfos) {
            this.appInfos = appInfos;

        }

    }


}
