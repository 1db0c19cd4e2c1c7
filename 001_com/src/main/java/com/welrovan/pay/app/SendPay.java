/*
 * Builds, signs and sends one payment request and keeps the parsed reply. Background writes
 * createSign's result into Params, sends an HTTP GET to Params' SendUrl with the map from
 * getParams, and parses the returned XML into resultMap. Callers then read GetMap and Erro. The
 * sign must be set before getParams runs, so that the map carries it.
 */
package com.welrovan.pay.app;

import com.welrovan.pay.utils.HttpUtils;
import com.welrovan.pay.utils.MD5;
import com.welrovan.pay.utils.XmlUtils;

import java.util.HashMap;
import java.util.Map;

public class SendPay {
	private String result;
	private Map<String, String> resultMap;
	public Params Params;
	/**
	 * Set to a message when Params is null or parsing throws. It is never cleared, so a text from
	 * an earlier call persists.
	 */
	private String erro;

	public SendPay() {
	}

	public SendPay(Params param) {
		Params = param;
	}

	private Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("businesstype", Params.getbusinesstype());
		params.put("version", Params.getversion());
		params.put("signtype", Params.getsigntype());
		params.put("mercid", Params.getmercid());
		params.put("orderno", Params.getorderno());
		params.put("pamount", Params.getpamount());
		params.put("meurl", Params.getmeurl());
		params.put("pageurl", Params.getpageurl());
		params.put("bacode", Params.getbacode());
		params.put("exinf", Params.getexinf());
		params.put("tracur", Params.gettracur());
		params.put("proname", Params.getproname());
		params.put("cdit", Params.getcdit());
		params.put("deion", Params.getdeion());
		params.put("mercip", Params.getmercip());
		params.put("productnum", Params.getproductnum());
		params.put("ordertime", Params.getordertime());
		params.put("sign", Params.getsign());

		return params;
	}

	public void Background() {
		// Without Params no request is sent and resultMap keeps its earlier value.
		if (this.Params != null) {
			String sgin = createSign();
			String SendUrl = Params.getSendUrl();
			Params.setsign(sgin);
			this.result = HttpUtils.httpGet(SendUrl, getParams());
			try {
				// If parsing throws, resultMap keeps its earlier value and erro records the
				// system-error text.
				this.resultMap = XmlUtils.parse(this.result);
			} catch (Exception e) {
				e.printStackTrace();
				this.erro = "系统错误";
			}
		} else {
			this.erro = "类参数为空";
		}
	}

	/**
	 * Replaces the held Params, so later no-argument calls reuse the new object.
	 */
	public void Background(Params param) {
		this.Params = param;
		Background();
	}

	public Map<String, String> GetMap() {
		return this.resultMap;
	}

	public String Erro() {
		return this.erro;
	}

	private String createSign() {
		String beforeSign;
		String sign;
		// Fields are joined as key=value pairs with & in a fixed order ending with merckey.
		// String.format renders a null field as the text null, for example mercid=null.
		beforeSign = String
				.format("mercid=%s&orderno=%s&ordertime=%s&pamount=%s&meurl=%s&pageurl=%s&bacode=%s&tracur=%s&proname=%s&mercip=%s&businesstype=%s&version=%s&signtype=%s&merckey=%s",
						Params.getmercid(), Params.getorderno(),
						Params.getordertime(), Params.getpamount(),
						Params.getmeurl(), Params.getpageurl(),
						Params.getbacode(), Params.gettracur(),
						Params.getproname(), Params.getmercip(),
						Params.getbusinesstype(), Params.getversion(),
						Params.getsigntype(), Params.getmerckey());
		// The MD5.md5sign result becomes the sign parameter sent with the request.
		sign = MD5.md5sign(beforeSign);
		return sign;
	}

}
