/*
 * Holds one menu entry as seven String properties, each read and written only through its own
 * getter and setter with no checks, so every value stays null until set. Implementing Serializable
 * lets an entry be written whole through Java serialization, which needs every field type, here
 * only String, to be serializable too.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * 菜单
 */
public class Menus implements Serializable{
    /**子菜单*/
    private String ANMC;
    /**标题*/
    private String BTMC;
    /**菜单类型*/
    private String CDLX;
    /**id */
    private String ID;
    /**链接 */
    private String LJ;
    /**是否显示 */
    private String SFXS;
    /**图片 */
    private String TP;

    /**
     * The getter returns the stored reference unchanged, so an unset link comes back as null, not
     * as an empty string.
     */
    public String getLJ() {
        return LJ;
    }

    public void setLJ(String LJ) {
        this.LJ = LJ;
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

    public String getBTMC() {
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
}
