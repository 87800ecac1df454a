// Replacement for heaven7's third-sdk (not served here): only what this app calls, written from its callers.
package com.heaven7.android.third.sdk.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/** The entry WeChat calls back (the app's wxapi.WXEntryActivity): forwards the responses to WeiXinHelper. */
public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }
    private void handle(Intent intent) {
        if (!WeiXinHelper.get(this).getWxApi().handleIntent(intent, this)) {
            finish();
        }
    }
    @Override
    public void onReq(BaseReq req) {
        finish();
    }
    @Override
    public void onResp(BaseResp resp) {
        WeiXinHelper.get(this).onResp(resp);
        finish();
    }
}
