/*
 * Sets up crash reporting, key-value storage, network configuration, the WeChat login and image
 * bridges, the image-pick delegates and activity tracking when the process starts. onCreate first
 * stores the instance for the static getter, then calls initAppConfig and initShare, and registers
 * the ActivityManager that getActivityManager returns. Code that calls getInstance or
 * getActivityManager before onCreate has reached those assignments gets null.
 */
package com.zalderix.carbon_android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.impl.SimpleDialogDelegate;
import com.zalderix.carbon_android.impl.SimpleImageLoadDelegate;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.common.PublicApi;
import com.zalderix.common.PublicApiManager;
import com.zalderix.common.network.AppConfig;
import com.zalderix.common.network.HttpMethods;
import com.google.gson.Gson;
import com.heaven7.android.imagepick.pub.ImagePickManager;
import com.heaven7.android.third.sdk.Config;
import com.heaven7.android.third.sdk.IImageParser;
import com.heaven7.android.third.sdk.NetworkApi;
import com.heaven7.android.third.sdk.bean.WechatLoginData;
import com.heaven7.android.third.sdk.weixin.IWXLoginCallback;
import com.heaven7.android.third.sdk.weixin.WeiXinHelper;
import com.heaven7.core.util.ImageParser;
import com.heaven7.core.util.PackageUtil;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.tencent.bugly.Bugly;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class App extends Application {

    private static App mInstance;

    private ActivityManager mActivityM;

    public static App getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup, so code reached during initialization can already use
        // getInstance.
        mInstance = this;
        //bugly异常上报
        Bugly.init(getApplicationContext(), "BUGLY_APP_ID", true);
        //mmkv 初始化
        MMKV.initialize(this);
        initAppConfig();
        //微信初始化
        initShare();
        //图片视觉组件适配
        ImagePickManager.get().getImagePickDelegate().setImageLoadDelegate(new SimpleImageLoadDelegate());
        ImagePickManager.get().getImagePickDelegate().setOnImageProcessListener(new SimpleDialogDelegate());
        //注册Activity生命周期回调接口，实现当前activity实例的收集
        registerActivityLifecycleCallbacks(mActivityM = new ActivityManager());
        //设置播放器日志级别
        IjkPlayerManager.setLogLevel(8);
    }

    public ActivityManager getActivityManager() {
        return mActivityM;
    }

    private void initAppConfig() {
        AppConfig config = AppConfig.get();
        config.setAppContext(this);
        config.setBaseUrl(Servers.getAPIUrl());
        // Only response code 0 goes into the success list handed to AppConfig.
        List<Integer> successCodes = new ArrayList<>();
        successCodes.add(0);
        config.setSuccessCodes(successCodes);
        config.setChannel("carbon");
        config.setVersionName(PackageUtil.getVersionName(this));

        DataManager.setToken();
        DataManager.setModifyUser(false);
        PublicApiManager.get().setPublicApi(new PublicApi() {
            @Override
            public void toLogin(Context context, Bundle bundle) {
                // The bundle must be non-null, since false is written under "arg1" before the
                // request is passed to ActivityUtil.toLogin.
                bundle.putBoolean("arg1", false);
                ActivityUtil.toLogin(context, bundle);
            }

            // This entry and toSearch have empty bodies, so those requests have no effect.
            @Override
            public void toUserInfo(Context context, String uid) {
            }

            @Override
            public void toSearch(Activity activity, int type) {
            }

        });
    }

    private void initShare() {
        Config.WECHAT_APP_ID = "WECHAT_APP_ID";
        Config.WECHAT_APP_SECRET = "";
        Config.THUMB_SIZE = 181;

        WeiXinHelper.get(this).setImageParser(new IImageParser() {
            @Override
            public Bitmap parse(String url, int width, int height) {
                // A new ImageParser is built for each call, using the requested width and height.
                return new ImageParser(width, height).parseToBitmap(url);
            }
        });
        WeiXinHelper.get(this).setNetworkApi(new NetworkApi() {
            @Override
            public void login(String url, Map<String, String> jsonData, final IWXLoginCallback callback) {
                // The map is copied into a HashMap before it is passed to post.
                HashMap<String, String> paramsMap = new HashMap<>(jsonData);
                // The request runs on the IO scheduler, and both consumers run on the Android main
                // thread, so the login callback may update views.
                HttpMethods.getInstance().mApi.post(url, paramsMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String result) {
                                // A Gson parse failure and an exception thrown by onLoginSuccess
                                // itself both land in onLoginFailed with code 0.
                                try {
                                    WechatLoginData data = new Gson().fromJson(result, WechatLoginData.class);
                                    callback.onLoginSuccess(data);
                                } catch (Exception e) {
                                    callback.onLoginFailed(0, e);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Network errors are wrapped in a RuntimeException that keeps the
                                // original message and cause, and use the same code 0 as parse
                                // failures.
                                callback.onLoginFailed(0, new RuntimeException(throwable.getMessage(), throwable));
                            }
                        });

            }
        });
    }



}
