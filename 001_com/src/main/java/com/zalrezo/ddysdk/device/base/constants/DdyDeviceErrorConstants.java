package com.zalrezo.ddysdk.device.base.constants;

import com.zalrezo.ddy.base.error.ErrorCode;

/**
 * 命令方法异常
 */
public enum DdyDeviceErrorConstants implements ErrorCode {
	/**
	 * 异常异常
	 */
	DDE_Exception,

	/**
	 * 参数错误
	 */
	DDE_Exception_Param,

	/**
	 * 截图宽高错误
	 */
	DDE_Screencap_Param_WH,

	/**
	 * TcpClient的Host不能为空
	 */
	DDE_Screencap_Param_TCP_HOST,

	/**
	 * 网络错误(TCP连接失败)(截图功能)
	 */
	DDE_Screencap_Net_Failure,

	/**
	 * 任务太忙(TCP连接被占用,达到最大值)(截图功能)
	 */
	DDE_Screencap_TOO_BUSY,

	/**
	 * 网络错误
	 */
	DDE_App_Net_Failure,

	/**
	 * 本地服务器下载应用片失败
	 */
	DDE_App_Download_Failure,

	/**
	 * 设置器上安装应用失败
	 */
	DDE_App_Install_Failure,

	/**
	 * 工具类运行中
	 */
	DDE_Tool_Runing,

	/**
	 * 工具类序列化出错
	 */
	DDE_Tool_Decode_Failue,

	/**
	 * 工具类运行失败
	 */
	DDE_Tool_Run_Failue,

	/**
	 * 与设备服务器交互失败
	 */
	DDE_DOE_ERROR,

	/**
	 * 文件相关错误
	 */
	DDE_File_Error,

	/**
	 * 上传文件失败
	 */
	DDE_File_Upload_Failue,

	/**
	 * 下载文件失败
	 */
	DDE_File_Download_Failue,

	/**
	 * 发送HTTP请求到房间失败
	 */
	DDE_Room_Net_Failure,
	/**
	 * 这个是设备返回的错误
	 */
	DDE_DOE_CODE_20,
	/**
	 * 这个是设备返回的错误
	 */
	DDE_DOE_CODE_21,
	/**
	 * 这个是设备返回的错误
	 */
	DDE_DOE_CODE_22,
	/**
	 * 这个是设备返回的错误
	 */
	DDE_DOE_CODE_24,

	/**
	 * 预置异常
	 */
	DDE_Preset_Exception,

}
