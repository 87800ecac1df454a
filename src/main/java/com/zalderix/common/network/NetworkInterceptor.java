/*
 * OkHttp interceptor that stamps every request with device and app headers, an optional token
 * header and the WebView default User-Agent, and that turns any failure to get a response into a
 * synthesized 504 reply with an empty body instead of an exception. Header values are read from
 * AppConfig and GXIdManager on each call, so changes apply from the next request on.
 */
package com.zalderix.common.network;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.zalderix.common.utils.GXIdManager;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class NetworkInterceptor implements Interceptor {
    /**
     * Shared body for synthesized replies; each source() call returns a new empty Buffer, so
     * readers see zero bytes.
     */
    private static final ResponseBody EMPTY_BODY = new ResponseBody() {
        @Override
        public MediaType contentType() {
            return null;
        }

        @Override
        public long contentLength() {
            return 0L;
        }

        @Override
        public BufferedSource source() {
            return new Buffer();
        }
    };

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Headers headers = request.headers();
        // set replaces any value the caller already put under these names.
        Headers.Builder headerBuilder = headers.newBuilder()
                .set("sys_platform", "android")
                .set("sys_version", String.valueOf(Build.VERSION.SDK_INT))
                .set("sys_versioncode", Build.VERSION.RELEASE)
                .set("sys_deviceid", GXIdManager.getDeviceId())
                .set("app_channel", AppConfig.get().getChannel())
                .set("app_versionname", AppConfig.get().getVersionName());

        final String token = AppConfig.get().getToken();
        final String tokenHead = AppConfig.get().getTokenHead();
        // The token is added only when both the header name and the token are non-empty and the
        // request carries no x-oss-callback header.
        if (!TextUtils.isEmpty(tokenHead)
                && !TextUtils.isEmpty(token)
                && TextUtils.isEmpty(headers.get("x-oss-callback"))) {
            headerBuilder.set(tokenHead, token);
        }
        // Any header named User_Agent is dropped, and the default User-Agent is appended.
        Request newRequest = request.newBuilder().headers(headerBuilder.build())
                .removeHeader("User_Agent")
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(AppConfig.get().getAppContext()))
                .build();
        Response response = null;
        try {
            response = chain.proceed(newRequest);
        } catch (Throwable e) {
            System.err.println("response is null. request = " + newRequest.url().toString());
            // The synthesized reply refers to the original request, not the one with the added
            // headers.
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
                    .message("网络错误，请检查网络连接")
                    .body(EMPTY_BODY)
                    .sentRequestAtMillis(-1L)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build();
        }
       if (response != null) {
            return response;
        } else {
            System.err.println("response is null. request = " + newRequest.url().toString());
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
                    .message("网络错误，请检查网络连接")
                    .body(EMPTY_BODY)
                    .sentRequestAtMillis(-1L)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build();

        }
    }
}
