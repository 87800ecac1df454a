/*
 * String value callback that only logs the script text it was created with alongside each value it
 * receives.
 */
package com.zalderix.carbon_android.common.microprogram;

import android.webkit.ValueCallback;

import com.heaven7.core.util.Logger;

public final class JsCallback implements ValueCallback<String> {

	private final String js;
	public JsCallback(String js) {
         this.js = js;
	}
     @Override
      public void onReceiveValue(String value) {
	 	Logger.d("JsCallback", "onReceiveValue", "js = " + js + " ,value = "+value );
    }
}
