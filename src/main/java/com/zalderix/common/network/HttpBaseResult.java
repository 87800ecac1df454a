/*
 * Common envelope of a JSON reply, mapping its code and message and judging success and login
 * expiry against AppConfig.
 */
package com.zalderix.common.network;

import com.google.gson.annotations.SerializedName;

public class HttpBaseResult {
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String msg;

    /**
     * The code is kept as text and parsed on every call; a missing or non-numeric code throws
     * NumberFormatException.
     */
    public int getCode() {
        return Integer.parseInt(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return AppConfig.get().getSuccessCodes().contains(getCode());
    }

    public boolean isTokenInvalid() {
        return AppConfig.get().isTokenInvalid(getCode()) || "未登录或登录过期".equals(msg);
    }
}
