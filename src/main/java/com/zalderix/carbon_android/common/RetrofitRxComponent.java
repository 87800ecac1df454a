/*
 * Implements NetworkComponent with Retrofit and RxJava. Each ofGet, ofPost, ofPostBody and
 * ofUpload call builds a call on the shared HttpMethods API. It subscribes on the io scheduler and
 * observes on the main thread, then wraps the result in a ChainImpl. ChainImpl either subscribes
 * that Observable when a string consumer is given, or reads the URL as a raw stream on a
 * background task. asyncRun schedules work on the RxJava io scheduler and registers its handle
 * through addTask, so the component can cancel it later.
 */
package com.zalderix.carbon_android.common;

import androidx.core.util.Consumer;

import com.zalderix.carbon_android.utils.CommonUtils;
import com.zalderix.common.network.AppConfig;
import com.zalderix.common.network.HttpFunc;
import com.zalderix.common.network.HttpMethods;
import com.zalderix.common.network.HttpResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heaven7.android.component.network.NetworkComponent;
import com.heaven7.java.base.util.FileUtils;
import com.heaven7.java.base.util.IOUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.RequestBody;

public final class RetrofitRxComponent extends NetworkComponent {

    @Override
    public void asyncRun(Runnable runnable) {
        // The RxJava Disposable is adapted to the library's Disposable type, because addTask
        // accepts only that type.
        final Disposable disposable = Schedulers.io().scheduleDirect(runnable);
        addTask(new com.heaven7.java.base.util.Disposable() {
            @Override
            public void dispose() {
                disposable.dispose();
            }
        });
    }

    @Override
    public Chain ofGet(String url, Map<String, Object> arg) {
        // subscribeOn io with observeOn main means the request runs off the UI thread and the
        // consumers are called on the main thread.
        return new ChainImpl(url, this, HttpMethods.getInstance()
                .mApi
                .get(url, arg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Chain ofGet(String url, String arg) {
        return new ChainImpl(url, this, HttpMethods.getInstance()
                .mApi
                .getCommon(url + "?" + arg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Chain ofPost(String url, Map<String, Object> arg) {
        return new ChainImpl(url, this, HttpMethods.getInstance()
                .mApi
                .post(url, arg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Chain ofPost(String url, String arg) {
        return new ChainImpl(url, this, HttpMethods.getInstance()
                .mApi
                .post(url, arg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Chain ofPostBody(String url, Map<String, Object> arg) {
        // The map is serialized to a JSON string with Gson and sent as the body, e.g. {"id":3}.
        String json = new Gson().toJson(arg);
        return new ChainImpl(url, this, HttpMethods.getInstance()
                .mApi
                .postBody(url, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Chain ofPostBody(String url, String arg) {
        return new ChainImpl(url, this, HttpMethods.getInstance()
                .mApi
                .postBody(url, arg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Chain ofUpload(String url, Map<String , String> arg, String key, List<String> filePaths) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String path : filePaths) {
            String name = FileUtils.getFileName(path) + "." + FileUtils.getFileExtension(path);
            // A null media type is passed, so the file part carries no content type from here.
            RequestBody requestBody = RequestBody.create(null, new File(path));
            // The key embeds a quoted filename fragment, e.g. key "file" and name "a.png" give
            // file"; filename="a.png", so the part also carries a filename once the key is placed
            // inside a quoted name value. Two paths with the same file name map to one key, and
            // the later one wins.
            requestBodyMap.put(key + "\"; filename=\"" + name, requestBody);
        }
        return new ChainImpl(url, this, HttpMethods.getInstance()
                .mApi
                .uploadImages(url, requestBodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * A Chain that holds the prepared Observable of the raw response string until a request is
     * started.
     */
    private static class ChainImpl extends NetworkComponent.Chain {
        final Observable<String> ob;

        public ChainImpl(String url, NetworkComponent c, Observable<String> ob) {
            super(url, c);
            this.ob = ob;
        }

        /**
         * A convenience overload that unwraps the TypeToken into its Type.
         */
        public <T> Chain jsonConsume(TypeToken<HttpResult<T>> token, Consumer<T> consumer) {
            return jsonConsume(token.getType(), consumer);
        }

        @Override
        public <T> Chain jsonConsume(final Type type, final Consumer<T> consumer) {
            return consumer(new Consumer<String>() {
                @Override
                public void accept(String json) {
                    // runMustTask runs before parsing, and cancel runs in finally whether parsing
                    // succeeds or throws. The consumer is called only after both, and only when
                    // parsing succeeds.
                    runMustTask();
                    T data;
                    try {
                        // HttpFunc decodes the JSON as an HttpResult of the given type; a failure
                        // goes to onError and the consumer is skipped.
                        data = (T) new HttpFunc<T>(type).apply(json);
                    } catch (Exception e) {
                        onError(e);
                        return;
                    } finally {
                        cancel();
                    }
                    consumer.accept(data);
                }
            });
        }

        @Override
        protected com.heaven7.java.base.util.Disposable startRequestImpl(final Consumer<String> expect,
                                                final Consumer<InputStream> consumer, final Consumer<Throwable> error) {
            // With a string consumer present, the Rx Observable is used and the stream consumer is
            // ignored.
            if (expect != null) {
                final Disposable subscribe = ob.subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String t) throws Exception {
                        expect.accept(t);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // The error consumer is called only when handleHttpException reports that
                        // it did not handle the throwable.
                        if(CommonUtils.handleHttpException(AppConfig.get().getAppContext() , t)){
                            return;
                        }
                        error.accept(t);
                    }
                });
                return new com.heaven7.java.base.util.Disposable() {
                    @Override
                    public void dispose() {
                        subscribe.dispose();
                    }
                };
            }
            // With neither consumer there is nothing to deliver the response to, so the request is
            // rejected.
            if (consumer == null) {
                throw new IllegalStateException();
            }
            // The flag is checked only before the connection opens, so disposing later does not
            // stop a read already in progress.
            final AtomicBoolean cancelled = new AtomicBoolean(false);
            getNetworkComponent().asyncRun(new Runnable() {
                @Override
                public void run() {
                    if (cancelled.get()) {
                        return;
                    }
                    InputStream is = null;
                    try {
                        is = new URL(getUrl()).openConnection().getInputStream();
                        consumer.accept(is);
                    } catch (IOException e) {
                        error.accept(e);
                    } finally {
                        IOUtils.closeQuietly(is);
                    }
                }
            });
            return new com.heaven7.java.base.util.Disposable() {
                @Override
                public void dispose() {
                    // Sets the flag once; later dispose calls leave it true.
                    cancelled.compareAndSet(false,true);
                }
            };
        }
    }
}
