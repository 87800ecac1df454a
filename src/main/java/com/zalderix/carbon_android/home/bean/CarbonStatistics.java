/*
 * Holds one year's carbon figures for a company: emissions, quota, offsets, a commitment and
 * purchase advice. Nearly every figure is a String and is returned exactly as stored, so callers
 * must parse or format it themselves. Only promiseDate is a long, and isCompleted and buyAdvice
 * are booleans that read false when never set.
 */
package com.zalderix.carbon_android.home.bean;

public class CarbonStatistics extends ResBase {
    /**
     * annualEmission:当年碳排放量
     * estimatedEmission:预估排放量
     * estimatedRate:预估排放率
     * quota:当年配额量
     * balance: 配置额剩余量
     * annualQuota：本年度可用配额量
     * ccer:可用ccer
     * offsetRate: 平衡率
     * actualOffset:实际抵消量
     * availableOffset:可用抵消量
     * promiseTotal:承诺总量
     * promiseDate:承诺日期
     */
    private String annualEmission; // 当年碳排放量
    private String estimatedEmission; // 预估排放量
    /**
     * A rate kept as text, so its scale is whatever string was stored; nothing here converts it or
     * checks its range.
     */
    private String estimatedRate; // 预估排放率
    private String quota; // 当年配额量
    private String balance; // 配置额剩余量
    /**
     * Kept separately from quota and balance, and the class keeps no relation between them, so
     * nothing here computes one from another.
     */
    private String annualQuota;// 本年度可用配额量
    private String ccer; // 可用ccer
    private String offsetRate; // 平衡率
    private String actualOffset; // 实际抵消量
    private String availableOffset; // 可用抵消量
    private String promiseTotal; // 承诺总量
    /**
     * Kept as a long, so an unset value reads as 0 rather than null, unlike the String figures
     * around it.
     */
    private long promiseDate; // 承诺日期
    /**
     * Defaults to false. Its accessors are isIsCompleted and setIsCompleted, so the bean property
     * name derived from them is isCompleted rather than completed.
     */
    private boolean isCompleted;

    /**
     * Stored as a String like the other amounts, so no numeric range is enforced here.
     */
    private String buyNum; // 购买额度

    /**
     * Defaults to false, so an absent value reads as no purchase advised.
     */
    private boolean buyAdvice; // 是否可购买配额

    /**
     * The CCER and quota offset amounts are held apart from actualOffset and availableOffset, and
     * nothing here checks that any of them add up.
     */
    private String ccerOffset; // ccerOffset CCER抵消量
    private String quotaOffset; // quota_offset 配额抵消量

    public boolean isBuyAdvice() {
        return buyAdvice;
    }

    public void setBuyAdvice(boolean buyAdvice) {
        this.buyAdvice = buyAdvice;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public boolean isIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getAnnualEmission() {
        return annualEmission;
    }

    public void setAnnualEmission(String annualEmission) {
        this.annualEmission = annualEmission;
    }

    public String getEstimatedEmission() {
        return estimatedEmission;
    }

    public void setEstimatedEmission(String estimatedEmission) {
        this.estimatedEmission = estimatedEmission;
    }

    public String getEstimatedRate() {
        return estimatedRate;
    }

    public void setEstimatedRate(String estimatedRate) {
        this.estimatedRate = estimatedRate;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAnnualQuota() {
        return annualQuota;
    }

    public void setAnnualQuota(String annualQuota) {
        this.annualQuota = annualQuota;
    }

    public String getCcer() {
        return ccer;
    }

    public void setCcer(String ccer) {
        this.ccer = ccer;
    }

    public String getOffsetRate() {
        return offsetRate;
    }

    public void setOffsetRate(String offsetRate) {
        this.offsetRate = offsetRate;
    }

    public String getActualOffset() {
        return actualOffset;
    }

    public void setActualOffset(String actualOffset) {
        this.actualOffset = actualOffset;
    }

    public String getAvailableOffset() {
        return availableOffset;
    }

    public void setAvailableOffset(String availableOffset) {
        this.availableOffset = availableOffset;
    }

    public String getPromiseTotal() {
        return promiseTotal;
    }

    public void setPromiseTotal(String promiseTotal) {
        this.promiseTotal = promiseTotal;
    }

    public long getPromiseDate() {
        return promiseDate;
    }

    public void setPromiseDate(long promiseDate) {
        this.promiseDate = promiseDate;
    }

    public String getCcerOffset() {
        return ccerOffset;
    }

    public void setCcerOffset(String ccerOffset) {
        this.ccerOffset = ccerOffset;
    }

    public String getQuotaOffset() {
        return quotaOffset;
    }

    public void setQuotaOffset(String quotaOffset) {
        this.quotaOffset = quotaOffset;
    }
}
