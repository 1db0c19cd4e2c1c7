/*
 * Resolves a share key into script details for a ScriptShareListener. requestDetail records the
 * key in currentKey and routes it by format, either to the tool-detail endpoint or to the
 * user-share endpoint. Each endpoint has its own VolleyRequester, whose success callback hands the
 * view a ShareScriptDetail stamped with the recorded key. The presenter is itself the DataParser
 * for both requesters and the tag used to cancel them in release.
 */
package app.braravik;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptToolDetail;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.zalrezo.mobileanjian.vip.model.request.ScriptDetailRequestInfo;
import com.zalrezo.mobileanjian.vip.model.request.ShareScriptDetailRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.model.response.ScriptToolResultInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import app.callback.ScriptShareListener;
import app.util2.ResultDecoder;

import java.lang.reflect.Type;

public class ShareScriptUpdatePresenter implements DataParser {
    public static final String TAG = "ShareScriptUpdatePresenter";
    //脚本分享地址前缀
    public static final String SHARE_URL_PREFIX = "http://appshare.example/?appid=";
    /**
     * Keys containing this marker are share ids, and the marker's length is cut from the front of
     * the key before parsing.
     */
    public static final String SHARE_MARKER = "A";
    public VolleyRequester scriptDetailRequester;
    public VolleyRequester shareDetailRequester;
    public ScriptShareListener view;
    //当前分享标识
    public String currentKey;

    /**
     * Both requesters are created with this presenter as parser, so getData decodes every response
     * body before the callbacks parse it.
     */
    public ShareScriptUpdatePresenter(ScriptShareListener listener) {
        this.view = listener;
        scriptDetailRequester = new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataError(VolleyError error) {
                // Request errors go to onCancel rather than onShareError, so the view treats them
                // as a cancellation.
                view.onCancel();

            }

            @Override
            public void uiDataSuccess(Object object) {
                try {
                    if (object != null) {
                        Type type = new TypeToken<SLBaseResult<ScriptToolResultInfo>>() {
                        }.getType();
                        SLBaseResult<ScriptToolResultInfo> result = new Gson().fromJson((String) object, type);
                        String logMessage = "object:" + object;
                        if (result != null) {
                            if (result.getCode() == 200) {
                                // A 200 reply first goes to onToolDetail and is then copied field
                                // by field into a ShareScriptDetail. That way the view receives
                                // the same type as from the share endpoint. A null getData here
                                // would throw and end in the generic parse-error message.
                                ScriptToolDetail scriptToolDetail = result.getData().getScriptToolDetail();
                                view.onToolDetail(scriptToolDetail);
                                ShareScriptDetail shareScriptDetail = new ShareScriptDetail();
                                // currentKey is read when the reply arrives. If requestDetail was
                                // called again meanwhile, the newer key is stamped on this older
                                // reply.
                                shareScriptDetail.setKey(currentKey);
                                shareScriptDetail.setDownloadURL(scriptToolDetail.getDownloadURL());
                                shareScriptDetail.setScriptName(scriptToolDetail.getScriptName());
                                shareScriptDetail.setScriptUUId(scriptToolDetail.getScriptUUId());
                                shareScriptDetail.setScriptSize(scriptToolDetail.getScriptSize());
                                shareScriptDetail.setScriptFileMD5(scriptToolDetail.getVersion());
                                shareScriptDetail.setUserName(scriptToolDetail.getAuthorName());
                                shareScriptDetail.setScriptIconURL(scriptToolDetail.getScriptIconURL());
                                view.onShareDetail(shareScriptDetail);
                            } else {
                                view.onShareError(result.getMessage());
                            }
                        } else {
                            view.onShareError("解析异常！");
                        }
                    } else {
                        view.onShareError("后台返回数据为空！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onShareError("解析异常！");
                }
            }
        }, this);

        shareDetailRequester = new VolleyRequester(new ResponseCallback() {
            @Override
            public void uiDataError(VolleyError error) {
                view.onCancel();
            }

            @Override
            public void uiDataSuccess(Object object) {
                try {
                    if (object != null) {
                        Type type = new TypeToken<SLBaseResult<ShareScriptDetail>>() {
                        }.getType();
                        SLBaseResult<ShareScriptDetail> result = new Gson().fromJson((String) object, type);
                        String logMessage = "object:" + object;
                        if (result != null) {
                            if (result.getCode() == 200) {
                                // Stamps the key the same way as the tool path, so both paths hand
                                // the view a detail carrying currentKey.
                                result.getData().setKey(currentKey);
                                view.onShareDetail(result.getData());
                            } else {
                                view.onShareError(result.getMessage());
                            }
                        } else {
                            view.onShareError("解析异常！");
                        }
                    } else {
                        view.onShareError("后台返回数据为空！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onShareError("解析异常！");
                }
            }
        }, this);
    }

    /**
     * 根据pcKey加载工具详情
     *
     * @param pcKey
     */
    private void loadScriptDetail(final String pcKey) {
        String logMessage = "pcKey:" + pcKey;
        try {
            // Long.valueOf rejects non-numeric text with NumberFormatException, which is caught
            // below and reported as a parse error before any request is sent.
            ScriptDetailRequestInfo request = new ScriptDetailRequestInfo(Long.valueOf(pcKey));
            String urlMessage = "APP_SCRIPT_TOOL_DETAIL_URL1 --> url=" + "http://api2.appshare.example/App/ScriptToolDetail";
            scriptDetailRequester.requestWithParams(this, "http://api2.appshare.example/App/ScriptToolDetail",
                    VariableAndConstantsManager.getInstance().toMapPrams(request));
        } catch (Exception e) {
            e.printStackTrace();
            view.onShareError("解析异常！");
        }
    }

    /**
     * 根据appkey加载分享脚本详情
     *
     * @param key
     */
    private void loadShareDetail(final String key) {
        String logMessage = "appkey:" + key;
        try {
            // Same parsing rule as loadScriptDetail: a non-numeric id ends in onShareError and
            // sends no request.
            ShareScriptDetailRequestInfo request = new ShareScriptDetailRequestInfo(Long.valueOf(key));
            String urlMessage = "APP_SCRIPT_TOOL_DETAIL_URL --> url=" + "http://api2.appshare.example/AjApp/UserShareScriptDetail";
            shareDetailRequester.requestWithParams(this, "http://api2.appshare.example/AjApp/UserShareScriptDetail",
                    VariableAndConstantsManager.getInstance().toMapPrams(request));
        } catch (Exception e) {
            e.printStackTrace();
            view.onShareError("解析异常！");
        }
    }

    /**
     * Lets the view be swapped while requests are in flight. Callbacks read the field at response
     * time, so the new view receives any pending replies.
     */
    public void setView(ScriptShareListener view) {
        this.view = view;
    }

    /**
     * The prefix check runs before the marker check. For example, "A123" lacks the prefix but
     * contains "A", so "123" goes to loadShareDetail, while "12345" matches neither and goes whole
     * to loadScriptDetail. Stripping always cuts from index 0, so a matching key is expected to
     * start with the prefix or marker. A null key throws here.
     */
    public void requestDetail(String key) {
        currentKey = key;
        if (key.contains(SHARE_URL_PREFIX)) {
            loadScriptDetail(key.substring(SHARE_URL_PREFIX.length()));
        } else if (key.contains(SHARE_MARKER)) {
            loadShareDetail(key.substring(SHARE_MARKER.length()));
        } else {
            loadScriptDetail(key);
        }
    }

    /**
     * Cancels requests tagged with this presenter and drops both requesters and the view.
     * requestDetail depends on all three, so it must not be called after release.
     */
    public void release() {
        if (scriptDetailRequester != null) {
            scriptDetailRequester.cancelRequest(this);
            scriptDetailRequester = null;
        }
        if (shareDetailRequester != null) {
            shareDetailRequester.cancelRequest(this);
            shareDetailRequester = null;
        }
        view = null;
    }

    @Override
    public Object getData(String json) {
        return ResultDecoder.decodeResult(json);
    }
}
