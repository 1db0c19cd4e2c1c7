/*
 * Supplies Alibaba Cloud OSS federation credentials from an ALiCloudInfo response held since
 * construction. getFederationToken copies the access key id, secret, security token and expire
 * time into a new OSSFederationToken, and returns null when no response is set. A TokenDecoder can
 * be attached with setDecoder.
 */
package auth;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

/**
 * Describe:阿里云token提供服务
 */
public class FederationTokenProvider extends OSSFederationCredentialProvider {

    /**
     * 解码器，通过 setDecoder 设置
     */
    public interface TokenDecoder {
        String decode(String err);
    }

    public ALiCloudInfo response;
    public TokenDecoder decoder;

    public FederationTokenProvider(ALiCloudInfo response) {
        this.response = response;
    }

    public void setDecoder(TokenDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        OSSFederationToken token = null;
        try {
            if (response != null) {
                token = new OSSFederationToken(response.AliCloundAccessKeyId,
                        response.AliCloundAccessKeySecret, response.AliCloundSecurityToken,
                        response.AliCloundExpireTime);
            } else {
                // This exception is caught just below, so a missing response ends as a printed
                // stack trace and a null token, not a thrown error.
                throw new ClientException("ErrorMessage: " + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }
}
