/*
 * Groups a list of Market items under one header text, with a flag that says whether the header
 * carries a date.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A day of project footprints (fp_xmjs): a date header with its projects.
 */
public class FootMarket implements Serializable {
    //头部名称
    private String belong;
    /**
     * Starts true, so a group shows its date unless setDate(false) is called; dataList stays null
     * until it is set.
     */
    private boolean isDate = true;//true 包含日期 反之 不包含日期
    //内容List
    private List<Market> dataList;

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public boolean isDate() {
        return isDate;
    }

    public void setDate(boolean date) {
        isDate = date;
    }

    public List<Market> getDataList() {
        return dataList;
    }

    public void setDataList(List<Market> dataList) {
        this.dataList = dataList;
    }
}
