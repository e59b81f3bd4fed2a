/*
 * Holds an item's ID, XMMC and CJRQ as text, with no checks.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * A deal notice or deal result (app_deal_list).
 */
public class Notice implements Serializable {
    private String ID;
    private String XMMC;
    /**
     * CJRQ is kept as the text it was given; nothing here parses it.
     */
    private String CJRQ;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getXMMC() {
        return XMMC;
    }

    public void setXMMC(String XMMC) {
        this.XMMC = XMMC;
    }

    public String getCJRQ() {
        return CJRQ;
    }

    public void setCJRQ(String CJRQ) {
        this.CJRQ = CJRQ;
    }
}
