/*
 * Serializable holder of nine String fields that the field comments describe as identity, funds
 * and contact details. Each field is read and written through a plain getter and setter with no
 * checks, so an unset field reads as null.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

public class BidWallet implements Serializable {

    private String KEYID;
    private String FID_NUM; // 证件号
    private String ZTLX;
    /**
     * Amounts are strings, so a caller must parse them before any arithmetic and handle null or
     * non-numeric text. This class does not relate the available, frozen and deposit amounts to
     * one another.
     */
    private String FID_KYJE;// 可用金额
    private String FID_DJZJ;// 冻结保证金
    private String FID_BJ; // 保证金
    private String FID_LXR;//联系人
    private String FID_LXDH;//联系电话
    private String JYZT;//交易状态

    public String getJYZT() {
        return JYZT;
    }

    public void setJYZT(String JYZT) {
        this.JYZT = JYZT;
    }

    public String getKEYID() {
        return KEYID;
    }

    public void setKEYID(String KEYID) {
        this.KEYID = KEYID;
    }

    public String getZTLX() {
        return ZTLX;
    }

    public void setZTLX(String ZTLX) {
        this.ZTLX = ZTLX;
    }

    public String getFID_NUM() {
        return FID_NUM;
    }

    public void setFID_NUM(String FID_NUM) {
        this.FID_NUM = FID_NUM;
    }

    public String getFID_KYJE() {
        return FID_KYJE;
    }

    public void setFID_KYJE(String FID_KYJE) {
        this.FID_KYJE = FID_KYJE;
    }

    public String getFID_DJZJ() {
        return FID_DJZJ;
    }

    public void setFID_DJZJ(String FID_DJZJ) {
        this.FID_DJZJ = FID_DJZJ;
    }

    public String getFID_BJ() {
        return FID_BJ;
    }

    public void setFID_BJ(String FID_BJ) {
        this.FID_BJ = FID_BJ;
    }

    public String getFID_LXR() {
        return FID_LXR;
    }

    public void setFID_LXR(String FID_LXR) {
        this.FID_LXR = FID_LXR;
    }

    public String getFID_LXDH() {
        return FID_LXDH;
    }

    public void setFID_LXDH(String FID_LXDH) {
        this.FID_LXDH = FID_LXDH;
    }

}
