/*
 * Pairs an optional parsed reply with an optional failure, so one value can carry either outcome
 * of a request.
 */
package com.zalderix.common.network;

public final class HttpResultState<T extends HttpBaseResult> {
    private Throwable throwable;
    private T httpResult;

    public HttpResultState() {
    }

    public HttpResultState(T t) {
        this(t,null);
    }

    public HttpResultState(Throwable throwable) {
        this(null, throwable);
    }

    public HttpResultState(T t, Throwable throwable) {
        this.httpResult = t;
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public T getHttpResult() {
        return httpResult;
    }

    public void setHttpResult(T httpResult) {
        this.httpResult = httpResult;
    }

    /**
     * Success depends only on the reply: with no reply it is false even when no throwable is set,
     * and a set throwable does not override a successful reply.
     */
    public boolean isSuccess() {
        if (httpResult != null) {
            return httpResult.isSuccess();
        }
        return false;
    }
}
