package cn.norriza.driver.func;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func0;

/**
 * onCompleted mapper of the photo upload chain: it adds nothing after the submit response.
 */
public class UploadCompletionHandler implements Func0<Observable<Response<ResponseBody>>> {
    @Override
    public Observable<Response<ResponseBody>> call() {
        return Observable.empty();
    }
}
