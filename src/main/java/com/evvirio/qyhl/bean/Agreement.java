/*
 * Pairs an agreement's shown name with its code in one Serializable object that can travel in an
 * Intent or Bundle.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * A service agreement offered at registration or real-name verification (fwxyList).
 */
public class Agreement implements Serializable {
    private String NAME;
    private String CODE;

    /**
     * Both values are kept as given, null included.
     */
    public Agreement(String NAME, String CODE) {
        this.NAME = NAME;
        this.CODE = CODE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }
}
