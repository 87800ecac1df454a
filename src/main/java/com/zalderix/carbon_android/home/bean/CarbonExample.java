/*
 * Bundles the home screen's carbon data into one object: an asset summary, company info, the
 * carbon statistics block, an energy-consumption breakdown and six chart datasets. Each part has a
 * plain getter and setter with no checks or defaults, so any part that was never set reads as
 * null. It extends ResBase, as do the nested statistics, energy and chart beans, so all of them
 * share that selector base class.
 */
package com.zalderix.carbon_android.home.bean;

public class CarbonExample extends ResBase {
    private CompanyStatistical carbonAsset; // 资产季度
    private ResCompany office;
    private CarbonStatistics carbonStatistics; // 碳统计
    private ResChartData emissionDistribution; // 排放分布
    private ResChartData emissionStrength; // 排放强度
    private ResChartData production; // 生产总值
    private EnergyUsed energyConsume; // 能源消耗量
    private ResChartData energyConsumeStrength; //能源消耗量强度
    private ResChartData carbonBalance; //碳平衡

    public CompanyStatistical getCarbonAsset() {
        return carbonAsset;
    }

    public void setCarbonAsset(CompanyStatistical carbonAsset) {
        this.carbonAsset = carbonAsset;
    }

    /**
     * The company object is stored in the field office but exposed as getResCompany/setResCompany.
     * Code that maps by field name sees office, while code that goes through accessors sees
     * resCompany, so renaming either side changes which name each one uses.
     */
    public ResCompany getResCompany() {
        return office;
    }

    public void setResCompany(ResCompany resCompany) {
        this.office = resCompany;
    }

    public CarbonStatistics getCarbonStatistics() {
        return carbonStatistics;
    }

    public void setCarbonStatistics(CarbonStatistics carbonStatistics) {
        this.carbonStatistics = carbonStatistics;
    }

    public ResChartData getEmissionDistribution() {
        return emissionDistribution;
    }

    public void setEmissionDistribution(ResChartData emissionDistribution) {
        this.emissionDistribution = emissionDistribution;
    }

    public ResChartData getEmissionStrength() {
        return emissionStrength;
    }

    public void setEmissionStrength(ResChartData emissionStrength) {
        this.emissionStrength = emissionStrength;
    }

    public ResChartData getProduction() {
        return production;
    }

    public void setProduction(ResChartData production) {
        this.production = production;
    }

    public EnergyUsed getEnergyConsume() {
        return energyConsume;
    }

    public void setEnergyConsume(EnergyUsed energyConsume) {
        this.energyConsume = energyConsume;
    }

    public ResChartData getEnergyConsumeStrength() {
        return energyConsumeStrength;
    }

    public void setEnergyConsumeStrength(ResChartData energyConsumeStrength) {
        this.energyConsumeStrength = energyConsumeStrength;
    }

    public ResChartData getCarbonBalance() {
        return carbonBalance;
    }

    public void setCarbonBalance(ResChartData carbonBalance) {
        this.carbonBalance = carbonBalance;
    }
}
