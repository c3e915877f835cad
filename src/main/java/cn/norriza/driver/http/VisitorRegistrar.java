/*
 * Registers a visitor with the server and saves the visitor id it returns. registerVisitor signs a
 * GET to /visitor/create with HMAC-SHA1 over the signature base from RequestSigner and sends the
 * signature and its inputs as headers through HttpURLConnection. The JSON reply is parsed into
 * CreateReturnForm, and its id is stored under "visitorId" in the "config" shared preferences.
 * toJsonBody and appendPathSegments are separate helpers that registerVisitor does not call.
 */
package cn.norriza.driver.http;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.norriza.driver.app.App;
import cn.norriza.driver.app.AppConfig;
import cn.norriza.driver.domain.CreateReturnForm;
import cn.norriza.driver.util.CommonUtils;
import cn.norriza.driver.util.JsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VisitorRegistrar {
    public static RequestBody toJsonBody(Object javaBean) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(javaBean));
    }

    /**
     * Adds "/segment" for each entry and returns the whole builder text, so a builder holding "/a"
     * with ["b","c"] gives "/a/b/c". An empty list returns the builder text unchanged.
     */
    public static String appendPathSegments(StringBuilder b, List<String> pathSegments) {
        for (int i = 0, size = pathSegments.size(); i < size; i++) {
            b.append('/').append(pathSegments.get(i));
        }
        return b.toString();
    }

    @SuppressLint("CommitPrefEdits")
    public static void registerVisitor() {

        //要使用的client信息
        String clientId = "YOUR_CLIENT_ID";
        String clientSecret = "YOUR_CLIENT_SECRET";
        //请求相对路径
        String requestPath = "/visitor/create";

        // An empty visitorId is left out of the signature base, so the base is
        // "uri=/visitor/create&method=GET&timestamp=…&requestId=…".
        String visitorId = "";

        // The timestamp and requestId go into both the signed string and the headers, so both
        // sides must use these same values.
        String timestamp = String.valueOf(new Date().getTime());
        String requestId = UUID.randomUUID().toString();
        String requestBody = "";

        String signBase = RequestSigner.buildSignatureBase(requestPath, "GET", requestBody, timestamp, requestId, visitorId);
        String signature = "";
        try {
            // The base is encoded as UTF-8, signed with clientSecret, and Base64-encoded without
            // line breaks. If this throws, the stack trace is printed and the request is still
            // sent with an empty Client-Signature.
            signature = RequestSigner.encodeBase64(RequestSigner.hmacSha1(signBase.getBytes(Charset.forName("UTF-8")), clientSecret));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            URL url = new URL(AppConfig.apiBaseUrl + requestPath);
            // No request method is set, so HttpURLConnection uses its default, GET. This matches
            // the "GET" used in the signature base.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Client-Id", clientId);
            conn.setRequestProperty("Timestamp", timestamp);
            conn.setRequestProperty("Client-Signature", signature);
            conn.setRequestProperty("Request-Id", requestId);

            InputStream is = conn.getInputStream();
            String data = CommonUtils.readStream(is);

            CreateReturnForm createReturnForm = JsonUtils.fromJson(data, CreateReturnForm.class);
            // Only a non-null id is saved. commit() writes it to disk before returning.
            if (createReturnForm != null && createReturnForm.id != null) {
                //写入 visitorId
                App.instance.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("visitorId", createReturnForm.id).commit();
            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
