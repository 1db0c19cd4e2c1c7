/*
 * Wraps one shared object-storage client for a single bucket. The constructor fetches temporary
 * credentials from a token service when none are held or fewer than 120 seconds of their lifetime
 * remain, then builds a new client that every instance method reaches through static fields. The
 * upload, download, delete, existence and signed-URL methods each catch the SDK's client and
 * service exceptions, print them, and report failure as false, -1 or an empty string. sContext
 * must be assigned before the first construction, and because credentials and client are static,
 * every instance shares and replaces the same ones.
 */
package com.zalrezo.cloudstorage;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class OssStub {

	/**
	 * Context handed to the client builder; it must be set before any instance is constructed.
	 */
	public static Context sContext;
	public static final String STS_URL =
			"http://api4.cloud-service.example/api/GetSHStoragetToken?Data=cloud";
	public static String m_Endpoint = "http://oss-cn-shanghai.aliyuncs.com/";
	public static String m_BucketName = "manjian-pan";
	/**
	 * Shared client, replaced only when the constructor refreshes credentials; it stays null until
	 * the first construction succeeds in building one.
	 */
	public static OSS m_Oss;

	public static String m_AccessKeyId = "";
	public static String m_AccessKeySecret = "";
	public static String m_StsToken = "";
	/**
	 * Token lifetime in seconds as returned by the service, counted from m_lStartTime; zero means
	 * no token has been loaded yet.
	 */
	public static int m_iExpireTime = 0;
	/**
	 * Seconds since the epoch at the moment the current token was received.
	 */
	public static long m_lStartTime = 0;


	public OssStub() {
		long lCurTime = System.currentTimeMillis() / 1000;
		// Remaining life is expiry minus elapsed seconds. For example, with an expiry of 3600
		// fetched 3500 seconds ago, 100 is below 120, so the client is rebuilt.
		if (m_iExpireTime == 0 || (m_iExpireTime- (lCurTime - m_lStartTime)) < 120) {
			// UpdateToken must run first so the provider below reads the fresh key, secret and
			// token; if parsing fails, the previous values are used unchanged.
			UpdateToken();
			OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider
					(m_AccessKeyId, m_AccessKeySecret,m_StsToken);

			ClientConfiguration conf = new ClientConfiguration();
			conf.setConnectionTimeout(5 * 1000); // 连接超时
			conf.setSocketTimeout(5 * 1000); // socket超时
			conf.setMaxConcurrentRequest(5); // 最大并发请求数
			conf.setMaxErrorRetry(2); // 失败后最大重试次数
			OSSLog.disableLog(); //关闭Log日志

			// Replaces the client for all instances, not just this one.
			m_Oss = new OSSClient(sContext, m_Endpoint, credentialProvider, conf);
		}
	}
	/**
	 * Reads the "Data" field of the service's JSON reply, decodes it with hexStr2Str into a second
	 * JSON object, and copies the key, secret, token and expiration into the static fields. On a
	 * JSONException, nothing is overwritten.
	 */
	private void UpdateToken()  {
		CloudStorageUtil cloudStorageUtil = new CloudStorageUtil();
		String strToken = cloudStorageUtil.doGetReq(STS_URL);
		try {
			JSONObject jsonToken = new JSONObject(strToken);
			String strData = jsonToken.getString("Data");
			String strHexData = hexStr2Str(strData);
			JSONObject jsonData = new JSONObject(strHexData);

			m_AccessKeyId = jsonData.getString("AccessKeyId");
			m_AccessKeySecret = jsonData.getString("AccessKeySecret");
			m_StsToken = jsonData.getString("SecurityToken");
			m_iExpireTime = jsonData.getInt("Expiration");
			// The start time is taken on receipt so that the constructor's remaining-life check
			// counts from now.
			m_lStartTime = System.currentTimeMillis() / 1000;

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each output byte comes from two characters of the 16-character table, with the second
	 * character as the high nibble. For example, table indices 3 then 4 give 4*16+3 = 67. A
	 * trailing odd character is ignored.
	 */
	private String hexStr2Str(String hexStr) {
		final String MIMA = "UYMJOLWNTRABCDEF";
		char[] chHexStr = hexStr.toCharArray();
		byte[] byteHexStr = new byte[chHexStr.length / 2];//如果hexStr不是偶数个字符,去掉最后一个字符
		for (int i = 0; i < byteHexStr.length; i++) {
			// 每两个字符中，后一个是高4位，前一个是低4位
			int n = MIMA.indexOf(chHexStr[2 * i + 1]) * 16;
			n += MIMA.indexOf(chHexStr[2 * i]);
			byteHexStr[i] = (byte) (n & 0xff);
		}
		// Bytes become text using the platform default charset.
		return new String(byteHexStr);
	}

	/**
	 * Inverse of hexStr2Str: each byte is written as its low-nibble character followed by its
	 * high-nibble character, so the output is twice the byte length.
	 */
	private String str2HexStr(String str){

		final String MIMA ="UYMJOLWNTRABCDEF";
		char[] chars=MIMA.toCharArray();
		StringBuilder sb = new StringBuilder("");
		byte[] bs = str.getBytes();
		int bit;

		for (int i = 0; i < bs.length; i++)
		{
			bit = (bs[i] & 0x0f);
			sb.append(chars[bit]);
			bit = ((bs[i] & 0xf0) >> 4);
			sb.append(chars[bit]);
		}
		return sb.toString();
	}
	/**
	 * True only when the service answers with status 204; any other status or caught exception
	 * gives false.
	 */
	public boolean DeleteObject(String strObjectName) {
		// 创建删除请求
		DeleteObjectRequest delete = new DeleteObjectRequest(m_BucketName, strObjectName);
		try {
			DeleteObjectResult deleteResult = m_Oss.deleteObject(delete);
			if (deleteResult.getStatusCode() == 204) {
				return true;
			}
		} catch (ClientException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}

		return false;
	}
	/**
	 * Returns 1 if the object exists, 0 if it is absent, and -1 on a client or service error.
	 */
	public int GetExistStatus(String strDomainId, String strObject) {
		try {
			boolean bExist = false;
			bExist = m_Oss.doesObjectExist(m_BucketName, strObject);
			return bExist ? 1 : 0;
		} catch (ClientException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * strStream is passed as the request's local upload file path. True means putObject returned
	 * without throwing; the result itself is not inspected.
	 */
	public boolean PutObjectFromFile(String strObjectName, String strStream) {
		// 构造上传请求
		PutObjectRequest put = new PutObjectRequest(m_BucketName, strObjectName, strStream);
		try {
			PutObjectResult putResult = m_Oss.putObject(put);
			return true;
		} catch (ClientException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}

		return false;
	}
	public boolean PutObjectFromBuffer(String strObjectName, String strBuffer) {
		// 以二进制形式上传
		byte[] bByte = strBuffer.getBytes();
		PutObjectRequest put = new PutObjectRequest(m_BucketName, strObjectName, bByte);
		try {
			PutObjectResult putResult = m_Oss.putObject(put);
			return true;
		} catch (ClientException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Synchronous download that replaces any existing file at sLocalFile. Caught errors give
	 * false, but an IOException thrown while closing in finally still escapes.
	 */
	public boolean GetObjectToFile(String strObjectName, String sLocalFile) throws IOException {
		GetObjectRequest get = new GetObjectRequest(m_BucketName, strObjectName);
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			// 这里是同步方法
			GetObjectResult getResult = m_Oss.getObject(get);
			inputStream = getResult.getObjectContent();

			File outputFile = new File(sLocalFile);
			if (outputFile.exists()) {
				outputFile.delete();
			}
			outputFile.createNewFile();
			outputStream = new FileOutputStream(outputFile);
			// Copies in 8 KB chunks until read returns -1.
			byte[] bufferByte = new byte[8192];
			int len = 0;
			while ((len = inputStream.read(bufferByte)) != -1) {
				outputStream.write(bufferByte, 0, len);
			}

			outputStream.flush();

			return true;
		} catch (ClientException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
		}
		return false;
	}

	/**
	 * Reads the object byte by byte into memory and decodes it with the default charset. An empty
	 * object and a caught failure both return "".
	 */
	public String GetObjectToBuffer(String strObjectName) throws IOException {
		GetObjectRequest get = new GetObjectRequest(m_BucketName, strObjectName);
		InputStream inputStream = null;
		ByteArrayOutputStream outputStream = null;

		try {
			// 这里是同步方法
			GetObjectResult getResult = m_Oss.getObject(get);
			inputStream = getResult.getObjectContent();
			outputStream = new ByteArrayOutputStream();
			int nIndex = -1;
			while ((nIndex = inputStream.read()) != -1) {
				outputStream.write(nIndex);
			}
			return outputStream.toString();
		} catch (ClientException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
		}
		return "";
	}
	public String GetSignedUrl(String strObjectName) {
		try {
			// 25,920,000 seconds is 300 × 86,400, i.e. 300 days. Only ClientException is caught
			// here.
			String signedUrl  = m_Oss.presignConstrainedObjectURL(m_BucketName, strObjectName,
					25920000L);//300天
			return signedUrl;
		} catch (ClientException e) {
			e.printStackTrace();
		}
		return "";
	}
}
