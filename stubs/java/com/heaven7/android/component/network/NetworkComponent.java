// Replacement for heaven7's android component library (not served here): only what this app calls, written from its callers.
package com.heaven7.android.component.network;

import android.content.Context;
import android.util.Log;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.component.lifecycle.LifeCycleComponent;
import com.heaven7.android.component.lifecycle.LifeCycleComponent2;
import com.heaven7.java.base.util.Disposable;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The requests of one page. It keeps their tasks and cancels them all when the page is destroyed
 * (lifecycle event 32). Subclasses make the chains (one per request) and run async work.
 */
public abstract class NetworkComponent implements LifeCycleComponent, LifeCycleComponent2 {

    private final List<Disposable> mTasks = new ArrayList<>();

    public abstract void asyncRun(Runnable runnable);

    public abstract Chain ofGet(String url, Map<String, Object> arg);

    public abstract Chain ofGet(String url, String arg);

    public abstract Chain ofPost(String url, Map<String, Object> arg);

    public abstract Chain ofPost(String url, String arg);

    public abstract Chain ofPostBody(String url, Map<String, Object> arg);

    public abstract Chain ofPostBody(String url, String arg);

    public abstract Chain ofUpload(String url, Map<String, String> arg, String key, List<String> filePaths);

    public void addTask(Disposable task) {
        synchronized (mTasks) {
            mTasks.add(task);
        }
    }

    void removeTask(Disposable task) {
        synchronized (mTasks) {
            mTasks.remove(task);
        }
    }

    /** disposes every running task. */
    public void cancelAll() {
        List<Disposable> list;
        synchronized (mTasks) {
            list = new ArrayList<>(mTasks);
            mTasks.clear();
        }
        for (Disposable d : list) {
            d.dispose();
        }
    }

    @Override
    public void onLifeCycle(Context context, int event) {
        if (event == 32) {
            cancelAll();
        }
    }

    @Override
    public void onLifeCycle(LifecycleOwner owner, int event) {
        onLifeCycle((Context) null, event);
    }

    /**
     * One request: set the consumers and the must-run task, then startRequest(). The must-run task
     * runs once, before the consumer or the error consumer.
     */
    public static abstract class Chain {
        private final String mUrl;
        private final NetworkComponent mComponent;
        private Consumer<String> mConsumer;
        private Consumer<Throwable> mError;
        private Runnable mMustTask;
        private boolean mMustTaskDone;
        private Disposable mTask;

        public Chain(String url, NetworkComponent component) {
            this.mUrl = url;
            this.mComponent = component;
        }

        public String getUrl() {
            return mUrl;
        }

        public NetworkComponent getNetworkComponent() {
            return mComponent;
        }

        /** the raw reply text. */
        public Chain consumer(Consumer<String> consumer) {
            this.mConsumer = consumer;
            return this;
        }

        /** parses the reply as the given type and hands the result to the consumer. */
        public abstract <T> Chain jsonConsume(Type type, Consumer<T> consumer);

        public Chain error(Consumer<Throwable> error) {
            this.mError = error;
            return this;
        }

        public Chain mustTask(Runnable task) {
            this.mMustTask = task;
            return this;
        }

        public void startRequest() {
            final Consumer<String> consumer = mConsumer;
            mTask = startRequestImpl(consumer == null ? null : new Consumer<String>() {
                @Override
                public void accept(String s) {
                    runMustTask();
                    consumer.accept(s);
                }
            }, null, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable t) {
                    onError(t);
                }
            });
            if (mTask != null) {
                mComponent.addTask(mTask);
            }
        }

        /**
         * starts the request.
         * @param expect the consumer of the reply text, or null
         * @param consumer the consumer of the reply stream (used when expect is null)
         * @param error the error consumer
         * @return the task that cancels the request
         */
        protected abstract Disposable startRequestImpl(Consumer<String> expect, Consumer<InputStream> consumer,
                                                       Consumer<Throwable> error);

        /** runs the must-run task, once. */
        public void runMustTask() {
            Runnable task;
            synchronized (this) {
                if (mMustTaskDone) {
                    return;
                }
                mMustTaskDone = true;
                task = mMustTask;
            }
            if (task != null) {
                task.run();
            }
        }

        /** ends the request with an error: the must-run task, then the error consumer. */
        public void onError(Throwable e) {
            runMustTask();
            cancel();
            if (mError != null) {
                mError.accept(e);
            } else {
                Log.w("NetworkComponent", "request failed: " + mUrl, e);
            }
        }

        /** disposes the request's task and forgets it. */
        public void cancel() {
            Disposable task = mTask;
            if (task != null) {
                mTask = null;
                task.dispose();
                mComponent.removeTask(task);
            }
        }
    }
}
