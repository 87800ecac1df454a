/*
 * Represents one trade row, or a header row, in a trade list, and turns its deal type code into a
 * display label and a color resource. getRelDealType looks the code up in dictionary JSON held by
 * DataManager. Adapter selection is not tracked: isSelected always returns false and setSelected
 * does nothing.
 */
package com.zalderix.carbon_android.home.bean;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.common.DataManager;
import com.heaven7.adapter.ISelectable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeData implements ISelectable {
    /**
     * dealType 交易类型
     * dealNum 交易额度
     * tradeDate 交易日期
     * remainNum 剩余总额
     */

    private int dataType=-1; // 当前显示类型 -1，头布局，0 交易动态 1 交易记录

    private String dealType; // 交易类型
    private int dealNum; // 交易额度
    private long tradeDate; // 交易日期
    private int remainNum; // 剩余总额

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public long getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(long tradeDate) {
        this.tradeDate = tradeDate;
    }

    public int getDealNum() {
        return dealNum;
    }

    public void setDealNum(int dealNum) {
        this.dealNum = dealNum;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {

    }

    /**
     * Returns type unchanged when no dictionary is stored; otherwise it scans
     * dict.carbon_deal_type for the entry whose value equals type and returns that entry's label.
     * For example, with one entry {value "1", label "A"}, type "1" gives "A" and type "3" gives an
     * empty string. A missing key or malformed JSON is caught and printed, and also yields an
     * empty string.
     */
    public String getRelDealType(String type){
        final String json=DataManager.getDict();
        if(json==null) return type;
        try {
            final JSONObject object=new JSONObject(json);
            final JSONArray array=object.getJSONObject("dict").getJSONArray("carbon_deal_type");
            final int length=array.length();
            for(int i=0;i<length;i++){
                final JSONObject opt=array.getJSONObject(i);
                if(type.equals(opt.getString("value"))){
                    return opt.getString("label");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns a color resource id, not an ARGB value, so it must be resolved through resources.
     * "1" and "2" get their own colors, and any other code falls back to c_222222. type must be
     * non-null, because a switch on a null String throws NullPointerException.
     */
    public int getDealColor(String type){
        int color;
        switch (type){
            case "1":
               color=R.color.c_FE600E;
               break;
            case "2":
                color=R.color.c_5899FC;
                break;
            default:
                color=R.color.c_222222;
                break;
        }
        return color;
    }
}
