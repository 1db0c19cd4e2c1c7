package remote.debugging.callback;

import static org.junit.Assert.assertEquals;

import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.network.config.ApiConstants;
import app.remotedebug.callback.ALiCloudCallback;

/** The token request answers its listener even when the decoded reply is not the expected JSON. */
public class AliCloudTokenRequestTest {

    @Test
    public void replyThatIsNotJsonIsReportedAsParseFailure() {
        final List<String> results = new ArrayList<>();
        AliCloudTokenRequest request = new AliCloudTokenRequest(new ALiCloudCallback() {
            @Override
            public void onSuccess(SLBaseResult<ALiCloudInfo> result) {
                results.add("success");
            }

            @Override
            public void onFailure(int code, String msg) {
                results.add(code + " " + msg);
            }
        });

        request.uiDataSuccess("token");

        assertEquals("[" + ApiConstants.currentIndex + " 解析出错！]", results.toString());
    }
}
