/*
 * Holds one message posted from page JavaScript: a module name, an action key that selects the
 * consumer, an optional callback function name, and a JSON object of parameters. HybridJsManager
 * fills the fields by parsing the posted JSON with fromJson, so the JSON keys have to line up with
 * these field names.
 */
package com.zalderix.carbon_android.common.webview;

import com.google.gson.JsonObject;

public class H5Event {


    /**
     * Action keys that HybridJsProcessorImpl.registerDefault maps to consumers; the login and
     * company-enter keys both go to a login consumer.
     */
    public static final String ACTION_TO_LOGIN = "gotoLogin";
    public static final String ACTION_TO_COMPANY_ENTER = "gotoCompanyEnter";
    public static final String ACTION_TO_EXAMPLE = "gotoExample";
    public static final String ACTION_GET_TOKEN = "getToken";

    /**
     * the action for h5 add attention.
     */
    public static final String ACTION_REFRESH_GET_ATTENTION = "getAttention";

    /**
     * the module name to handle.
     */
    private String module;
    /**
     * the action key. etc: getToken
     */
    private String action;
    /**
     * i.e. getToken
     **/
    private String callbackFunction;

    /**
     * the data from h5
     */
    private JsonObject params;

    public String getCallbackFunction() {
        return callbackFunction;
    }

    public void setCallbackFunction(String callbackFunction) {
        this.callbackFunction = callbackFunction;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public JsonObject getParams() {
        return params;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }


}
