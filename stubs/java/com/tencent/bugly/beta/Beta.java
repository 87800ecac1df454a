// Stand-in for Tencent Bugly's Beta upgrade module (served SDK not usable here): records checks and reports no upgrade.
package com.tencent.bugly.beta;

public class Beta {

    /** What getUpgradeInfo returns: null (no upgrade) unless a test sets one. */
    public static UpgradeInfo upgradeInfo;
    public static int checkUpgradeCount;
    public static boolean lastManual;

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        checkUpgradeCount++;
        lastManual = isManual;
    }
}
