package com.zalderix.carbon_android.wxapi;

import com.heaven7.android.third.sdk.weixin.BaseWXEntryActivity;

/**
 * 微信回调入口
 */
public class WXEntryActivity extends BaseWXEntryActivity {

}
