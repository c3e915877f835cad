package cn.norriza.driver.http;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名生成
 * 需要传入的参数有：
 * uri：请求的 URI
 * method： 请求的 HTTP 方法：GET、 POST、 PUT、DELETE ...
 * requestBody：请求的 Body内容 GET或DELETE则为空字符串
 * timestamp： 当前日期的时间戳
 * requestId： 相当于 nonce，uuid
 * visitorId ： 游客编号，可为空
 */
public class RequestSigner {

    /**
     * 拼接待签名的字符串，body 和 visitorId 为空时不拼接
     */
    public static String buildSignatureBase(String uri, String method, String requestBody,
                                            String timestamp, String requestId,
                                            String visitorId) {
        // Fields are joined in a fixed order (uri, method, body, timestamp, requestId, visitorId).
        // The server must build the same string, so keep this order.
        StringBuilder base = new StringBuilder();
        base.append("uri=" + uri);
        // The method is upper-cased, so "get" and "GET" sign the same. method must not be null.
        base.append("&method=" + method.toUpperCase());
        // requestBody must not be null. A blank body is left out, e.g.
        // "uri=/a&method=GET&timestamp=1&requestId=x".
        if (!requestBody.trim().equals("")) {
            //body不为空则追加
            base.append("&" + "body" + "=" + requestBody);
        }
        base.append("&timestamp=" + timestamp);
        base.append("&requestId=" + requestId);
        if (!TextUtils.isEmpty(visitorId)) {
            //visitorId不为空则追加
            base.append("&visitorId=" + visitorId);
        }
        return base.toString();
    }

    /**
     * Returns the raw 20-byte HMAC-SHA1 of signatureBase, keyed with the bytes of key.
     */
    public static byte[] hmacSha1(byte[] signatureBase, String key) throws Exception {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance(signingKey.getAlgorithm());
        mac.init(signingKey);
        return mac.doFinal(signatureBase);
    }

    /**
     * NO_WRAP keeps the result on one line so it can be sent in a header.
     */
    public static String encodeBase64(byte[] data) throws Exception {
        return new String(Base64.encode(data, Base64.NO_WRAP), Charset.forName("UTF-8"));
    }
}
