/*
 * Loads the academy article list and posts per-article view statistics through VolleyRequester,
 * reporting list results to a SchoolDataListener. Both requests pass the raw body through
 * decodeResponse before any callback sees it. decodeResponse unwraps a Gson envelope and decrypts
 * its payload. The list callback then parses the decrypted text as SLBaseResult<SchoolResultInfo>.
 * The shared request field serves loadSchools, while loadStatistics builds a throwaway requester
 * whose callbacks ignore the outcome.
 */
package app.braravik;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.model.request.SchoolStaticsRequestInfo;
import com.zalrezo.mobileanjian.vip.model.response.BaseInfo;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.model.response.SchoolResultInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopu.download.util.Log;

import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import app.callback.SchoolDataListener;
import app.util2.ResultDecoder;

import java.lang.reflect.Type;

/**学院资讯数据加载及统计*/
public class SchoolPresenter {
    /**
     * Receives list results; it may be null, and the success path checks it before every call.
     */
    public final SchoolDataListener view;

    public SchoolPresenter(SchoolDataListener view) {
        this.view = view;
    }

    /**
     * Turns a raw body into decrypted JSON by decrypting the envelope's Data field with its R
     * field as the key. It returns null on null input or on any parse or decrypt exception, so
     * callers get null rather than an exception.
     */
    private String decodeResponse(String json) {
        if (json != null) {
            try {
                BaseInfo baseInfo = new Gson().fromJson(json, BaseInfo.class);
                return ResultDecoder.decryptWithKey(baseInfo.Data, baseInfo.R);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * This field initializer runs before the constructor assigns view. That is harmless because
     * the callbacks only read view when a response arrives, by which time it is set.
     */
    public final VolleyRequester request = new VolleyRequester(new ResponseCallback() {
        @Override
        public void uiDataSuccess(Object object) {
            if (object != null) {
                try {
                    if (object != null) {
                        Type type = new TypeToken<SLBaseResult<SchoolResultInfo>>() {
                        }.getType();
                        Log.e("访问", (String) object);
                        // This is a raw-typed result, so getData is cast to SchoolResultInfo
                        // below, relying on the TypeToken built above.
                        SLBaseResult result = new Gson().fromJson((String) object, type);
                        if (result != null) {
                            // Only code 200 delivers data. Any other code, even a well-formed
                            // non-200 reply, is reported with the same generic parse-error text as
                            // a malformed body.
                            if (result.getCode() == 200 && view != null)
                                view.onSchoolLoaded((SchoolResultInfo) result.getData());
                            else if (view != null)
                                view.onSchoolError("解析出错！");
                        } else {
                            if (view != null)
                                view.onSchoolError("解析出错！");
                        }
                    } else {
                        if (view != null)
                            view.onSchoolError("后台返回数据为空！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null)
                        view.onSchoolError("解析出错！");
                }
            } else if (view != null) {
                view.onSchoolError("后台返回数据为空！");
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // Forwards Volley's message, which is null when the error carries none.
            view.onSchoolError(error.getMessage());
        }
    }, new DataParser() {
        @Override
        public Object getData(String json) {
            return decodeResponse(json);
        }
    });

    /**
     * 获取数据
     */
    public void loadSchools() {
        try {
            SLBaseRequestInfo request = new SLBaseRequestInfo();
            // The request info is turned into form parameters by the shared manager. Failures
            // while building or sending are only printed, so the view gets no callback in that
            // case.
            this.request.requestFromContextWithParams(BaseApplication.getInstance(), "http://api2.appshare.example/AjApp/AJSchool",
                    VariableAndConstantsManager.getInstance().toMapPrams(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交统计
     *
     * @param articleID
     */
    public void loadStatistics(String articleID) {
        try {
            SchoolStaticsRequestInfo requestInfo = new SchoolStaticsRequestInfo(articleID);
            // A new requester is created on each call, so concurrent statistics posts share no
            // requester state. Both callbacks are empty, which makes this fire-and-forget.
            VolleyRequester statisticsRequest = new VolleyRequester(new ResponseCallback() {
                @Override
                public void uiDataSuccess(Object object) {
                }

                @Override
                public void uiDataError(VolleyError error) {
                }
            }, new DataParser() {
                @Override
                public Object getData(String json) {
                    // Uses the same decoder as the list request even though the result is
                    // discarded.
                    return decodeResponse(json);
                }
            });
            statisticsRequest.requestFromContextWithParams(BaseApplication.getInstance(), "http://api2.appshare.example/Statistics/AJSchool",
                    VariableAndConstantsManager.getInstance().toMapPrams(requestInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
