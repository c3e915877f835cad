package cn.norriza.driver.subscriber;

import android.text.TextUtils;

import cn.norriza.driver.http.ErrorResponse;
import cn.norriza.driver.util.JsonUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;
import rx.exceptions.Exceptions;

/**
 * Turns a Retrofit response into hooks. onRequestStart runs before the call. A 2xx gives
 * onSuccess(body); 401 gives onUnauthorized, onLoginExpired and onLogout; any other code gives
 * onError and onFailure with the error JSON's message, else the raw body. A request that cannot
 * reach the server gives code 1003. onComplete and onFinished end every call.
 */
public abstract class ResponseSubscriber extends Subscriber<Response<ResponseBody>> {
    public static final int NO_CONNECTION = 1003;

    @Override
    public void onStart() {
        onRequestStart();
    }

    @Override
    public void onNext(Response<ResponseBody> response) {
        int code = response.code();
        String text;
        try {
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            text = body != null ? body.string() : "";
        } catch (IOException e) {
            fail(NO_CONNECTION, "无法连接到服务器");
            return;
        }
        if (response.isSuccessful()) {
            try {
                onSuccess(text);
            } catch (IOException e) {
                fail(code, e.toString());
            }
        } else if (code == 401) {
            onUnauthorized();
            onLoginExpired();
            onLogout();
        } else {
            ErrorResponse error = JsonUtils.fromJson(text, ErrorResponse.class);
            fail(code, error != null && !TextUtils.isEmpty(error.message) ? error.message : text);
        }
    }

    @Override
    public void onCompleted() {
        end();
    }

    /** An IOException means the server was not reached; anything else is a fault and is rethrown. */
    @Override
    public void onError(Throwable e) {
        if (e instanceof IOException) {
            fail(NO_CONNECTION, "无法连接到服务器");
            end();
        } else {
            end();
            throw Exceptions.propagate(e);
        }
    }

    private void fail(int code, String message) {
        onError(code, message);
        onFailure(code, message);
    }

    private void end() {
        onComplete();
        onFinished();
    }

    protected void onRequestStart() {
    }

    protected abstract void onSuccess(String body) throws IOException;

    protected void onUnauthorized() {
    }

    protected void onLoginExpired() {
    }

    protected void onLogout() {
    }

    protected void onError(int code, String message) {
    }

    protected void onFailure(int code, String message) {
    }

    protected void onComplete() {
    }

    protected void onFinished() {
    }
}
