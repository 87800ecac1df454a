/*
 * RxJava mapping step that turns a raw JSON reply into the caller's type, parsing it first as
 * HttpBaseResult to check the code, then again in full into the given Type.
 */
package com.zalderix.common.network;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;

public class HttpFuncBase<R extends HttpBaseResult> implements Function<String,R> {
    private Type mType;

    public HttpFuncBase(Type type){mType = type;}

    @Override
    public R apply(String s) throws Exception {
        if (TextUtils.isEmpty(s))
            return null;
        //获取返回基类
        HttpBaseResult baseResult = HttpMethods.mGson.fromJson(s, HttpBaseResult.class);

        // A non-success or expired-login reply becomes an ApiException with the server's code and
        // message.
        if (baseResult.isSuccess() && !baseResult.isTokenInvalid()) {
            return new Gson().fromJson(s, mType);
        } else {
            throw new ApiException(baseResult.getCode(), baseResult.getMsg());
        }
    }
}
