/*
 * Holds one followed bidding item as nineteen text fields with plain getters and setters, no logic
 * and no validation. Because each field has its own setter, an update can change a few fields of
 * an existing object in place while the rest keep their values.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * A followed bidding item of the quick-bid list (ksbj app_wdgz); socket pushes update it.
 */
public class QuickFocus implements Serializable {
    /**
     * ID and XMID are separate fields; nothing here links one to the other or checks either of
     * them.
     */
    private String ID;
    private String XMID;
    private String XMMC;
    private String LOGO;
    /**
     * Every field, numeric-looking ones included, is text. To compute with one, parse it first,
     * e.g. with TextUtil.getParseDouble, which gives 0 for null, "null" or non-numeric text.
     */
    private String ZDBJ;
    private String ZGJ;
    private String ZDWTJ;
    /**
     * jyztsm and JYZT are two different fields, read with getJyztsm and getJYZT; setting one
     * leaves the other unchanged.
     */
    private String jyztsm;
    private String STAMP;
    private String JYZT;
    private String JJMS;
    private String JJFD;
    private String jgbh;
    /**
     * COUNT is text too, so comparing or adding counts needs TextUtil.getParseLong, which drops
     * any decimal part and gives 0 when the value is missing.
     */
    private String COUNT;
    private String BZJTYPE;
    private String JJCC;
    private String LXR;
    private String LXDH;
    /**
     * All fields start null, since the class has only the default constructor.
     */
    private String ZTLX;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getXMID() {
        return XMID;
    }

    public void setXMID(String XMID) {
        this.XMID = XMID;
    }

    public String getXMMC() {
        return XMMC;
    }

    public void setXMMC(String XMMC) {
        this.XMMC = XMMC;
    }

    public String getLOGO() {
        return LOGO;
    }

    public void setLOGO(String LOGO) {
        this.LOGO = LOGO;
    }

    public String getZDBJ() {
        return ZDBJ;
    }

    public void setZDBJ(String ZDBJ) {
        this.ZDBJ = ZDBJ;
    }

    public String getZGJ() {
        return ZGJ;
    }

    public void setZGJ(String ZGJ) {
        this.ZGJ = ZGJ;
    }

    public String getZDWTJ() {
        return ZDWTJ;
    }

    public void setZDWTJ(String ZDWTJ) {
        this.ZDWTJ = ZDWTJ;
    }

    public String getJyztsm() {
        return jyztsm;
    }

    public void setJyztsm(String jyztsm) {
        this.jyztsm = jyztsm;
    }

    public String getSTAMP() {
        return STAMP;
    }

    public void setSTAMP(String STAMP) {
        this.STAMP = STAMP;
    }

    public String getJYZT() {
        return JYZT;
    }

    public void setJYZT(String JYZT) {
        this.JYZT = JYZT;
    }

    public String getJJMS() {
        return JJMS;
    }

    public void setJJMS(String JJMS) {
        this.JJMS = JJMS;
    }

    public String getJJFD() {
        return JJFD;
    }

    public void setJJFD(String JJFD) {
        this.JJFD = JJFD;
    }

    public String getJgbh() {
        return jgbh;
    }

    public void setJgbh(String jgbh) {
        this.jgbh = jgbh;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public String getBZJTYPE() {
        return BZJTYPE;
    }

    public void setBZJTYPE(String BZJTYPE) {
        this.BZJTYPE = BZJTYPE;
    }

    public String getJJCC() {
        return JJCC;
    }

    public void setJJCC(String JJCC) {
        this.JJCC = JJCC;
    }

    public String getLXR() {
        return LXR;
    }

    public void setLXR(String LXR) {
        this.LXR = LXR;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getZTLX() {
        return ZTLX;
    }

    public void setZTLX(String ZTLX) {
        this.ZTLX = ZTLX;
    }
}
