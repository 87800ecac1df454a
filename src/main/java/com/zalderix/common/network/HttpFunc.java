package com.zalderix.common.network;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalderix.common.PublicApiManager;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;

/**
 * Parses a JSON response into an HttpResult and returns its data. Empty input yields null.
 */
public class HttpFunc<R> implements Function<String,R> {
    private Type mType;

    /**
     * type must resolve to an HttpResult, e.g. HttpResult<List<Item>>.
     */
    public HttpFunc(Type type){mType = type;}

    @Override
    public R apply(String s) throws Exception {
        if (TextUtils.isEmpty(s))
            return null;
        try {
            HttpResult<R> results = HttpMethods.mGson.fromJson(s, mType);
            if (!results.isSuccess()) {
                if (results.isTokenInvalid()) {
                    // Opens the login screen before the error propagates.
                    PublicApiManager.get().getPublicApi().toLogin(
                            AppConfig.get().getAppContext(),new Bundle());
                    throw new ApiException(results.getCode(), "登录失效，请重新登录");
                } else {
                    throw new ApiException(results.getCode(), results.getMsg());
                }
            }
            return results.getResult();
        } catch (Exception e) {
            // The ApiException just thrown goes on as it is. Any other failure above lands here, and
            // the body is parsed again as a plain HttpResult to rethrow its code and message.
            if (e instanceof ApiException)
                throw e;
            HttpResult<R> result = HttpMethods.mGson.fromJson(s, HttpResult.class);
            if (result != null)
                throw new ApiException(result.getCode(), result.getMsg());
        }
        // Reached only when the fallback parse yields null.
        return null;
    }
}
