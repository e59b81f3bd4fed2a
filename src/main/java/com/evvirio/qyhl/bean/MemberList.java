/*
 * Holds three text fields of one member.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * An alliance member (lmhy app_list).
 */
public class MemberList implements Serializable {
    /**
     * No constructor sets values, so a new object has all fields null until its setters run.
     */
    private String BM;
    private String MC;
    private String LOGO;

    public String getBM() {
        return BM;
    }

    public void setBM(String BM) {
        this.BM = BM;
    }

    public String getMC() {
        return MC;
    }

    public void setMC(String MC) {
        this.MC = MC;
    }

    public String getLOGO() {
        return LOGO;
    }

    public void setLOGO(String LOGO) {
        this.LOGO = LOGO;
    }
}
