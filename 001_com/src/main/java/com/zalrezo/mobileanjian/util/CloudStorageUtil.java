/*
 * Talks to an HTTP storage service: it checks whether a file exists, uploads a local file as a
 * multipart POST, downloads one to a local path over a GET, marks the begin and end of an upload
 * for a role, and deletes a stored file. Each endpoint URL sits in a static field that is built
 * the first time it is empty, by joining CLOUDSTORAGE_HTTP_HEAD with a script name, so all
 * instances share it. Every request sends Version, UserName and IdentifyCode plus FileName or
 * RoleID. Success means the reply text equals a result constant exactly.
 */
package com.zalrezo.mobileanjian.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.log.CommonLog;
import com.zalrezo.mobileanjian.log.LogFactory;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 功能描述：<br>
 * 云仓储接口工具类<br>
 */
public class CloudStorageUtil {

	public static final String CLOUDSTORAGE_HTTP_GETURL = "http://storage.example/";

	/**
	 * Base address the endpoint fields are joined to; it has to be assigned before the first
	 * request, since each endpoint is built from it only once.
	 */
	public static String CLOUDSTORAGE_HTTP_HEAD = null;

	/**
	 * Endpoint URLs are filled lazily by the methods below. Once one is set it is kept, so
	 * changing CLOUDSTORAGE_HTTP_HEAD afterwards does not move that endpoint unless the field is
	 * reset to null or empty.
	 */
	public static String CLOUDSTORAGE_HTTP_DOWNLOAD = null;

	public static String CLOUDSTORAGE_HTTP_UPLOAD = null;

	public static String CLOUDSTORAGE_HTTP_UPLOADBEGIN = null;

	public static String CLOUDSTORAGE_HTTP_UPLOADEND = null;

	public static String CLOUDSTORAGE_HTTP_DELETEFILE = null;

	public static String CLOUDSTORAGE_HTTP_ISEXIST = null;

	// 云仓储判断文件是否存在的返回值
	public static final String CLOUDSTORAGE_RESULT_FILEEXIST = "file exist";
	// 设置上传云仓储前的本地文件存储目录路径的配置文件名
	public static final String CLOUDSTORAGE_LOCALJSON = "LocalScriptsInfo.json";

	// 版本参数名
	public static final String CLOUDSTORAGE_PARAMNAME_VERSION = "Version";
	// 云的文件名参数名
	public static final String CLOUDSTORAGE_PARAMNAME_CLOUDFILENAME = "FileName";
	// 当前帐号参数名
	public static final String CLOUDSTORAGE_PARAMNAME_USERNAME = "UserName";
	// 校验码参数名
	public static final String CLOUDSTORAGE_PARAMNAME_IDENTIFYCODE = "IdentifyCode";
	// 角色ID参数名
	public static final String CLOUDSTORAGE_PARAMNAME_ROLEID = "RoleID";
	// 版本参数
	public static final String CLOUDSTORAGE_PARAM_VERSION = "1.0";
	// 校验码参数
	public static final String CLOUDSTORAGE_PARAM_IDENTIFYCODE = "YOUR_IDENTIFY_CODE";
	// 上传的返回值
	public static final String CLOUDSTORAGE_RESULT_UPLOAD = "upload sucess";
	// 删除的返回值
	public static final String CLOUDSTORAGE_RESULT_DELETEFILE = "delete success";
	// 返回成功
	public static final String RESPONSE_STR_UPLOAD_BEGIN_SUCCESS = "set upload begin status sucess";
	// 返回失败
	public static final String RESPONSE_STR_UPLOAD_BEGIN_FAILED = "set upload begin status failed";
	// 返回成功
	public static final String RESPONSE_STR_UPLOAD_END_SUCCESS = "set upload end status sucess";
	// 返回失败
	public static final String RESPONSE_STR_UPLOAD_END_FAILED = "set upload end status failed";

	private CommonLog commonLog = LogFactory.getLogger();

	/**
	 * Used by the four methods that send a pair list and compare one reply string; downLoadFile
	 * only uses the static buildUrl.
	 */
	private HttpTools httpTools = new HttpTools();

	private Context context;

	public CloudStorageUtil() {
		super();
	}

	public CloudStorageUtil(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 
	 * 方法名称：cloudStorageLog<br>
	 * 功能描述：云仓储专用的日志输出 <br>
	 *
	 * @param log
	 */
	public void cloudStorageLog(String log) {
		commonLog.log(">>>CloudStorageLog>>>>" + log);
	}

	/**
	 * 
	 * 方法名称：DeleteEmptyDirectory<br>
	 * 功能描述：删除子目录下的空目录<br>
	 *
	 * @param dir
	 */
	public void DeleteEmptyDirectory(String dir) {

		dir = dir.endsWith(File.separator) ? dir : dir + File.separator; // 父路径

		File file = new File(dir);// 获取路径文件
		File[] subfiles = file.listFiles(); // 获取子文件夹

		// Only direct children are examined, with no recursion: an empty dir/a is deleted, but
		// dir/b holding only an empty dir/b/c is kept because b's own listing has one entry.
		for (int i = 0; i < subfiles.length; i++) {

			// Plain files at the top level are never touched.
			if (!subfiles[i].isDirectory()) {
				continue;
			}

			File subfile = subfiles[i]; // 获取子文件/文件夹

			if (subfile.listFiles().length == 0) {

				subfile.delete();
				continue;
			}

		}

	}

	/**
	 * 
	 * 方法名称：checkFileIsExistOnCloud<br>
	 * 功能描述：检查云里是否存在指定的文件<br>
	 *
	 * @param fileName
	 * @param userName
	 * @return boolean<br>
	 */
	public boolean checkFileIsExistOnCloud(String fileName, String userName) {
		boolean isExist = false;

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_VERSION, CLOUDSTORAGE_PARAM_VERSION));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_CLOUDFILENAME, fileName));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_USERNAME, userName));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_IDENTIFYCODE, CLOUDSTORAGE_PARAM_IDENTIFYCODE));

		commonLog.log("判断文件存在>>>" + CLOUDSTORAGE_HTTP_ISEXIST);

		if (TextUtils.isEmpty(CLOUDSTORAGE_HTTP_ISEXIST)) {
			CLOUDSTORAGE_HTTP_ISEXIST = CLOUDSTORAGE_HTTP_HEAD + "check_file_exist.php";
			commonLog.log("判断文件存在>>>" + CLOUDSTORAGE_HTTP_ISEXIST);
		}

		String result = httpTools.request(CLOUDSTORAGE_HTTP_ISEXIST, nameValuePairs);

		commonLog.log("checkFileIsExistOnCloud>>>result>>>>" + result);

		// Any other reply, null included, leaves the result false; with the constant on the left,
		// a null reply doesn't throw.
		if (CLOUDSTORAGE_RESULT_FILEEXIST.equals(result)) {
			isExist = true;
		}

		return isExist;

	}

	/**
	 * 
	 * 方法名称：upLoad<br>
	 * 功能描述：文件上传<br>
	 *
	 * @param cloudFileName
	 * @param userName
	 * @param localFileName
	 * @return boolean<br>
	 */
	public boolean upLoad(String cloudFileName, String userName, String localFileName) throws IOException {
		boolean isSuccess = false;
		String end = "\r\n";
		String twoHyphens = "--";
		// Each part opens with two hyphens plus this boundary, as --******, the Content-Type
		// header names the boundary without the hyphens, and the body ends with --******--.
		String boundary = "******";

		// 上传文件地址
		if (TextUtils.isEmpty(CLOUDSTORAGE_HTTP_UPLOAD)) {
			CLOUDSTORAGE_HTTP_UPLOAD = CLOUDSTORAGE_HTTP_HEAD + "file_upload.php";
		}

		String urlStr = CLOUDSTORAGE_HTTP_UPLOAD;

		// new URL and openConnection sit before the try, so their IOException reaches the caller
		// without a disconnect.
		URL url = new URL(urlStr);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		try {
		con.setConnectTimeout(5 * 1000); // 连接时间
		// Chunked streaming sends the body in 128 KB chunks without buffering it whole or needing
		// a Content-Length, so the file need not fit in memory.
		con.setChunkedStreamingMode(128 * 1024);// 128K

		/* 允许Input、Output，不使用Cache */
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		/* 设置传送的method=POST */
		con.setRequestMethod("POST");
		/* setRequestProperty */
		con.setRequestProperty("Connection", "Keep-Alive");
		// Charset is not a standard HTTP header; the form text below is encoded with the platform
		// default by getBytes(), and only the reply is decoded as GBK.
		con.setRequestProperty("Charset", "GBK");
		/* 设置DataOutputStream */

		con.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);

		DataOutputStream ds = new DataOutputStream(con.getOutputStream());

		{// KEY VALUE 数据
			String key_version = CLOUDSTORAGE_PARAMNAME_VERSION;
			String value_version = CLOUDSTORAGE_PARAM_VERSION;

			// Three text fields come before the file, each as a disposition line, a blank line and
			// the value.
			ds.write(((twoHyphens + boundary + end + // 第一个KEY 标识
					"Content-Disposition: form-data; name=\"" + key_version + "\"" + end + // 换行
					end + value_version + end)).getBytes());

			String key_userName = CLOUDSTORAGE_PARAMNAME_USERNAME;
			String value_userName = userName;

			// For userName bob this part is --****** CRLF, Content-Disposition: form-data;
			// name="UserName" CRLF, CRLF, bob CRLF.
			ds.write(((twoHyphens + boundary + end + // 第二个KEY 标识
					"Content-Disposition: form-data; name=\"" + key_userName + "\"" + end + // 换行
					end + value_userName + end)).getBytes());

			String key_identifyCode = CLOUDSTORAGE_PARAMNAME_IDENTIFYCODE;
			String value_identifyCode = CLOUDSTORAGE_PARAM_IDENTIFYCODE;

			ds.write(((twoHyphens + boundary + end + // 第三个KEY 标识
					"Content-Disposition: form-data; name=\"" + key_identifyCode + "\"" + end + // 换行
					end + value_identifyCode + end)).getBytes());

		}
		{// 上传文件

		/* 设置文件上传属性 */
			ds.write(((twoHyphens + boundary + end + // 第一个文件
					"Content-Disposition: form-data; name=\"upfile\"; filename=\"" + // 文件名格式
					cloudFileName + "\"" + end))//
					.getBytes());
		}

		// This blank line ends the file part's headers; no Content-Type line is sent for the file,
		// only its name and filename.
		ds.write(end.getBytes());

		// 要上传的文件路径
		File file = new File(localFileName);

		// The file is copied in 8 KB reads, each block written as read, and the stream is closed
		// in finally even if a read or write fails.
		FileInputStream fStream = new FileInputStream(file);
		try {

		int bufferSize = 8192;
		byte[] buffer = new byte[bufferSize];
		int length = -1;
		/* 从文件读取数据到缓冲区 */
		while ((length = fStream.read(buffer)) != -1) {/* 将数据写入DataOutputStream中 */
			ds.write(buffer, 0, length);
		}

		} finally {
		/* close streams */
		fStream.close();
		}

		/* 每写完一个文件做此标志 */
		ds.writeBytes(end);

		/* 服务器端用于表示数据结束 */
		ds.writeBytes(twoHyphens + boundary + twoHyphens + end);

		// Flush pushes the last chunk; getInputStream then completes the request and throws
		// IOException if the server answers with an error status.
		ds.flush();

		/* 取得Response内容 */
		InputStream is = con.getInputStream();
		BufferedReader b = new BufferedReader(new InputStreamReader(is, "GBK"));

		// Only the first reply line is compared, decoded from GBK.
		String result = b.readLine();
		commonLog.log(result);

		/* 显示结果 */

		if (CLOUDSTORAGE_RESULT_UPLOAD.equals(result)) {
			isSuccess = true;
		}

		ds.close();
		is.close();
		} finally {
			// Disconnect runs whether the upload returns or throws.
			con.disconnect();
		}

		return isSuccess;
	}

	/**
	 * 
	 * 方法名称：downLoadFile<br>
	 * 功能描述：从云下载文件<br>
	 *
	 * @param cloudFileName
	 * @param userName
	 * @param dstFileName
	 * @return void<br>
	 */
	public void downLoadFile(String cloudFileName, String userName, String dstFileName) {
		// Parameters travel in the GET query string. A successful reply body is written over dstFileName,
		// and protocol or I/O errors are only printed, so the method returns the same way either
		// way.
		int total = 0;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_VERSION, CLOUDSTORAGE_PARAM_VERSION));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_CLOUDFILENAME, cloudFileName));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_USERNAME, userName));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_IDENTIFYCODE, CLOUDSTORAGE_PARAM_IDENTIFYCODE));

		if (TextUtils.isEmpty(CLOUDSTORAGE_HTTP_DOWNLOAD)) {
			CLOUDSTORAGE_HTTP_DOWNLOAD = CLOUDSTORAGE_HTTP_HEAD + "file_download.php";
		}

		// buildUrl turns the same four fields as the existence check into the GET address.
		String url = HttpTools.buildUrl(CLOUDSTORAGE_HTTP_DOWNLOAD, nameValuePairs);

		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);

		try {
			HttpResponse response = client.execute(get);
			// Any status but 200 aborts the request and returns before dstFileName is opened.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				get.abort();
				return;
			}
			HttpEntity entityResponse = response.getEntity();
			long length = entityResponse.getContentLength();
			InputStream is = entityResponse.getContent();
			FileOutputStream fileOutputStream = null;
			try {
			if (is != null) {

				File file = new File(dstFileName);

				// FileOutputStream truncates an existing file at this path, so a copy that fails
				// midway leaves only the bytes received so far.
				fileOutputStream = new FileOutputStream(file);
				byte[] filebyte = new byte[1024];
				int ch = -1;

				// Copies in 1 KB reads until end of stream.
				while ((ch = is.read(filebyte)) != -1) {
					fileOutputStream.write(filebyte, 0, ch);
					total += ch;

				}
			}

			fileOutputStream.flush();
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}

			if (is != null) {
				is.close();
			}
			} finally {
				// Closes both streams even when the copy throws; that IOException then reaches the
				// catch below and is printed.
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				if (is != null) {
					is.close();
				}
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * 方法名称：upLoadBegin<br>
	 * 功能描述：设置同步开始<br>
	 *
	 * @param roleID
	 * @param userName
	 * @return boolean<br>
	 */

	public boolean upLoadBegin(String roleID, String userName) {

		// Sends RoleID in place of FileName; the result is true only for the exact begin-success
		// reply, so the failure text and any other reply both give false.
		boolean isBegin = false;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_VERSION, CLOUDSTORAGE_PARAM_VERSION));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_ROLEID, roleID));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_USERNAME, userName));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_IDENTIFYCODE, CLOUDSTORAGE_PARAM_IDENTIFYCODE));

		if (TextUtils.isEmpty(CLOUDSTORAGE_HTTP_UPLOADBEGIN)) {
			CLOUDSTORAGE_HTTP_UPLOADBEGIN = CLOUDSTORAGE_HTTP_HEAD + "file_upload_begin.php";
		}

		String result = httpTools.request(CLOUDSTORAGE_HTTP_UPLOADBEGIN, nameValuePairs);

		commonLog.log("upLoadBegin>>>result>>>>" + result);

		if (RESPONSE_STR_UPLOAD_BEGIN_SUCCESS.equals(result)) {
			isBegin = true;
		}

		commonLog.log("isBegin>>>>" + isBegin);

		return isBegin;

	}

	/**
	 * 
	 * 方法名称：upLoadEnd<br>
	 * 功能描述：设置同步结束<br>
	 *
	 * @param roleID
	 * @param userName
	 * @return boolean<br>
	 */
	public boolean upLoadEnd(String roleID, String userName) {
		// Same request shape as upLoadBegin, sent to its own cached endpoint, and true only for
		// the exact end-success reply.
		boolean isEnd = false;

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_VERSION, CLOUDSTORAGE_PARAM_VERSION));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_ROLEID, roleID));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_USERNAME, userName));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_IDENTIFYCODE, CLOUDSTORAGE_PARAM_IDENTIFYCODE));

		if (TextUtils.isEmpty(CLOUDSTORAGE_HTTP_UPLOADEND)) {
			CLOUDSTORAGE_HTTP_UPLOADEND = CLOUDSTORAGE_HTTP_HEAD + "file_upload_end.php";
		}

		String result = httpTools.request(CLOUDSTORAGE_HTTP_UPLOADEND, nameValuePairs);

		commonLog.log("upLoadEnd>>>result>>>>" + result);

		if (RESPONSE_STR_UPLOAD_END_SUCCESS.equals(result)) {
			isEnd = true;
		}

		commonLog.log("isEnd>>>>" + isEnd);

		return isEnd;
	}

	/**
	 * 
	 * 方法名称：deleteFile<br>
	 * 功能描述：删除云里的文件<br>
	 *
	 * @param cloudFileName
	 * @param userName
	 * @return boolean<br>
	 */

	public boolean deleteFile(String cloudFileName, String userName) {

		// Sends the same four fields as the existence check; the result is true only when the
		// reply equals CLOUDSTORAGE_RESULT_DELETEFILE, and a null or other reply gives false
		// without throwing.
		boolean isDelete = false;

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_VERSION, CLOUDSTORAGE_PARAM_VERSION));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_CLOUDFILENAME, cloudFileName));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_USERNAME, userName));
		nameValuePairs.add(new BasicNameValuePair(CLOUDSTORAGE_PARAMNAME_IDENTIFYCODE, CLOUDSTORAGE_PARAM_IDENTIFYCODE));

		if (TextUtils.isEmpty(CLOUDSTORAGE_HTTP_DELETEFILE)) {
			CLOUDSTORAGE_HTTP_DELETEFILE = CLOUDSTORAGE_HTTP_HEAD + "file_delete.php";
		}

		String result = httpTools.request(CLOUDSTORAGE_HTTP_DELETEFILE, nameValuePairs);

		commonLog.log("deleteFile>>>result>>>>" + result);

		if (CLOUDSTORAGE_RESULT_DELETEFILE.equals(result)) {
			isDelete = true;
		}

		commonLog.log("isDelete>>>>" + isDelete);

		return isDelete;
	}

}
