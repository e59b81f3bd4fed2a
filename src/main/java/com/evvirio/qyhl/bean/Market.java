/*
 * Holds one record of twenty-two String fields and two boolean flags, all mutable through paired
 * getters and setters with no logic. Several fields come in pairs that differ only by an MC
 * suffix: JYPL and JYPLMC, PLLX and PLLXMC, ZZF and ZZFMC. The class ties none of these together,
 * so changing one leaves its partner as it was. Every String starts as null and every flag starts
 * as false until a setter runs.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

public class Market implements Serializable {

    /**
     * ID and XMID are separate Strings, and nothing here keeps them equal, distinct or unique.
     */
    private String ID;
    private String XMID;
    private String XMMC;
    private String XMBH;
    private String JYPLMC;
    private String SSHYMC;
    private String SZSFMC;
    /**
     * PLKSRQ is stored as raw text with no format check.
     */
    private String PLKSRQ;
    /**
     * XMLOGO and xmlogoURL are both kept, and no code derives one from the other.
     */
    private String XMLOGO;
    private String WGCS;
    /**
     * hasLogo and hasXmtp are never computed from XMLOGO, xmlogoURL or xmtpURL. A caller that sets
     * a picture value must also set the matching flag, or the flag stays false.
     */
    private boolean hasLogo;

    private boolean hasXmtp;
    private String ZZF;
    private String ZZFMC;
    private String JYPL;
    /**
     * GPJGLX is not consulted when GPJG is read or written, so the class leaves any relation
     * between the two to its callers.
     */
    private String GPJG;
    private String PLLXMC;
    private String SJLY;
    private String GPJGLX;
    private String PLLX;
    private String xmtpURL;
    private String xmlogoURL;
    private String JGSM;
    private String ZJID;

    public String getZJID() {
        return ZJID;
    }

    public void setZJID(String ZJID) {
        this.ZJID = ZJID;
    }

    public String getJGSM() {
        return JGSM;
    }

    public void setJGSM(String JGSM) {
        this.JGSM = JGSM;
    }

    public String getXmlogoURL() {
        return xmlogoURL;
    }

    public void setXmlogoURL(String xmlogoURL) {
        this.xmlogoURL = xmlogoURL;
    }

    public String getXmtpURL() {
        return xmtpURL;
    }

    public void setXmtpURL(String xmtpURL) {
        this.xmtpURL = xmtpURL;
    }

    public String getGPJGLX() {
        return GPJGLX;
    }

    public void setGPJGLX(String GPJGLX) {
        this.GPJGLX = GPJGLX;
    }

    public String getPLLX() {
        return PLLX;
    }

    public void setPLLX(String PLLX) {
        this.PLLX = PLLX;
    }

    public String getSJLY() {
        return SJLY;
    }

    public void setSJLY(String SJLY) {
        this.SJLY = SJLY;
    }

    public String getJYPL() {
        return JYPL;
    }

    public void setJYPL(String JYPL) {
        this.JYPL = JYPL;
    }

    public boolean isHasXmtp() {
        return hasXmtp;
    }

    public void setHasXmtp(boolean hasXmtp) {
        this.hasXmtp = hasXmtp;
    }

    public String getPLLXMC() {
        return PLLXMC;
    }

    public void setPLLXMC(String PLLXMC) {
        this.PLLXMC = PLLXMC;
    }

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

    public String getXMBH() {
        return XMBH;
    }

    public void setXMBH(String XMBH) {
        this.XMBH = XMBH;
    }

    public String getJYPLMC() {
        return JYPLMC;
    }

    public void setJYPLMC(String JYPLMC) {
        this.JYPLMC = JYPLMC;
    }

    public String getSSHYMC() {
        return SSHYMC;
    }

    public void setSSHYMC(String SSHYMC) {
        this.SSHYMC = SSHYMC;
    }

    public String getSZSFMC() {
        return SZSFMC;
    }

    public void setSZSFMC(String SZSFMC) {
        this.SZSFMC = SZSFMC;
    }

    public String getGPJG() {
        return GPJG;
    }

    public void setGPJG(String GPJG) {
        this.GPJG = GPJG;
    }

    public String getPLKSRQ() {
        return PLKSRQ;
    }

    public void setPLKSRQ(String PLKSRQ) {
        this.PLKSRQ = PLKSRQ;
    }

    public String getXMLOGO() {
        return XMLOGO;
    }

    public void setXMLOGO(String XMLOGO) {
        this.XMLOGO = XMLOGO;
    }

    public String getWGCS() {
        return WGCS;
    }

    public void setWGCS(String WGCS) {
        this.WGCS = WGCS;
    }

    public boolean isHasLogo() {
        return hasLogo;
    }

    public void setHasLogo(boolean hasLogo) {
        this.hasLogo = hasLogo;
    }

    public String getZZF() {
        return ZZF;
    }

    public void setZZF(String ZZF) {
        this.ZZF = ZZF;
    }

    public String getZZFMC() {
        return ZZFMC;
    }

    public void setZZFMC(String ZZFMC) {
        this.ZZFMC = ZZFMC;
    }
}
