/*
 * Holds the text fields of one followed project, filled through its setters and read back through
 * its getters. It has no logic or checks, and every field is text that stays null until set.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * A followed project (wdgz focusList).
 */
public class MarketFocus implements Serializable {
    private String xmid;
    private String xmmc;
    private String xmbh;
    private String ckjg;
    private String plfs;
    /**
     * CLASS and CLASS_MC keep their upper-case spelling in the accessor names getCLASS and
     * getCLASS_MC, while the other fields use ordinary bean names such as getXmid.
     */
    private String CLASS;
    private String CLASS_MC;
    private String xxly;

    public String getXmid() {
        return xmid;
    }

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getXmbh() {
        return xmbh;
    }

    public void setXmbh(String xmbh) {
        this.xmbh = xmbh;
    }

    public String getCkjg() {
        return ckjg;
    }

    public void setCkjg(String ckjg) {
        this.ckjg = ckjg;
    }

    public String getPlfs() {
        return plfs;
    }

    public void setPlfs(String plfs) {
        this.plfs = plfs;
    }

    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }

    public String getCLASS_MC() {
        return CLASS_MC;
    }

    public void setCLASS_MC(String CLASS_MC) {
        this.CLASS_MC = CLASS_MC;
    }

    public String getXxly() {
        return xxly;
    }

    public void setXxly(String xxly) {
        this.xxly = xxly;
    }
}
