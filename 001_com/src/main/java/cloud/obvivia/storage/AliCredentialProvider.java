/*
 * Supplies the OSS SDK with temporary STS credentials taken from the ALiCloudInfo given at
 * construction. Each getFederationToken call builds a new OSSFederationToken from that info's
 * access key id, key secret, security token and expire time, so the token reflects the info object
 * as it stands at call time.
 */
package cloud.obvivia.storage;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

/**
 * Name: AliCredentialProvider
 * Desc: 阿里云凭证
 */

public class AliCredentialProvider extends OSSFederationCredentialProvider {

    private ALiCloudInfo cloudInfo;
    private Decoder decoder;

    public AliCredentialProvider(ALiCloudInfo aliCloudInfo) {
        this.cloudInfo = aliCloudInfo;
    }

    public void setDecoder(Decoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        OSSFederationToken token = null;
        try {
            // A null info is thrown and caught just below, so the caller gets null back instead of
            // an exception.
            if (cloudInfo == null) {
                throw new ClientException("ErrorMessage: " + "Token信息为null");
            }
            token = new OSSFederationToken(cloudInfo.getAliCloundAccessKeyId(),
                    cloudInfo.getAliCloundAccessKeySecret(), cloudInfo.getAliCloundSecurityToken(),
                    cloudInfo.getAliCloundExpireTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    public interface Decoder {
        String decode(String code);
    }
}
