/*
 * Groups a list of BidProject items under a heading string, with a flag that starts true; dataList
 * stays null until setDataList runs.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;
import java.util.List;

public class FootBidding implements Serializable {
    //头部名称
    private String belong;

    /**
     * The accessors are isDate and setDate, so mapping by accessor name sees a property called
     * date.
     */
    private boolean isDate = true;//true 包含日期 反之 不包含日期

    public boolean isDate() {
        return isDate;
    }

    public void setDate(boolean date) {
        isDate = date;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    //内容List
    private List<BidProject> dataList;

    public List<BidProject> getDataList() {
        return dataList;
    }

    public void setDataList(List<BidProject> dataList) {
        this.dataList = dataList;
    }
}
