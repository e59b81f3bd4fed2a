/*
 * Serializable data holder for eight String fields. Each field is read and written only through
 * its own getter and setter, which store and return the value unchanged with no validation or
 * defaults, so an unset field reads as null.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * Each accessor name starts with two capital letters after get or set. Under JavaBeans naming such
 * names are not lower-cased, so the derived property name matches the field name exactly, and
 * renaming an accessor renames the property.
 */
public class Banner implements Serializable {
    private String URL;
    private String ID;
    private String ANMC;
    private String BTMC;
    private String CDLX;
    private String SFXS;
    private String TP;
    private String LJ;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getANMC() {
        return ANMC;
    }

    public void setANMC(String ANMC) {
        this.ANMC = ANMC;
    }

    public Object getBTMC() {
        return BTMC;
    }

    public void setBTMC(String BTMC) {
        this.BTMC = BTMC;
    }

    public String getCDLX() {
        return CDLX;
    }

    public void setCDLX(String CDLX) {
        this.CDLX = CDLX;
    }


    public String getSFXS() {
        return SFXS;
    }

    public void setSFXS(String SFXS) {
        this.SFXS = SFXS;
    }

    public String getTP() {
        return TP;
    }

    public void setTP(String TP) {
        this.TP = TP;
    }

    public String getLJ() {
        return LJ;
    }

    public void setLJ(String LJ) {
        this.LJ = LJ;
    }
}
