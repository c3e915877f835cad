/*
 * Describes the server's HTTP endpoints as a Retrofit interface. Each method returns an RxJava
 * Observable of the whole Response, so callers can read the status code and headers and decode the
 * raw ResponseBody themselves. Callers build request bodies as ready-made RequestBody values,
 * which lets them pick the content type and the encoding.
 */
package cn.norriza.driver.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface Api {

    /**
     * Every path begins with "/", so Retrofit resolves it from the root of the base URL's host,
     * and any path segments in the base URL are dropped.
     */
    @GET("/logout")
    Observable<Response<ResponseBody>> getLogout();

    @GET("/customer/validData")
    Observable<Response<ResponseBody>> getValidData();

    @GET("/company/getCompanyListByCustomerId")
    Observable<Response<ResponseBody>> getCompanyListByCustomerId();

    /**
     * Retrofit URL-encodes the id before putting it in the path.
     */
    @DELETE("/resign/{id}")
    Observable<Response<ResponseBody>> deleteResign(
            @Path("id") String id);

    @PUT("/customer/update")
    Observable<Response<ResponseBody>> putRegUpdate(
            @Body RequestBody regUpdateForm);


    @GET("/deliveryItem/mobile/listView")
    Observable<Response<ResponseBody>> getDeliveryItemList();

    @POST("/sendSMS")
    Observable<Response<ResponseBody>> postSendSMS(
            @Body RequestBody captchaForm);

    @PUT("/customer/deviceToken")
    Observable<Response<ResponseBody>> putDeviceToken(
            @Body RequestBody tokenData);


    @GET("/deliveryItem/mobile/start/{id}")
    Observable<Response<ResponseBody>> getStart(@Path("id") String id);

    @POST("/deliveryItem/mobile/reachFence")
    Observable<Response<ResponseBody>> postReachFence(@Body RequestBody reachFenceForm);

    @GET("/deliveryItem/mobile/pickGoods/{id}")
    Observable<Response<ResponseBody>> getPickGoods(@Path("id") String id);

    @GET("/deliveryItem/mobile/unload/{id}")
    Observable<Response<ResponseBody>> getUnload(@Path("id") String id);

    /**
     * Sends a PUT request, not a POST.
     */
    @PUT("/deliveryItem/mobile/pickContainer")
    Observable<Response<ResponseBody>> postPickContainer(@Body RequestBody pickContainerForm);

    @GET("/deliveryItem/mobile/{id}")
    Observable<Response<ResponseBody>> getDelivery(@Path("id") String id);

    @GET("/deliveryItem/mobile/reject/{id}")
    Observable<Response<ResponseBody>> getReject(@Path("id") String id);

    @POST("/deliveryItem/mobile/list")
    Observable<Response<ResponseBody>> postHisResultMoreList(@Body RequestBody hisMoreListForm);

    @POST("/deliveryItem/mobile/search")
    Observable<Response<ResponseBody>> postKeywordSearch(@Body RequestBody searchKeywordForm);


    @POST("/deliveryItem/mobile/history")
    Observable<Response<ResponseBody>> postHistory(@Body RequestBody historyForm);


    @POST("/validCaptcha")
    Observable<Response<ResponseBody>> postValidCaptcha(@Body RequestBody checkLoginForm);


}
