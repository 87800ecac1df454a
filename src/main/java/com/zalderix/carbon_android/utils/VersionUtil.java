/*
 * Asks Beta for pending upgrade info, then either shows a warning toast saying the app is current
 * or hands off to Beta.checkUpgrade.
 */
package com.zalderix.carbon_android.utils;

import android.content.Context;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

public class VersionUtil {
    // 检查版本更新
    public static void loadUpgradeInfo(Context context) {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // 没有升级消息
        if (upgradeInfo == null) {
            ToastUtils.showShortToast(context, "您已经是最新版本了", ToastUtils.TYPE_WARN );
        } else {
            // 与当前构建的版本号比较
            if (upgradeInfo.versionCode == 7) {
                ToastUtils.showShortToast(context, "您已经是最新版本了", ToastUtils.TYPE_WARN );
            } else {
                // Reached only when upgrade info exists and its versionCode is not 7.
                Beta.checkUpgrade(true, false);
            }
        }
    }
}
