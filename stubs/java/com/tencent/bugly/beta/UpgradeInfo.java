// Stand-in for Tencent Bugly's UpgradeInfo (served SDK not usable here): only the field this app reads.
package com.tencent.bugly.beta;

public class UpgradeInfo {

    public int versionCode;
}
