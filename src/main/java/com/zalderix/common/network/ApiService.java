package com.zalderix.common.network;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The Retrofit service behind HttpMethods.mApi. Every call takes its address (relative to the
 * base URL or absolute) and answers the raw body text.
 */
public interface ApiService {

    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> params);

    /** url already carries its query string. */
    @GET
    Observable<String> getCommon(@Url String url);

    /** Form post (application/x-www-form-urlencoded). */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, Object> params);

    /** Form post of text values (WeChat login). Retrofit takes no wildcard types, hence the overload. */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap HashMap<String, String> params);

    @POST
    Observable<String> post(@Url String url, @Body String body);

    /** json is sent as is, as an application/json body. */
    @Headers("Content-Type: application/json")
    @POST
    Observable<String> postBody(@Url String url, @Body String json);

    @Multipart
    @POST
    Observable<String> uploadImages(@Url String url, @PartMap Map<String, RequestBody> parts);
}
