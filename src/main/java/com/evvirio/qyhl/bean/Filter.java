/*
 * Holds one selectable option as a name and a text value, with a selected flag and two optional
 * tags; every value, even a number, is kept as text.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * A choice in a filter, a tab of a project detail (tabList: name, type, BQM) or a price step.
 */
public class Filter implements Serializable {
    private String name;
    private String value;
    private boolean flag;
    /**
     * type and BQM are set only through their setters and stay null otherwise.
     */
    private String type;
    private String BQM;

    public Filter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Filter(String name, String value, boolean flag) {
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    /**
     * The number becomes Java's double text, e.g. 100 gives "100.0" and 10000000 gives "1.0E7";
     * TextUtil's parsing reads both forms.
     */
    public Filter(String name, double value) {
        this.name = name;
        this.value = String.valueOf(value);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBQM() {
        return BQM;
    }

    public void setBQM(String BQM) {
        this.BQM = BQM;
    }
}
