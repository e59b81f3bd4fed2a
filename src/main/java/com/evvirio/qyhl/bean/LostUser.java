/*
 * Holds one user record of twenty-three String fields, each reached only through its own getter
 * and setter. There is no validation, no default and no link between fields, so every getter
 * returns null until its setter has run. Because the class is Serializable, every field is written
 * out whenever an instance is serialized, including contact values such as EMAIL and MOBILEPHONE.
 * No serial version is declared, so changing the field set stops older serialized copies from
 * being read back.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * c002实体类
 */
public class LostUser implements Serializable {
    /**
     * USERID and TUSERID are independent fields; setting one never changes the other.
     */
    private String USERID;
    private String DH;
    private String USERNAME;
    private String KHQC;
    private String EMAIL;
    private String FID_GQZH;
    private String YYB;
    private String FID_LSH;
    /**
     * ZXDLIP and SCDLSJ are kept as raw text with no format check, so code that compares or
     * displays them must parse them itself.
     */
    private String ZXDLIP;
    private String SCDLSJ;
    /**
     * TJM2 and TJM1 are separate fields, and no order or relation between them is enforced.
     */
    private String TJM2;
    private String KHQZ;
    private String TJM1;
    private String JGBZ;
    private String DZ;
    private String FID_ZJZH;
    /**
     * ISSETDEALPWD and ISVALIDATEEMAIL are Strings, not booleans. Callers must compare their text
     * and handle null as a separate case; a plain boolean test is not possible.
     */
    private String ISSETDEALPWD;
    private String ZSXM;
    private String ISVALIDATEEMAIL;
    private String FID_KHH;
    /**
     * MOBILEPHONE and EMAIL are stored exactly as given, and the setters apply no format or
     * emptiness check.
     */
    private String MOBILEPHONE;
    private String SF;
    private String TUSERID;

    public String getTUSERID() {
        return TUSERID;
    }

    public void setTUSERID(String TUSERID) {
        this.TUSERID = TUSERID;
    }

    public String getSF() {
        return SF;
    }

    public void setSF(String SF) {
        this.SF = SF;
    }

    public String getMOBILEPHONE() {
        return MOBILEPHONE;
    }

    public void setMOBILEPHONE(String MOBILEPHONE) {
        this.MOBILEPHONE = MOBILEPHONE;
    }

    public String getFID_KHH() {
        return FID_KHH;
    }

    public void setFID_KHH(String FID_KHH) {
        this.FID_KHH = FID_KHH;
    }

    public String getISVALIDATEEMAIL() {
        return ISVALIDATEEMAIL;
    }

    public void setISVALIDATEEMAIL(String ISVALIDATEEMAIL) {
        this.ISVALIDATEEMAIL = ISVALIDATEEMAIL;
    }

    public String getZSXM() {
        return ZSXM;
    }

    public void setZSXM(String ZSXM) {
        this.ZSXM = ZSXM;
    }

    public String getISSETDEALPWD() {
        return ISSETDEALPWD;
    }

    public void setISSETDEALPWD(String ISSETDEALPWD) {
        this.ISSETDEALPWD = ISSETDEALPWD;
    }

    public String getFID_ZJZH() {
        return FID_ZJZH;
    }

    public void setFID_ZJZH(String FID_ZJZH) {
        this.FID_ZJZH = FID_ZJZH;
    }

    public String getDZ() {
        return DZ;
    }

    public void setDZ(String DZ) {
        this.DZ = DZ;
    }

    public String getJGBZ() {
        return JGBZ;
    }

    public void setJGBZ(String JGBZ) {
        this.JGBZ = JGBZ;
    }

    public String getFID_LSH() {
        return FID_LSH;
    }

    public void setFID_LSH(String FID_LSH) {
        this.FID_LSH = FID_LSH;
    }

    public String getKHQZ() {
        return KHQZ;
    }

    public void setKHQZ(String KHQZ) {
        this.KHQZ = KHQZ;
    }

    public String getTJM1() {
        return TJM1;
    }

    public void setTJM1(String TJM1) {
        this.TJM1 = TJM1;
    }

    public String getSCDLSJ() {
        return SCDLSJ;
    }

    public void setSCDLSJ(String SCDLSJ) {
        this.SCDLSJ = SCDLSJ;
    }

    public String getTJM2() {
        return TJM2;
    }

    public void setTJM2(String TJM2) {
        this.TJM2 = TJM2;
    }

    public String getYYB() {
        return YYB;
    }

    public void setYYB(String YYB) {
        this.YYB = YYB;
    }

    public String getZXDLIP() {
        return ZXDLIP;
    }

    public void setZXDLIP(String ZXDLIP) {
        this.ZXDLIP = ZXDLIP;
    }

    public String getFID_GQZH() {
        return FID_GQZH;
    }

    public void setFID_GQZH(String FID_GQZH) {
        this.FID_GQZH = FID_GQZH;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getKHQC() {
        return KHQC;
    }

    public void setKHQC(String KHQC) {
        this.KHQC = KHQC;
    }

    public String getDH() {
        return DH;
    }

    public void setDH(String DH) {
        this.DH = DH;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }
}
