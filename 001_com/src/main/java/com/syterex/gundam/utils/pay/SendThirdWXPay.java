/*
 * Posts the parameters to a URL and parses the XML reply into a map; on null parameters or any
 * exception, the map stays unset and an error text is stored instead.
 */
package com.syterex.gundam.utils.pay;

import com.welrovan.pay.utils.HttpUtils;
import com.welrovan.pay.utils.XmlUtils;

import java.util.Map;

public class SendThirdWXPay{
	private String mErro;

	private String mResult;

	private Map<String,String> mResultMap;

	public void handlePay(String reqUrl,Map<String, String> param){
		if(param!=null){
			try {
				mResult = HttpUtils.httpPost(reqUrl, param);
				mResultMap = XmlUtils.parse(mResult);
			} catch (Exception e) {
				e.printStackTrace();
				mErro="系统错误";
			}
		}else{
			mErro="类参数为空";
		}
	}

	public Map<String, String> getResultMap() {
		return mResultMap;
	}

	public String getErro() {
		return mErro;
	}
	

}
