package com.zalrezo.mobileanjian.vip.activity.find.inf;

/**@类功能说明  添加埋点所有的定义参数
 *  **/
public class AppBuriedCode {
	/**
	 * The int value itself is what gets reported. For example, FwScriptInfoManager passes
	 * CODE_1025 with the script name to AppBuriedClickAgent.onEvent, so renumbering changes the
	 * reported event.
	 */
	public static final int CODE_1001 = 1001;//BBS 列表 item点击
	public static final int CODE_1002 = 1002;//BBS发帖
	public static final int CODE_1003 = 1003;//社区详情列表 item点击
	public static final int CODE_1004 = 1004;//详情-回复
	public static final int CODE_1005 = 1005;//详情-删除回复
	public static final int CODE_1006 = 1006;//BBS分类-热帖
	public static final int CODE_1007 = 1007;//BBS分类-版区
	public static final int CODE_1008 = 1008;//BBS分类-精帖
	public static final int CODE_1009 = 1009;//BBS-新帖

	public static final int CODE_1010 = 1010;// BBS版区 内Tab页-按钮
	public static final int CODE_1011 = 1011;// 导航-未分类-新帖
	public static final int CODE_1012 = 1012;// 导航-未分类-精帖
	public static final int CODE_1013 = 1013;// 导航-未分类-热帖
	public static final int CODE_1014 = 1014;// BBS分类-最新交易
	public static final int CODE_1015 = 1015;// BBS分类-最新分享
	public static final int CODE_1016 = 1016;// BBS最新可交易列表个item点击
	public static final int CODE_1017 = 1017;//BBS最新交易  我想要
	public static final int CODE_1018 = 1018;//BBS最新交易  交易
	public static final int CODE_1019 = 1019;//BBS最新交易  详情
	public static final int CODE_1020 = 1020;//BBS最新交易详情  发送消息
	public static final int CODE_1021 = 1021;//导航-发帖
	public static final int CODE_1022 = 1022;//找资源    找资源
	/**
	 * 1023 to 1025 carry the same labels as 1017 to 1019, so callers must choose by number, not by
	 * label.
	 */
	public static final int CODE_1023 = 1023;//BBS最新交易  我想要
	public static final int CODE_1024 = 1024;//BBS最新交易  交易
	public static final int CODE_1025 = 1025;//BBS最新交易  详情
	public static final int CODE_1026 = 1026;//BBS最新交易详情  立即交易
	public static final int CODE_1027 = 1027;//写留言  确定
	public static final int CODE_1028 = 1028;//BBS最新分享  点击item
	public static final int CODE_1029 = 1029;//BBS帖子详情  评论
	public static final int CODE_1030 = 1030;//BBS帖子详情  收藏
	public static final int CODE_1031 = 1031;//仓库游戏详情    返回
	public static final int CODE_1032 = 1032;//注册u生成版区
	public static final int CODE_1033 = 1033;//用户名版区  确认意见关闭
	public static final int CODE_1034 = 1034;//用户名版区  建议意见关闭
	public static final int CODE_1035 = 1035;//用户名版区  退出登录
	public static final int CODE_1036 = 1036;//注册未生成版区  注册
	public static final int CODE_1037 = 1037;//注册未生成版区  版主生成
	public static final int CODE_1038 = 1038;//发帖  发送
	public static final int CODE_1039 = 1039;//仓库游戏排序  更新时间
	public static final int CODE_1040 = 1040;//点击banner列表--》注册页
	public static final int CODE_1041 = 1041;//点击banner列表--》登录页
	public static final int CODE_1042 = 1042;// 点击banner列表--》论坛列表
	public static final int CODE_1043 = 1043;// 点击banner列表--》帖子详情

	/**
	 * Values skip 1044 to 1052 and 1056 to 1062; a new code must not reuse a value already taken.
	 */
	public static final int CODE_1053 = 1053;// 点击登录界面的"切换账号"
	public static final int CODE_1054 = 1054;// 点击登录界面的"注册"
	public static final int CODE_1055 = 1055;// 呼出快捷方式设置界面
	public static final int CODE_1063 = 1063;// 点击找资源游戏页列表游戏item事件
	public static final int CODE_1064 = 1064;// 点击找资源推荐（荣誉）列表item事件
	public static final int CODE_1065 = 1065;// 点击找资源游戏页右下角推荐按钮事件
	/**
	 * Same label as CODE_1065; the two differ only by value.
	 */
	public static final int CODE_1066 = 1066;// 点击找资源游戏页右下角推荐按钮事件
	public static final int CODE_1067 = 1067;// 点击游戏详情上的收集掉宝路径
	public static final int CODE_1068 = 1068;// 文件夹分享事件
	public static final int CODE_1069 = 1069;// 脚本分享最多次数
	public static final int CODE_1070 = 1070;// 导航话题列表页曝光
	public static final int CODE_1071 = 1071;// 导航话题点击
	public static final int CODE_1072 = 1072;//找资源话题点击
	public static final int CODE_1073 = 1073;//找资源话题列表页
}
