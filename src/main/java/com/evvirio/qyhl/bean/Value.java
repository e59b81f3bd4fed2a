/*
 * Holds one option as NAME and VALUE text plus a selected flag, all set together by the only
 * constructor.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * A choice of the topic filter (listParam zzf: NAME, VALUE).
 */
public class Value implements Serializable {
    private String NAME;
    private String VALUE;
    /**
     * There is no default constructor, so every instance is made with an explicit flag, which
     * setFlag may change later.
     */
    private boolean flag;

    public Value(String NAME, String VALUE, boolean flag) {
        this.NAME = NAME;
        this.VALUE = VALUE;
        this.flag = flag;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
