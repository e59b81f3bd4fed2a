/*
 * Holds one margin transaction as String fields plus a single boolean flag, each reached through a
 * getter and setter that store values unchanged. Like the other beans it is Serializable, so every
 * field here, all String or boolean, can be written with Java serialization. Fields are
 * interleaved with accessors, which has no effect on behaviour.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * 保证金
 */

public class ProWallet implements Serializable {
    /**名称*/
    private String CLASS;
    /**日期*/
    private String FKSJ;
    /**流水号*/
    private String FID_LSH;
    /**查看状态*/
    private boolean enableTK;
    /**类型*/
    private String TCLX;
    /**资金账号*/
    private String BZJ_YXF;
    /**品种id*/
    private String TCID;
    /**金额*/
    private String BZJSQBZ;
    /**户名*/
    private String BDS;

    public String getTCMC() {
        return TCMC;
    }

    public void setTCMC(String TCMC) {
        this.TCMC = TCMC;
    }

    /**
     * TCMC is declared after its accessors and has no descriptive comment; declaration order does
     * not affect access.
     */
    private String TCMC;
    /**发生类型*/
    private String ZFLX;
    /** 项目 ID*/
    private String XMID;

    public String getBZJSQBZMC() {
        return BZJSQBZMC;
    }

    public void setBZJSQBZMC(String BZJSQBZMC) {
        this.BZJSQBZMC = BZJSQBZMC;
    }

    /**币种名称*/
    private String BZJSQBZMC;
    /**第三方流水号*/
    private String FID_LSH_ZR;

    /**客户号*/
    private String KHH_YXF;

    public String getBZJ_YXF() {
        return BZJ_YXF;
    }

    public void setBZJ_YXF(String BZJ_YXF) {
        this.BZJ_YXF = BZJ_YXF;
    }

    public String getZFLX() {
        return ZFLX;
    }

    public void setZFLX(String ZFLX) {
        this.ZFLX = ZFLX;
    }

    public String getKHH_YXF() {
        return KHH_YXF;
    }

    public void setKHH_YXF(String KHH_YXF) {
        this.KHH_YXF = KHH_YXF;
    }

    public String getTCLX() {
        return TCLX;
    }

    public void setTCLX(String TCLX) {
        this.TCLX = TCLX;
    }

    public String getFID_LSH() {
        return FID_LSH;
    }

    public void setFID_LSH(String FID_LSH) {
        this.FID_LSH = FID_LSH;
    }

    public String getFKSJ() {
        return FKSJ;
    }

    public void setFKSJ(String FKSJ) {
        this.FKSJ = FKSJ;
    }

    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }

    public String getTCID() {
        return TCID;
    }

    public void setTCID(String TCID) {
        this.TCID = TCID;
    }

    public String getXMID() {
        return XMID;
    }

    public void setXMID(String XMID) {
        this.XMID = XMID;
    }

    /**
     * The amount is kept as text, so callers must parse it before comparing or summing, and must
     * handle the null left by an unset field.
     */
    public String getBZJSQBZ() {
        return BZJSQBZ;
    }

    public void setBZJSQBZ(String BZJSQBZ) {
        this.BZJSQBZ = BZJSQBZ;
    }

    public String getBDS() {
        return BDS;
    }

    public void setBDS(String BDS) {
        this.BDS = BDS;
    }

    public String getFID_LSH_ZR() {
        return FID_LSH_ZR;
    }

    public void setFID_LSH_ZR(String FID_LSH_ZR) {
        this.FID_LSH_ZR = FID_LSH_ZR;
    }

    /**
     * enableTK is the only primitive field, so it starts false rather than null, and its getter
     * uses the is prefix that JavaBeans tools expect for boolean properties.
     */
    public boolean isEnableTK() {
        return enableTK;
    }

    public void setEnableTK(boolean enableTK) {
        this.enableTK = enableTK;
    }
}
