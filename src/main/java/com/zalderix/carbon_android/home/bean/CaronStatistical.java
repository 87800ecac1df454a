/*
 * Holds the yearly quota and emission summary that CompanyStatistical stores as carbonStat. The
 * four amounts are Strings returned unchanged, while the two ratios are numeric primitives that
 * read 0 when never set. The class keeps no link between them, so no ratio is computed from the
 * amounts here.
 */
package com.zalderix.carbon_android.home.bean;

public class CaronStatistical {
    private String annualQuota; // 年配额量
    private String annualEmission; // 年排放量
    private String planEmission; // 预估排放量
    private String availableQuantity; // 可用配额量
    /**
     * This ratio is a double while usedQuotaRatio is a float, so the two carry different
     * precision.
     */
    private double replacementRatio; // 预估置换率
    private float usedQuotaRatio; // 已使用配置额
    public String getAnnualQuota() {
        return annualQuota;
    }

    public void setAnnualQuota(String annualQuota) {
        this.annualQuota = annualQuota;
    }

    public String getAnnualEmission() {
        return annualEmission;
    }

    public void setAnnualEmission(String annualEmission) {
        this.annualEmission = annualEmission;
    }

    public String getPlanEmission() {
        return planEmission;
    }

    public void setPlanEmission(String planEmission) {
        this.planEmission = planEmission;
    }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public double getReplacementRatio() {
        return replacementRatio;
    }

    public void setReplacementRatio(double replacementRatio) {
        this.replacementRatio = replacementRatio;
    }

    public float getUsedQuotaRatio() {
        return usedQuotaRatio;
    }

    public void setUsedQuotaRatio(float usedQuotaRatio) {
        this.usedQuotaRatio = usedQuotaRatio;
    }
}
