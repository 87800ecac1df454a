package com.zalderix.carbon_android.common.microprogram;

/**
 * A message from the H5 page: the function name and its data as JSON text.
 */
public class H5Param {
    private String func;
    private String data;

    public String getFunc() {
        return func;
    }

    public String getData() {
        return data;
    }
}
