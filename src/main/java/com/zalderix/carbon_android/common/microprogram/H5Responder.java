package com.zalderix.carbon_android.common.microprogram;

import com.zalderix.carbon_android.common.microprogram.bean.AppData;
import com.zalderix.carbon_android.common.microprogram.bean.HeaderData;
import com.zalderix.carbon_android.common.microprogram.bean.TokenData;

/**
 * 定义H5的js的对应的响应者。其由 JsBridge的 postMessage 将H5与 Native 交互 。
 */
public interface H5Responder {

	/**应用Header数据，如 title的显示。
	 */
	void applyHeader(HeaderData headerData);

	/**根据appData 获取token
	 * @param appData app数据
	 * @return token数据
	 */
	 String getToken(AppData appData);

	/**根据 tokenData 获取用户信息
	 * @return 用户信息
	 * @param tokenData tokenData
	 */
	 String getUserInfo(TokenData tokenData);

	/**执行后退操作
	 */
	 void performBack();

    void applyFromUrl(String url);

    void setTitle(String title);
}
