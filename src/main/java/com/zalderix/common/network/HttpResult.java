/*
 * Generic reply envelope whose data field holds the payload, which it can also expose as a list
 * for list components.
 */
package com.zalderix.common.network;

import com.google.gson.annotations.SerializedName;
import com.heaven7.android.component.network.list.ListDataOwner;

import java.util.List;

public class HttpResult<T> extends HttpBaseResult implements ListDataOwner {

    @SerializedName("data")
    private T result;

    public T getResult() {
        return result;
    }
    public HttpResult(){

    }

    public HttpResult(T result) {
        this.result = result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * A List payload is returned as is, a ListDataOwner payload supplies its own list, and
     * anything else, including null, gives null.
     */
    @Override
    public List<?> getListData() {
        if (result instanceof List) {
            return (List<?>) result;
        } else if (result instanceof ListDataOwner) {
            return ((ListDataOwner) result).getListData();
        } else {
            return null;
        }
    }
}
