/*
 * Process-wide singleton that holds the current User, a cookie string, two action bar alpha
 * values, the menu list and the banner list, shared between screens. GlobalUtil.outLogin replaces
 * its user on logout.
 */
package com.evvirio.qyhl.utils;

import com.evvirio.qyhl.bean.Banner;
import com.evvirio.qyhl.bean.Menus;
import com.evvirio.qyhl.bean.User;

import java.util.List;

public class MemoryData {

    private static MemoryData global;
    private User user;
    private String Cookie;
    /**
     * Both alpha values start at 0 until a screen sets them.
     */
    private int homeActionBarAlpha = 0;
    private int personActionBarAlpha = 0;
    private List<Menus> uListItems;//菜单
    private List<Banner> bListItems;//banner列表



    /**
     * The instance is created lazily. The second null check inside the lock stops two threads that
     * both saw null from creating two instances.
     */
    public static MemoryData getInstance()
    {
        if (global == null)
            synchronized (MemoryData.class)
            {
                if (global == null)
                {
                    global = new MemoryData();
                }
            }
        return global;
    }

    private MemoryData(){

    }

    /**
     * Never returns null. If no user has been set yet, an empty User is created, stored and
     * returned. The menu and banner lists have no such default and stay null until set.
     */
    public User getUser() {
        if(null==user){
            user = new User();
        }
        return user;
    }

    public String getCookie() {
        return Cookie;
    }

    public void setCookie(String cookie) {
        Cookie = cookie;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getHomeActionBarAlpha() {
        return homeActionBarAlpha;
    }

    public void setHomeActionBarAlpha(int homeActionBarAlpha) {
        this.homeActionBarAlpha = homeActionBarAlpha;
    }

    public int getPersonActionBarAlpha() {
        return personActionBarAlpha;
    }

    public void setPersonActionBarAlpha(int personActionBarAlpha) {
        this.personActionBarAlpha = personActionBarAlpha;
    }

    public List<Menus> getuListItems() {
        return uListItems;
    }

    public void setuListItems(List<Menus> uListItems) {
        this.uListItems = uListItems;
    }

    public List<Banner> getbListItems() {
        return bListItems;
    }

    public void setbListItems(List<Banner> bListItems) {
        this.bListItems = bListItems;
    }

}
