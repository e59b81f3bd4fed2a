/*
 * Serializable summary record for one item, with twenty-two String fields and one int. Each field
 * is exposed through a getter and setter that store and return the value unchanged, with no
 * checks. Prices, times and counts stay text for callers to parse. Unset fields read as null,
 * except djs, which reads 0.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * Shares many field names with BidDetail but keeps fewer of them, and it stores djs as a primitive
 * int. Moving BidDetail's Long djs into this int needs a null check, because unboxing a null
 * throws NullPointerException.
 */
public class BidProject implements Serializable {

    private String ID;
    private String XMID;
    private String JJCC;
    private String LOGO;
    private String BDMC;
    private String QPJ;
    private String JYZT;
    /**
     * Both time fields are kept as unparsed strings, so ordering or comparing them as times is
     * left to the caller.
     */
    private String ZYBJKSSJ; // 预公告开始时间
    private String ZYBJJSSJ; // 预公告结束时间
    private String BJCS;// 报价次数
    private String ZXJG;
    private String ZZFMC;
    private String JJMS;
    private String JYPLMC;
    private String ZDWTJ;
    private String SJLY; //数据来源
    private String WGCS;
    private String ZJID;
    /**
     * Primitive, so it reads 0 rather than null when no value was set, and a real zero cannot be
     * told apart from a missing value.
     */
    private int djs;
    private String JYZT_MC; // 交易状态
    private String style;
    private String bj; // 经纪收取的佣金
    private String bjz;

    public String getSJLY() {
        return SJLY;
    }

    public void setSJLY(String SJLY) {
        this.SJLY = SJLY;
    }

    public String getZJID() { return ZJID;}

    public void setZJID(String ZJID) { this.ZJID = ZJID; }

    public String getZYBJKSSJ() {
        return ZYBJKSSJ;
    }

    public void setZYBJKSSJ(String ZYBJKSSJ) {
        this.ZYBJKSSJ = ZYBJKSSJ;
    }

    public String getJYPLMC() { return JYPLMC; }

    public void setJYPLMC(String JYPLMC) { this.JYPLMC = JYPLMC; }

    public String getBJCS() { return BJCS; }

    public void setBJCS(String BJCS) { this.BJCS = BJCS; }

    public String getZXJG() { return ZXJG; }

    public void setZXJG(String ZXJG) { this.ZXJG = ZXJG; }

    public String getJJMS() { return JJMS; }

    public void setJJMS(String JJMS) { this.JJMS = JJMS; }

    public String getZDWTJ() { return ZDWTJ; }

    public void setZDWTJ(String ZDWTJ) { this.ZDWTJ = ZDWTJ; }

    public String getWGCS() { return WGCS; }

    public void setWGCS(String WGCS) { this.WGCS = WGCS; }

    public String getBjz() {
        return bjz;
    }

    public void setBjz(String bjz) {
        this.bjz = bjz;
    }

    public String getZYBJJSSJ() {
        return ZYBJJSSJ;
    }

    public void setZYBJJSSJ(String ZYBJJSSJ) { this.ZYBJJSSJ = ZYBJJSSJ; }

    public String getQPJ() {
        return QPJ;
    }

    public void setQPJ(String QPJ) {
        this.QPJ = QPJ;
    }

    public String getJJCC() {
        return JJCC;
    }

    public void setJJCC(String JJCC) {
        this.JJCC = JJCC;
    }

    public String getBDMC() {
        return BDMC;
    }

    public void setBDMC(String BDMC) {
        this.BDMC = BDMC;
    }

    public String getBj() {
        return bj;
    }

    public void setBj(String bj) {
        this.bj = bj;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getLOGO() {
        return LOGO;
    }

    public void setLOGO(String LOGO) {
        this.LOGO = LOGO;
    }

    public String getXMID() {
        return XMID;
    }

    public void setXMID(String XMID) {
        this.XMID = XMID;
    }

    public int getDjs() {
        return djs;
    }

    public void setDjs(int djs) {
        this.djs = djs;
    }

    public String getJYZT() {
        return JYZT;
    }

    public void setJYZT(String JYZT) {
        this.JYZT = JYZT;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getZZFMC() {
        return ZZFMC;
    }

    public void setZZFMC(String ZZFMC) {
        this.ZZFMC = ZZFMC;
    }

    public String getJYZT_MC() {
        return JYZT_MC;
    }

    public void setJYZT_MC(String JYZT_MC) {
        this.JYZT_MC = JYZT_MC;
    }
}
