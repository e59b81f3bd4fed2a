/*
 * Pairs a name and a list of Filter items with an expanded flag, all set together through the only
 * constructor. The list is stored by reference, so later changes made through the caller's list
 * show up here too.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketFilter implements Serializable {
    private String NAME;
    /**
     * Because this is a Boolean wrapper it may be null, and unboxing getExpanded() into a boolean
     * then throws NullPointerException.
     */
    private Boolean isExpanded;
    private ArrayList<Filter> filterList;

    public MarketFilter(String NAME, Boolean isExpanded, ArrayList<Filter> filterList) {
        this.NAME = NAME;
        this.isExpanded = isExpanded;
        this.filterList = filterList;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public Boolean getExpanded() {
        return isExpanded;
    }

    public void setExpanded(Boolean expanded) {
        isExpanded = expanded;
    }

    public ArrayList<Filter> getFilterList() {
        return filterList;
    }

    public void setFilterList(ArrayList<Filter> filterList) {
        this.filterList = filterList;
    }
}
