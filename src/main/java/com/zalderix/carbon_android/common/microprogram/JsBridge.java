/*
 * Dispatch point for messages a web page sends to native code. postMessage is exposed to
 * JavaScript; it parses a JSON envelope into H5Param, looks up a handler by its func name in a map
 * filled by the constructor ("header", "getToken", "userinfo"), and returns that handler's string
 * to the page. Handlers parse the data and call the shared H5Responder, which also serves direct
 * native calls such as performBack and setTitle.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zalderix.carbon_android.common.microprogram.bean.AppData;
import com.zalderix.carbon_android.common.microprogram.bean.HeaderData;
import com.zalderix.carbon_android.common.microprogram.bean.TokenData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.heaven7.core.util.Logger;

import java.util.HashMap;

public final class JsBridge {

    private static final String FUNC_USER_INFO = "userinfo";
    private static final String FUNC_HEADER = "header";
    private static final String FUNC_ACCESS = "getToken";

	private final H5Responder responder ;
	/**
	 * Keyed by func name; a second put under the same name replaces the first, and unknown names
	 * give null.
	 */
	private final HashMap<String, DataDelegate> mDelegateMap = new HashMap<>();
	
	public JsBridge(H5Responder responder){
       this.responder = responder;
	   mDelegateMap.put(FUNC_HEADER, new HeaderDataDelegate());
	   mDelegateMap.put(FUNC_ACCESS, new AccessDataDelegate());
	   mDelegateMap.put(FUNC_USER_INFO, new UserInfoDataDelegate());
	}
	/**
	 * Builds the default chain: a SimpleH5Responder that drives the title bar through
	 * H5ProtocolDelegateImpl.
	 */
	public JsBridge(Activity context, WebView webView, ITitleBar mTitleBar){
	      this(new SimpleH5Responder(context, webView, new H5ProtocolDelegateImpl(context, mTitleBar)));
	 }
	public void performBack(){
		responder.performBack();
	}
	public void applyFromUrl(String url){
      responder.applyFromUrl(url);
	}
    /**
     * Works only when the responder is a SimpleH5Responder, as made by the three-argument
     * constructor; any other responder makes the cast throw ClassCastException.
     */
    public void setBackVisible(boolean isVisible){
  	   ((SimpleH5Responder)responder).setBackVisible(isVisible);
     }

    /**
     * WebView calls this on a background thread, not the UI thread, so responder methods reached
     * from here run off the main thread.
     */
    @JavascriptInterface
    public String postMessage(String json) {
    	Logger.d("JsBridge", "postMessage", "json = " + json);
        H5Param h5Param = new Gson().fromJson(json, H5Param.class);
        String func = h5Param.getFunc();
        String  data= h5Param.getData();
        // Example: a message whose func is "getToken" selects AccessDataDelegate; an unrecognized
        // func is logged and "" is returned.
        DataDelegate dataDelegate = mDelegateMap.get(func);
        if(dataDelegate != null) {
        	Logger.d("JsBridge", "postMessage", "ok.  func = " + func + ", data =\n " + data );
        	return dataDelegate.perform(h5Param, data, responder);
        }else{
        	Logger.d("JsBridge", "postMessage", "can't fund delegate for func = " + func );
        }
        return "";
    }

    public interface DataDelegate{
    	/**
    	 * perform the action for the data.
    	 * @param h5Param the h5 param
    	 * @param data  the current data
    	 * @param responder the H5Responder
    	 * @return If no data response to H5,just return "";
    	 */
    	String perform(H5Param h5Param, String data, H5Responder responder);
    }
    
    /**
     * Errors while parsing the header data are printed and swallowed; the page gets "" in every
     * case.
     */
    private static class HeaderDataDelegate implements DataDelegate{
		@Override
		public String perform(H5Param param, String data, H5Responder responder) {
			try {
				HeaderData headerData = new Gson().fromJson(data, HeaderData.class);
				responder.applyHeader(headerData);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}
	}
    
    /**
     * Wraps the responder's token as {"token": ...}; any failure returns "{}".
     */
    private static class AccessDataDelegate implements DataDelegate{
		@Override
		public String perform(H5Param param, String data, H5Responder responder) {
			try {
				AppData appData = new Gson().fromJson(data, AppData.class);
				String token = responder.getToken(appData);
				JsonObject object = new JsonObject();
				object.addProperty("token", token);
				return new Gson().toJson(object);
			} catch (Exception e) {
				e.printStackTrace();
				return "{}";
			}
		}
	}
    
    /**
     * Returns the responder's user info string unchanged, or "" on failure.
     */
    private static class UserInfoDataDelegate implements DataDelegate{
		@Override
		public String perform(H5Param param, String data, H5Responder responder) {
			try {
				TokenData accessData = new Gson().fromJson(data, TokenData.class);
				return responder.getUserInfo(accessData);
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
	}

	public void setTitle(String title) {
		responder.setTitle(title);
	}
}
