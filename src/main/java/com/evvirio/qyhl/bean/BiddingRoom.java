/*
 * Holds one bidding-hall project record as plain mutable state. Each field is filled and read
 * through its own getter and setter, with no checks, conversions or links between fields. Nearly
 * every value is kept as a String, so numeric-looking ones such as COUNT must be parsed by the
 * caller; only ISWAN and IsClose are booleans. No serial version is declared, so adding, removing
 * or retyping a field changes the computed version and stops older serialized copies from being
 * read back.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * 竞价大厅项目实体类
 */
public class BiddingRoom implements Serializable {
    /**
     * Every String field except jgbh starts as null, so its getter returns null until the matching
     * setter has run.
     */
    private String ID;
    private String XSBQ;
    private String SJ;
    private String FID_CSZ;
    private String RQ;
    private String CC;
    private String WTXX;//委托信息
    private String CPDM;
    private String CPMC;
    private String STAMP;
    private String COUNT;
    private String DATE;
    private String TIME;
    private String jjjgtzdURL;// 竞价结果通知单URL
    private String ZDBJ;
    private String ZGJ;
    private String KHH;
    private String JYZT;
    private String CLASS;
    private String isCjr;
    private String JYZTSM;//交易状态说明
    private String JYMS;
    private String JYXZ;
    private String style;//项目隶属分类
    private String jjms;//竞价按钮的描述
    /**
     * ISWAN and IsClose default to false, so an unset flag reads the same as one explicitly set to
     * false.
     */
    private boolean ISWAN;
    private boolean IsClose;
    /**
     * jgbh is the only field with a non-null starting value; setJgbh(null) replaces that default
     * with null and does not restore "0".
     */
    private String jgbh = "0";

    public String getJjjgtzdURL() {
        return jjjgtzdURL;
    }

    public void setJjjgtzdURL(String jjjgtzdURL) {
        this.jjjgtzdURL = jjjgtzdURL;
    }

    public String getIsCjr() {
        return isCjr;
    }

    public void setIsCjr(String isCjr) {
        this.isCjr = isCjr;
    }

    /**
     * Leaves every field at its default, so an instance is built empty and then filled through the
     * setters.
     */
    public BiddingRoom() {

    }

    /**
     * isISWAN and getISWAN read the same field, so both always agree with the last value passed to
     * setISWAN.
     */
    public boolean isISWAN() {
        return ISWAN;
    }

    public String getWTXX() {
        return WTXX;
    }

    public void setWTXX(String WTXX) {
        this.WTXX = WTXX;
    }

    public boolean getISWAN() {
        return ISWAN;
    }

    public void setISWAN(boolean ISWAN) {
        this.ISWAN = ISWAN;
    }

    /**
     * The accessor names drop the Is prefix of the field. A tool that maps by JavaBeans accessor
     * names sees a property called close, while a tool that maps by field name sees IsClose.
     */
    public boolean isClose() {
        return IsClose;
    }

    public void setClose(boolean close) {
        IsClose = close;
    }

    public String getCC() {
        return CC;
    }

    public void setCC(String CC) {
        this.CC = CC;
    }

    public String getXSBQ() {
        return XSBQ;
    }

    public void setXSBQ(String XSBQ) {
        this.XSBQ = XSBQ;
    }

    public String getCPDM() {
        return CPDM;
    }

    public void setCPDM(String CPDM) {
        this.CPDM = CPDM;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getKHH() {
        return KHH;
    }

    public void setKHH(String KHH) {
        this.KHH = KHH;
    }

    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }

    public String getJYZT() {
        return JYZT;
    }

    public void setJYZT(String JYZT) {
        this.JYZT = JYZT;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getJgbh() {
        return jgbh;
    }

    public void setJgbh(String jgbh) {
        this.jgbh = jgbh;
    }

    public String getJYXZ() {
        return JYXZ;
    }

    public void setJYXZ(String JYXZ) {
        this.JYXZ = JYXZ;
    }

    public String getJYZTSM() {
        return JYZTSM;
    }

    public void setJYZTSM(String JYZTSM) {
        this.JYZTSM = JYZTSM;
    }

    public String getJYMS() {
        return JYMS;
    }

    public void setJYMS(String JYMS) {
        this.JYMS = JYMS;
    }

    public String getSJ() {
        return SJ;
    }

    public void setSJ(String SJ) {
        this.SJ = SJ;
    }

    public String getJjms() {
        return jjms;
    }

    public void setJjms(String jjms) {
        this.jjms = jjms;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSTAMP() {
        return STAMP;
    }

    public void setSTAMP(String STAMP) {
        this.STAMP = STAMP;
    }

    public String getZDBJ() {
        return ZDBJ;
    }

    public void setZDBJ(String ZDBJ) {
        this.ZDBJ = ZDBJ;
    }

    public String getFID_CSZ() {
        return FID_CSZ;
    }

    public void setFID_CSZ(String FID_CSZ) {
        this.FID_CSZ = FID_CSZ;
    }

    public String getZGJ() {
        return ZGJ;
    }

    public void setZGJ(String ZGJ) {
        this.ZGJ = ZGJ;
    }

    public String getCPMC() {
        return CPMC;
    }

    public void setCPMC(String CPMC) {
        this.CPMC = CPMC;
    }

    public String getRQ() {
        return RQ;
    }

    public void setRQ(String RQ) {
        this.RQ = RQ;
    }
}
