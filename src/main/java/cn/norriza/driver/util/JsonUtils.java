package cn.norriza.driver.util;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * JSON through LoganSquare. Parsing gives null for empty or invalid input.
 */
public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return LoganSquare.parse(json, cls);
        } catch (IOException e) {
            return null;
        }
    }

    /** Reads and parses the body of a successful response; null when there is none. */
    public static <T> T fromJson(Response response, Class<T> cls) {
        ResponseBody body = (ResponseBody) response.body();
        if (body == null) {
            return null;
        }
        try {
            return fromJson(body.string(), cls);
        } catch (IOException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        try {
            return LoganSquare.serialize(object);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
