/*
 * Holds four lists of ItemProperty values for plan and emission figures.
 */
package com.zalderix.carbon_android.home.bean;

import java.util.ArrayList;
import java.util.List;

public class MoonStatistical {
    private List<ItemProperty> entPlanStat; // 企业计划
    private List<ItemProperty> emissionStat; // 产量计划
    private List<ItemProperty> realityEmission; // 实际排放量
    private List<ItemProperty> planEmission; // 计划排放额

    /**
     * Returns a fresh empty list when none is stored, so callers can iterate without a null check.
     * Items added to that fresh list are lost, because it is never assigned back to the field.
     */
    public List<ItemProperty> getEntPlanStat() {
        return entPlanStat == null ? new ArrayList<>() : entPlanStat;
    }

    public void setEntPlanStat(List<ItemProperty> entPlanStat) {
        this.entPlanStat = entPlanStat;
    }

    public List<ItemProperty> getEmissionStat() {
        return emissionStat == null ? new ArrayList<>() : emissionStat;
    }

    public void setEmissionStat(List<ItemProperty> emissionStat) {
        this.emissionStat = emissionStat;
    }

    /**
     * Unlike the two getters above, this one and getPlanEmission return null when nothing was set.
     */
    public List<ItemProperty> getRealityEmission() {
        return realityEmission;
    }

    public void setRealityEmission(List<ItemProperty> realityEmission) {
        this.realityEmission = realityEmission;
    }

    public List<ItemProperty> getPlanEmission() {
        return planEmission;
    }

    public void setPlanEmission(List<ItemProperty> planEmission) {
        this.planEmission = planEmission;
    }
}
