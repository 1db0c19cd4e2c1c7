/*
 * Signs requests before passing them to BaseOkHttpHelper and forwards responses to an
 * IUIDataListener. Signing pairs each parameter value with its lowercased key, sorts the pairs,
 * joins only the values, and encrypts that body natively with an index R from 0 to 7 stored in the
 * public field R. GET URLs get "&Sign=…&R=…" appended; POST maps gain R and Sign entries. Each
 * signing call overwrites R, so a caller must read R right after the signer call it belongs to and
 * before the next one.
 */
package com.syterex.gundam.utils.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;
import com.syterex.core.basecontent.http.BaseOkHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.sdkcallback.SyteRexManager;

import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Activity http网络请求
 */
public class ActivityHttpHelper extends BaseOkHttpHelper {
    /**
     * Index drawn by the latest getAllMsgSigner or sendPostRequest call, sent next to the
     * signature so it can be checked.
     */
    public int R;

    private String Sign;

    /**
     * Holds only the latest GET; a new request replaces the handle, so stopRequest can dispose
     * only the most recent one.
     */
    private Disposable getDisposable;

    private Disposable postDisposable;

    private IUIDataListener mDataListener;

    private IAnalysisJson mAnalysisJson;

    public ActivityHttpHelper(IUIDataListener uiDataListener) {
        mDataListener = uiDataListener;
    }

    public ActivityHttpHelper(IUIDataListener uiDataListener, IAnalysisJson analysisJson) {
        mDataListener = uiDataListener;
        mAnalysisJson = analysisJson;
    }

    @Override
    public void onResponse(Object object) {
        if (mDataListener != null) {
            mDataListener.uiDataSuccess(object);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (mDataListener != null) {
            mDataListener.uiDataError(error);
        }
    }

    /**
     * 在主模块发送get请求
     *
     * @param reqId
     * @param url
     * @param requestCode
     */
    public void sendGetRequest(Object reqId, String url, int requestCode) {
        sendGetRequest(SyteRexManager.getInstance().getContext(), reqId, url, requestCode);
    }

    /**
     * 发送get请求，等效于直接调用父类的getRequest方法
     *
     * @param reqId
     * @param url
     * @param requestCode
     */
    public void sendGetRequestForNotSign(Object reqId, String url, int requestCode) {
        // Passes a null context and the URL as given, with no Sign or R appended.
        super.sendGetRequest(null, reqId, url, mAnalysisJson, requestCode);
    }

    /**
     * 发送get请求
     *
     * @param context
     * @param reqId
     * @param url
     * @param requestCode
     */
    public void sendGetRequest(Context context, Object reqId, String url, int requestCode) {
        Log.i("lbs", "71");
        // Java evaluates the concatenation left to right, so getAllMsgSigner sets R before R is
        // read; the signature covers the URL without Sign and R.
        String signUrl = url + "&Sign=" + getAllMsgSigner(url) + "&R=" + R;
        Log.i("lbs", "81");
        getDisposable = super.sendGetRequest(context, reqId, signUrl, mAnalysisJson, requestCode);
        Log.i("lbs", "91");
    }

    /**
     * 发送get请求
     *
     * @param context
     * @param url
     * @param requestCode
     */
    public void sendGetRequest(Context context, String url, int requestCode) {
        sendGetRequest(context, this, url, requestCode);
    }

    /**
     * 发送post请求，url中的参数含个数，不能转成实体
     *
     * @param requestId
     * @param url
     * @param map
     * @param requestCode
     */
    public void sendPostRequest(Object requestId, String url, Map<String, String> map, int requestCode) {
        sendPostRequest(null, requestId, url, map, requestCode);
    }

    /**
     * 发送post请求，url中的参数含个数，不能转成实体
     *
     * @param requestId
     * @param url
     * @param map
     * @param requestCode
     */
    public void sendPostRequest(Context context, Object requestId, String url, Map<String, String> map, int requestCode) {
        try {
            String bodyStr = "";
            Set<String> keySet = map.keySet();
            List<String> dataList = new ArrayList<String>();
            for (String key : keySet) {
                // For UpdateUserInfo URLs the Img entry is left out of the signature but still
                // sent in the body.
                if (url.contains("UpdateUserInfo")) {
                    if (!key.equals("Img")) {
                        // Example: {Name=a, Age=3} gives "age&3" and "name&a", which sort to body
                        // "3a".
                        dataList.add(key.toLowerCase() + "&" + map.get(key));
                    }
                } else {
                    dataList.add(key.toLowerCase() + "&" + map.get(key));
                }
            }
            Collections.sort(dataList, new HttpSignerComparator());
            for (String str : dataList) {
                String[] split = str.split("&");
                // An empty value ("k&" splits to one part) or a value containing '&' splits to
                // other than two parts and is left out of the body.
                if (split.length == 2) {
                    String str2 = split[1];
                    bodyStr += str2;
                }
            }
            // R and Sign are put into the map after the body is built, so neither is covered by
            // the signature.
            R = getRandomInt();
            map.put("R", R + "");
            String sign = getSign(bodyStr, R);
            map.put("Sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if signing threw, in which case the map may lack R or Sign.
        postDisposable = super.sendPostRequest(context, requestId, url, map, mAnalysisJson, requestCode);
    }

    /**
     * 发送post请求，url中的参数含个数，不能转成实体
     *
     * @param context
     * @param url
     * @param map
     * @param requestCode
     */
    public void sendPostRequest(Context context, String url, Map<String, String> map, int requestCode) {
        sendPostRequest(context, this, url, map, requestCode);
    }

    /**
     * 停止当前时间的请求
     */
    public void stopRequest() {
        stopRequest(this);
    }

    /**
     * 停止当前时间的请求
     *
     * @param reqId
     */
    public void stopRequest(Object reqId) {
        // Any non-null id disposes both handles whatever it is; the listener is then nulled, so
        // later responses from this helper reach no one.
        if (reqId == null) {
            return;
        }
        if (null != getDisposable && !getDisposable.isDisposed()) {
            getDisposable.dispose();
            getDisposable = null;
        }
        if (null != postDisposable && !postDisposable.isDisposed()) {
            postDisposable.dispose();
            postDisposable = null;
        }
        mDataListener = null;
    }

    /**
     * 获取全部的优化过的签名信息
     *
     * @return
     */
    public String getAllMsgSigner(String url) {
        String signer = "";
        try {
            signer = getSigerBody(url, "");

            R = getRandomInt();
            // The body is URL-decoded after extraction, so the signature covers decoded values
            // while the URL keeps its encoded form.
            signer = URLDecoder.decode(signer, "UTF-8");
            signer = getSign(signer, R);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signer;
    }

    /**
     * 给H5使用的获取全部的优化过的签名信息
     *
     * @param url
     * @return
     */
    public String getAllMsgSigner_js(String url, int R) {
        // Same steps as getAllMsgSigner, but the caller supplies R and the field is left
        // unchanged.
        String signer = "";
        try {
            signer = getSigerBody(url, "");
            signer = URLDecoder.decode(signer, "UTF-8");
            signer = getSign(signer, R);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signer;
    }

    /**
     * 获得请求的签名消息体
     *
     * @param url
     * @return
     */
    private String getSigerBody(String url, String bodyStr) {
        List<String> dataList = new ArrayList<String>();

        String[] params = url.split("&");
        for (String str : params) {
            String[] split = str.split("=");
            if (split.length == 2) {
                String str2 = split[0].toLowerCase() + "&" + split[1];
                dataList.add(str2);
            }
        }

        if (dataList.size() > 0) {
            String str = dataList.get(0);
            String[] split2 = str.split("\\?");
            if (split2.length == 2) {
                dataList.remove(0);
                str = split2[1];
            }
            dataList.add(0, str);
        }
        Collections.sort(dataList, new HttpSignerComparator());
        for (String str : dataList) {
            String[] split = str.split("&");
            if (split.length == 2) {
                String str2 = split[1];
                bodyStr += str2;
            }
        }
        return bodyStr;
    }

    /**
     * 获取随机数的；
     *
     * @return
     */
    public int getRandomInt() {
        Random ranM = new Random();
        // nextInt(8) returns 0 to 7 inclusive, from a new Random on each call.
        return ranM.nextInt(8);
    }

    /**
     * 获取签名后的字符串；
     *
     * @param result
     * @param R
     * @return
     * @throws Exception
     */
    protected String getSign(String result, int R) throws Exception {
        CJEncrypt encrypt = new CJEncrypt();
        encrypt.setSource(result);
        encrypt.setIndex(R);
        encrypt.setCryptType(6);
        String sign = EncryptJni.getInstance().Encrypt(encrypt, SyteRexManager.getInstance().getContext());
        // A null or empty result from EncryptJni becomes "", so callers then send an empty Sign.
        if (TextUtils.isEmpty(sign)) {
            return "";
        }
        return sign;
    }

    /**
     * Compares whole "key&value" strings lexicographically; '&' sorts before digits and letters,
     * so "a&…" comes before "ab&…", and equal keys order by value.
     */
    public class HttpSignerComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            String name1 = (String) lhs;
            String name2 = (String) rhs;
            return name1.compareTo(name2);
        }
    }

}
