/*
 * Holds one record of eleven String fields, five int fields and a list of MemberImg entries. Each
 * field is reached through a getter and setter with no validation and no derived values. The four
 * COUNT_BDS counters are independent ints, and nothing here relates COUNT_BDS to the other three.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;
import java.util.List;

public class Member implements Serializable {
    private String ID;
    private String ZCBH;
    private String ZCMC;
    /**
     * KSRQ and JSRQ are raw Strings, and the class checks neither their format nor their order.
     */
    private String KSRQ;
    private String JSRQ;
    /**
     * The int fields start at 0, so an unset ZT or counter reads as 0 and cannot be told apart
     * from a real zero.
     */
    private int ZT;
    private String ZZFMC;
    private String ZTLXMC;
    private int COUNT_BDS;
    private int COUNT_BDS_WKS;
    private int COUNT_BDS_YJS;
    private int COUNT_BDS_JJZ;
    private String TPZS;
    private String BJTP;
    private String WGCS;
    /**
     * xmList is null until it is set, and it is stored by reference without a copy. Since
     * MemberImg is Serializable, xmList serializes with its Member only if the List implementation
     * passed in is Serializable too.
     */
    private List<MemberImg> xmList;
    private String zcbz;

    public List<MemberImg> getXmList() {
        return xmList;
    }

    public void setXmList(List<MemberImg> xmList) {
        this.xmList = xmList;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getZCBH() {
        return ZCBH;
    }

    public void setZCBH(String ZCBH) {
        this.ZCBH = ZCBH;
    }

    public String getZCMC() {
        return ZCMC;
    }

    public void setZCMC(String ZCMC) {
        this.ZCMC = ZCMC;
    }

    public String getKSRQ() {
        return KSRQ;
    }

    public void setKSRQ(String KSRQ) {
        this.KSRQ = KSRQ;
    }

    public String getJSRQ() {
        return JSRQ;
    }

    public void setJSRQ(String JSRQ) {
        this.JSRQ = JSRQ;
    }

    public String getZZFMC() {
        return ZZFMC;
    }

    public void setZZFMC(String ZZFMC) {
        this.ZZFMC = ZZFMC;
    }

    public String getZTLXMC() {
        return ZTLXMC;
    }

    public void setZTLXMC(String ZTLXMC) {
        this.ZTLXMC = ZTLXMC;
    }

    public int getCOUNT_BDS() {
        return COUNT_BDS;
    }

    public void setCOUNT_BDS(int COUNT_BDS) {
        this.COUNT_BDS = COUNT_BDS;
    }

    public int getZT() {
        return ZT;
    }

    public void setZT(int ZT) {
        this.ZT = ZT;
    }

    public int getCOUNT_BDS_WKS() {
        return COUNT_BDS_WKS;
    }

    public void setCOUNT_BDS_WKS(int COUNT_BDS_WKS) {
        this.COUNT_BDS_WKS = COUNT_BDS_WKS;
    }

    public int getCOUNT_BDS_YJS() {
        return COUNT_BDS_YJS;
    }

    public void setCOUNT_BDS_YJS(int COUNT_BDS_YJS) {
        this.COUNT_BDS_YJS = COUNT_BDS_YJS;
    }

    public int getCOUNT_BDS_JJZ() {
        return COUNT_BDS_JJZ;
    }

    public void setCOUNT_BDS_JJZ(int COUNT_BDS_JJZ) {
        this.COUNT_BDS_JJZ = COUNT_BDS_JJZ;
    }

    public String getTPZS() {
        return TPZS;
    }

    public void setTPZS(String TPZS) {
        this.TPZS = TPZS;
    }

    public String getBJTP() {
        return BJTP;
    }

    public void setBJTP(String BJTP) {
        this.BJTP = BJTP;
    }

    public String getWGCS() {
        return WGCS;
    }

    public void setWGCS(String WGCS) {
        this.WGCS = WGCS;
    }

    public String getZcbz() {
        return zcbz;
    }

    public void setZcbz(String zcbz) {
        this.zcbz = zcbz;
    }
}
