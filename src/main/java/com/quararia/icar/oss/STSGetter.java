/*
 * Adapts the app's STS model to the OSS SDK's credential provider: each getFederationToken call
 * builds a new token from the four STS fields held since construction, and fails when no STS was
 * given.
 */
package com.quararia.icar.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.quararia.icar.model.STS;

/**
 * Hands the OSS client the temporary credentials the app server issued (common/getSts).
 */
public class STSGetter extends OSSFederationCredentialProvider {

    private STS sts;

    public STSGetter(STS sts) {
        this.sts = sts;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        // A null STS cannot be turned into a token, so the SDK receives a ClientException instead
        // of a token with null keys.
        if (sts == null) {
            throw new ClientException("no STS credentials");
        }
        return new OSSFederationToken(sts.getAccessKeyId(), sts.getAccessKeySecret(),
                sts.getSecurityToken(), sts.getExpiration());
    }
}
