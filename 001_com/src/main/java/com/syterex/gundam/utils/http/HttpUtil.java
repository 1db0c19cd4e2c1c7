/*
 * Converts JSON response strings into objects through JsonUtil. dataDecode parses the envelope as
 * ResultWrapper<String>, decrypts its data field with DesUtils, checks a leading 36-character
 * identifier with UUIDManager, and parses the rest into the requested type. It then copies the
 * envelope fields into a new wrapper carrying that parsed object.
 */
package com.syterex.gundam.utils.http;

import android.text.TextUtils;

import com.syterex.core.utils.jsons.JsonUtil;
import com.syterex.gundam.manager.UUIDManager;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.utils.DesUtils;
import com.google.gson.reflect.TypeToken;

public class HttpUtil {
    /**
     * @param dataStr
     * @param type
     * @return
     */
    public static Object dataSwitch(String dataStr, TypeToken type) {
        Object obj = null;
        // A null or empty string returns null without calling the parser.
        if (dataStr != null && !dataStr.equals("")) {
            obj = JsonUtil.parsData(dataStr, type);
        }
        return obj;
    }

    /**
     * 解析成{@link ResultWrapper}
     *
     * @param dataStr
     * @return
     */
    public static ResultWrapper dataSwitch(String dataStr) {

        ResultWrapper resultWrapper = null;

        if (dataStr != null && !dataStr.equals("")) {
            resultWrapper = (ResultWrapper) JsonUtil.parsData(dataStr,
                    ResultWrapper.class);
        }
        return resultWrapper;
    }

    public static ResultWrapper<Object> dataDecode(String dataStr, TypeToken type) {
        ResultWrapper wrapper = (ResultWrapper) dataSwitch(dataStr, new TypeToken<ResultWrapper<String>>() {
        });
        ResultWrapper<Object> result = null;

        Object o = null;

        try {
            DesUtils des = new DesUtils();
            String data = (String) wrapper.getData();
            data = des.decode_new(data, SyteRexManager.getInstance().getContext());
            // More than 36 characters are needed: 36 for the identifier plus the payload, so
            // "<36-char id>{...}" leaves "{...}" to parse. An unknown identifier or a failed
            // decrypt leaves the data null while the envelope is still returned.
            if (!TextUtils.isEmpty(data) && data.length() > 36) {
                String uuid = data.substring(0, 36);
                if (UUIDManager.getInstance().isExist(uuid)) {
                    data = data.substring(36, data.length());
                    o = dataSwitch(data, type);
                }
            }
        } catch (Exception e) {
            // A null envelope makes getData throw, which lands here before the null check below
            // returns null.
            e.printStackTrace();
        }
        if (wrapper == null) {
            return null;
        }
        // The msg type, message, code, R and Sign are copied from the envelope unchanged; only the
        // data is replaced by the decoded object.
        result = new ResultWrapper<Object>();
        result.setMsgtype(wrapper.getMsgtype());
        result.setMsg(wrapper.getMsg());
        result.setCode(wrapper.getCode());
        result.setData(o);
        result.setR(wrapper.getR());
        result.setSign(wrapper.getSign());
        return result;
    }
}
