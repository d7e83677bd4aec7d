/* Stand-in for Tencent's TLS signature library (com.tls.tls_sigature), which is not served here. It signs the
 * user's identity for the IM service with the EC private key it is given (PKCS#8 PEM, SHA256withECDSA). */
package com.tls.tls_sigature;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class tls_sigature {
    private static final long EXPIRE_SECONDS = 180L * 24 * 3600;

    public static class GenTLSSignatureResult {
        public String errMessage = "";
        public String urlSig = "";
        public long expireTime;
    }

    /**
     * Unlike Tencent's library, which puts the signature into a compressed JSON ticket, this stub
     * signs newline-joined fields and returns them as uncompressed URL-safe Base64.
     */
    public static GenTLSSignatureResult genSig(long sdkAppId, String identifier, String privateKeyPem) throws Exception {
        String base64 = privateKeyPem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        PrivateKey key = KeyFactory.getInstance("EC")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
        long time = System.currentTimeMillis() / 1000;
        String content = identifier + "\n" + sdkAppId + "\n" + time + "\n" + EXPIRE_SECONDS;
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(key);
        signer.update(content.getBytes(StandardCharsets.UTF_8));
        String signed = content + "\n" + Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        GenTLSSignatureResult result = new GenTLSSignatureResult();
        result.urlSig = Base64.encodeToString(signed.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        result.expireTime = time + EXPIRE_SECONDS;
        return result;
    }
}
