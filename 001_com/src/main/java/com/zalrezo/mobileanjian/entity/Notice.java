/*
 * Holds one notice with its type, title, HTML content, time, version and downloadable file. It
 * also defines constants for the notice request URL, the platform value and the type codes 1
 * (preview) and 2 (other). NoticePreviewDialog reads the title, the trimmed time, the content, the
 * appendix and the download URL.
 */
package com.zalrezo.mobileanjian.entity;

/**
 * 公告Bean
 */
public class Notice {
	/**
	 * @说明 请求公告地址
	 */
	public static final String URL_NOTICE = "http://host.example/api/Notice";

	/**
	 * Android平台
	 */
	public static final String PLATFORM_ANDROID = "Android";

	/**
	 * 预览版ID
	 */
	public static final String NOTICETYPE_PREVIEW = "1";

	/**
	 * 其他类型
	 */
	public static final String NOTICETYPE_OTHER = "2";

	public static final String SHAREDPREFERENCES_NOTICEVISITED = "NoticeVisited2.2.0";

	public static final String PARAM_DATA = "data";
	public static final String PARAM_ID = "id";
	public static final String PARAM_PLATFORM = "platform";
	// 公告ID
	private String ID;
	// 1预览版2其他公告
	private String NoticeType;
	// 标题
	private String NoticeTitle;
	// 内容
	private String NoticeContent;
	// 公告时间
	private String NoticeTime;

	private String Version;

	/**
	 * Only its last path segment is used, as the local file name for the download.
	 */
	private String appendix;
	/**
	 * The URL that NoticePreviewDialog actually fetches.
	 */
	private String download;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getNoticeType() {
		return NoticeType;
	}

	public void setNoticeType(String noticeType) {
		NoticeType = noticeType;
	}

	public String getNoticeTitle() {
		return NoticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		NoticeTitle = noticeTitle;
	}

	public String getNoticeContent() {
		return NoticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		NoticeContent = noticeContent;
	}

	public String getNoticeTime() {
		// 只取前10个字符
		return NoticeTime.substring(0, 10);
	}

	public void setNoticeTime(String noticeTime) {
		NoticeTime = noticeTime;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public String getAppendix() {
		return appendix;
	}

	public void setAppendix(String appendix) {
		this.appendix = appendix;
	}

	public String getDownload() {
		return download;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	@Override
	public String toString() {
		// Prints the untrimmed NoticeTime field, not the getter's result.
		return "Notice [ID=" + ID + ", NoticeType=" + NoticeType
				+ ", NoticeTitle=" + NoticeTitle + ", NoticeContent="
				+ NoticeContent + ", NoticeTime=" + NoticeTime + ", Version="
				+ Version + ", appendix=" + appendix + ", download=" + download
				+ "]";
	}

}
