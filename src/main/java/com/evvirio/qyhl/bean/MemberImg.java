/*
 * Defines the type stored in Member's xmList: three int fields and three String fields with plain
 * getters and setters.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

public class MemberImg implements Serializable {
    /**
     * JYFS, XMID and ID default to 0, so an unset value cannot be told from a real 0. QSJ, BDMC
     * and LOGO stay null until set.
     */
    private int JYFS;
    private String QSJ;
    private String BDMC;
    private int XMID;
    private String LOGO;
    private int ID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getQSJ() {
        return QSJ;
    }

    public void setQSJ(String QSJ) {
        this.QSJ = QSJ;
    }

    public String getBDMC() {
        return BDMC;
    }

    public void setBDMC(String BDMC) {
        this.BDMC = BDMC;
    }

    public int getXMID() {
        return XMID;
    }

    public void setXMID(int XMID) {
        this.XMID = XMID;
    }

    public String getLOGO() {
        return LOGO;
    }

    public void setLOGO(String LOGO) {
        this.LOGO = LOGO;
    }

    public int getJYFS() {
        return JYFS;
    }

    public void setJYFS(int JYFS) {
        this.JYFS = JYFS;
    }
}
