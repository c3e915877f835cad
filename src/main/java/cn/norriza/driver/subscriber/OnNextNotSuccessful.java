package cn.norriza.driver.subscriber;

import retrofit2.Response;

import rx.Observable;

/**
 * Ends a flatMap step whose response cannot go on. A failed response is passed on, so the
 * subscriber's error hooks see it; a successful one that gave nothing usable ends the chain empty.
 */
public class OnNextNotSuccessful {
    public Observable<Response> handleResponse(Response response) {
        return response.isSuccessful() ? Observable.<Response>empty() : Observable.just(response);
    }
}
