/*
 * Turns a JSON order description from a web page into a request map, sends it off the UI thread,
 * and on a success code passes the returned token to an H5 payment dialog. handlePay parses the
 * JSON on the caller's thread, stores the success URL and order id in static fields, and starts a
 * GetPrepayIdTask. The task shows a progress dialog that cannot be cancelled, posts the map
 * through SendThirdWXPay in the background, checks the parsed reply, and then dismisses the
 * dialog. Each UI step goes through the activity's runOnUiThread and is skipped when the activity
 * is null.
 */
package com.syterex.gundam.utils.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.util.ToastUtil;
import com.welrovan.pay.MainApplication;
import com.welrovan.pay.bean.RequestMsg;
import com.welrovan.pay.utils.PayDialogInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdWXPay {
    private Activity mActivity;

    /**
     * Set from each parsed request and shared statically, so a later call overwrites the value
     * left by an earlier one.
     */
    public static String UCOrderId;

    public static  String successUrl;

    public ThirdWXPay(Activity aty) {
        mActivity = aty;
    }

    public void handlePay(String json, String reqUrl, String SuccessUrl) {

        Log.i(ThirdWXPay.class.getSimpleName(),"开始时间:"+System.currentTimeMillis());
        // Stored before parsing, so successUrl changes even when the JSON turns out to be invalid.
        successUrl=SuccessUrl;
        try {
            JSONObject jsonObject = new JSONObject(json);

            Map<String,String> map=new HashMap<>();//请求参数集合
            // getString throws JSONException for any missing key, so every listed field must be
            // present; otherwise the catch below shows a failure toast and no request is sent.
            map.put("businesstype",jsonObject.getString("businesstype"));
            map.put("version",jsonObject.getString("version"));
            map.put("signtype",jsonObject.getString("signtype"));
            map.put("mercid",jsonObject.getString("mercid"));
            map.put("orderno",jsonObject.getString("orderno"));
            map.put("pamount",jsonObject.getString("pamount"));
            map.put("meurl",jsonObject.getString("meurl"));
            map.put("pageurl",jsonObject.getString("pageurl"));
            map.put("bacode",jsonObject.getString("bacode"));
            map.put("exinf",jsonObject.getString("exinf"));  // 商家自定义参数
            map.put("tracur",jsonObject.getString("tracur"));   //  币种
            map.put("proname",jsonObject.getString("proname"));
            map.put("cdit",jsonObject.getString("cdit"));
            map.put("deion",jsonObject.getString("deion"));  //订单描述
            map.put("mercip",jsonObject.getString("mercip"));  //商家ip
            map.put("productnum",jsonObject.getString("productnum")); // 	商品数量
            map.put("ordertime",jsonObject.getString("ordertime"));
            map.put("sign",jsonObject.getString("sign"));

            UCOrderId=jsonObject.getString("UCOrderId");

            // Returns right away; the network call and the handling of the result happen inside
            // the task.
            new GetPrepayIdTask(reqUrl, map).execute();

            Log.i(ThirdWXPay.class.getSimpleName(),"结束时间:"+System.currentTimeMillis());

        } catch (JSONException e) {
            Log.i(ThirdWXPay.class.getSimpleName(), "JSONException:"  );
            e.printStackTrace();
            if (null != mActivity) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast( mActivity , "请求支付订单失败" );
                    }
                });
            }
        }
    }


    /**
     * Inner class, so it reads the outer mActivity; the amount, order number and bacode are copied
     * from the map at construction for use once the reply arrives.
     */
    private class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String,String>> {

        private ProgressDialog mProgressDialog;
        private String reqUrl;
        private Map<String , String > paraMap;
        private String amt="";
        private String orderno="";
        private String bacode="";

        GetPrepayIdTask(String url,Map<String , String > para) {
            reqUrl = url;
            paraMap = para;
            amt=paraMap.get("pamount");
            orderno=paraMap.get("orderno");
            bacode=paraMap.get("bacode");
        }

        @Override
        protected void onPreExecute() {
            showDialog();
        }

        /**
         * Posted through runOnUiThread, so the dialog is built on the main thread; the user cannot
         * dismiss it, and it stays until hideDialog runs.
         */
        private void showDialog() {
            if (null != mActivity) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mActivity) {
                            mProgressDialog = new ProgressDialog(mActivity);
                            mProgressDialog.setCanceledOnTouchOutside(false);
                            mProgressDialog.setCancelable(false);
                            mProgressDialog.setMessage("加载中...");
                            mProgressDialog.show();
                        }

                    }
                });
            }
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            // Runs on a worker thread; a null map comes back when the parameters were null or when
            // the post or the XML parse threw.
            SendThirdWXPay pay = new SendThirdWXPay();
            pay.handlePay(reqUrl,paraMap);
            return pay.getResultMap();
        }

        @Override
        protected void onPostExecute(Map<String,String> resultMap) {

            if (null == resultMap ) {
                showToast("请求支付订单失败");
            } else {
                // Only a returncode of "1", ignoring case, counts as success; a missing code or
                // any other value falls through to the failure toast.
                if(resultMap.get("returncode") != null && resultMap.get("returncode").equalsIgnoreCase("1"))
                {
                    RequestMsg msg = new RequestMsg();
                    msg.setTokenId(resultMap.get("token"));
                    msg.setMoney(Double.parseDouble(amt));
                    msg.setmyOrderno(resultMap.get("myorderno"));
                    msg.setOrderno(orderno);
                    // Holds the raw bacode first; when an activity is present, it is replaced
                    // below with the mapped trade type.
                    msg.setTradeType(bacode);

                    if (null != mActivity) {
                        PayDialogInfo payDialogInfo = new PayDialogInfo(mActivity);
                        msg.setTradeType(SetTradeType(msg.getTradeType()));
                        payDialogInfo.setMsg(msg);
                        payDialogInfo.unifiedH5Pay(msg);
                    }
                }
                else
                {
                    showToast("请求支付订单失败");
                }
            }

            // Runs after both the success and the failure branches, so the dialog is removed
            // either way.
            hideDialog();
        }

        private void hideDialog() {
            if (null != mActivity) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mProgressDialog && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                            mProgressDialog = null;
                        }
                    }
                });
            }
        }

		/**
		 * Maps the two known bacode values to their payment channel constants; an empty, null or
		 * unknown code gives an empty string.
		 */
		String SetTradeType( String bacode )
		{
			if( TextUtils.isEmpty( bacode ) )
			{
				return "";
			}

			if( TextUtils.equals( bacode , MainApplication.PAY_WX_BACODE_APP) )
			{
				return MainApplication.PAY_WX_APP;
			}
			else if( TextUtils.equals( bacode , MainApplication.PAY_ZFB_BACODE_APP) )
			{
				return MainApplication.PAY_ZFB_APP;
			}

			return "";
		}

        /**
         * Does nothing when there is no activity, as with the bridge's no-argument constructor.
         */
        private void showToast(final String msg) {
            if (null != mActivity) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mActivity) {
                            ToastUtil.showToast( mActivity , msg );
                        }
                    }
                });
            }
        }
    }
}
