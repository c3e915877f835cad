package cn.norriza.driver.func;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * onError mapper of the photo upload chain. A failed upload reaches the ResponseSubscriber as an
 * IOException, so it is reported like a request that could not reach the server (code 1003).
 */
public class UploadErrorHandler implements Func1<Throwable, Observable<Response<ResponseBody>>> {
    @Override
    public Observable<Response<ResponseBody>> call(Throwable throwable) {
        return Observable.error(throwable instanceof IOException ? throwable : new IOException(throwable));
    }
}
