package com.zalderix.common.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Network settings shared by HttpMethods, NetworkInterceptor and the result classes. The app
 * fills it once at start; the token fields follow the logged-in user.
 */
public class AppConfig {
    private static final AppConfig sInstance = new AppConfig();

    private Context mAppContext;
    private String mBaseUrl;
    private List<Integer> mSuccessCodes = new ArrayList<>();
    private String mChannel = "";
    private String mVersionName = "";
    private String mToken = "";
    private String mTokenHead = "";

    public static AppConfig get() {
        return sInstance;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    /** The Application: used for the user agent and to open the login page. */
    public void setAppContext(Context context) {
        this.mAppContext = context;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    /** Read once, when HttpMethods is first built. */
    public void setBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    public List<Integer> getSuccessCodes() {
        return mSuccessCodes;
    }

    public void setSuccessCodes(List<Integer> codes) {
        this.mSuccessCodes = codes;
    }

    /** Codes meaning the login expired: HTTP-style 401 (unauthorized). */
    public boolean isTokenInvalid(int code) {
        return code == 401;
    }

    public String getChannel() {
        return mChannel;
    }

    public void setChannel(String channel) {
        this.mChannel = channel;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        this.mVersionName = versionName;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    /** Name of the header that carries the token. */
    public String getTokenHead() {
        return mTokenHead;
    }

    public void setTokenHead(String tokenHead) {
        this.mTokenHead = tokenHead;
    }
}
