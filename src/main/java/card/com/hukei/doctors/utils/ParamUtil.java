package card.com.hukei.doctors.utils;

import android.content.Context;
import android.util.Base64;

import card.com.hukei.doctors.api.ApiConstants;

import com.alibaba.fastjson.JSONObject;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the requests the app sends to its server.
 */
public class ParamUtil {
    /**
     * A request to url carrying the stored token in its "token" header, so the server knows the doctor.
     */
    public static RequestParams generateRequestParams(String url, Context context) {
        RequestParams params = new RequestParams(url);
        String token = TokenTools.getToken(context);
        if (!StringUtility.isEmpty(token)) {
            params.addHeader("token", token);
        }
        return params;
    }

    /**
     * Replaces the query parameters by one, "params": their JSON object encrypted with AES under
     * ApiConstants.paramKey, in Base64. A body or multipart part stays as it is. Returns the params it was given.
     * Callers use it inside and outside try blocks, so it throws no checked exception.
     */
    public static RequestParams encryptParams(RequestParams params) {
        List<KeyValue> query = params.getQueryStringParams();
        if (query.isEmpty()) {
            return params;
        }
        JSONObject plain = new JSONObject(true);
        for (KeyValue item : query) {
            plain.put(item.key, item.getValueStr());
            params.removeParameter(item.key);
        }
        byte[] encrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ApiConstants.paramKey.getBytes(StandardCharsets.UTF_8), "AES"));
            encrypted = cipher.doFinal(plain.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        params.addQueryStringParameter("params", Base64.encodeToString(encrypted, Base64.NO_WRAP));
        return params;
    }
}
