/*
 * Holds one record of fourteen fields with paired getters and setters and no validation. Thirteen
 * fields are Strings and only WTH is an int. So values such as WTSL, WTJG, CJSL and CJJG arrive as
 * text and must be parsed before any arithmetic. Each setter stores its argument as given.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

public class Entrust implements Serializable {
    private String XH;
    private String BZ;
    private String WTSL;
    private String CJJG;
    private String CJSL;
    private String ZT;
    private String ZJZH_YXF;
    private String FID_CSDM;
    private String FID_LEVEL;
    /**
     * WTH starts at 0 when it is never set, so a missing value cannot be told apart from a real 0.
     */
    private int WTH;
    private String WTJG;
    /**
     * FID_WTRQ and FID_WTSJ are separate Strings with no format check. Nothing here combines or
     * orders them, so any comparison across both must join and parse them itself.
     */
    private String FID_WTRQ;
    private String FID_WTSJ;
    private String KHH_YXF;

    public String getXH() {
        return XH;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public String getBZ() {
        return BZ;
    }

    public void setBZ(String BZ) {
        this.BZ = BZ;
    }

    public String getWTSL() {
        return WTSL;
    }

    public void setWTSL(String WTSL) {
        this.WTSL = WTSL;
    }

    public String getCJJG() {
        return CJJG;
    }

    public void setCJJG(String CJJG) {
        this.CJJG = CJJG;
    }

    public String getCJSL() {
        return CJSL;
    }

    public void setCJSL(String CJSL) {
        this.CJSL = CJSL;
    }

    public String getZT() {
        return ZT;
    }

    public void setZT(String ZT) {
        this.ZT = ZT;
    }

    public String getZJZH_YXF() {
        return ZJZH_YXF;
    }

    public void setZJZH_YXF(String ZJZH_YXF) {
        this.ZJZH_YXF = ZJZH_YXF;
    }

    public String getFID_CSDM() {
        return FID_CSDM;
    }

    public void setFID_CSDM(String FID_CSDM) {
        this.FID_CSDM = FID_CSDM;
    }

    public String getFID_LEVEL() {
        return FID_LEVEL;
    }

    public void setFID_LEVEL(String FID_LEVEL) {
        this.FID_LEVEL = FID_LEVEL;
    }

    public int getWTH() {
        return WTH;
    }

    public void setWTH(int WTH) {
        this.WTH = WTH;
    }

    public String getWTJG() {
        return WTJG;
    }

    public void setWTJG(String WTJG) {
        this.WTJG = WTJG;
    }

    public String getFID_WTRQ() {
        return FID_WTRQ;
    }

    public void setFID_WTRQ(String FID_WTRQ) {
        this.FID_WTRQ = FID_WTRQ;
    }

    public String getFID_WTSJ() {
        return FID_WTSJ;
    }

    public void setFID_WTSJ(String FID_WTSJ) {
        this.FID_WTSJ = FID_WTSJ;
    }

    public String getKHH_YXF() {
        return KHH_YXF;
    }

    public void setKHH_YXF(String KHH_YXF) {
        this.KHH_YXF = KHH_YXF;
    }
}
