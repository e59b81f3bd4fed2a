/*
 * Holds one administrative-region record as seven String fields with paired getters and setters
 * and no logic.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

public class City implements Serializable {
    /**
     * The Varchar2 lengths noted beside these fields are not enforced; every setter stores any
     * String as given, including null, empty or longer text.
     */
    private String XZQYDM;//1、	行政区域代码 Varchar2(6)


    private String XZQYMC; //2、	行政区域名称	Varchar2(30)


    private String XZQYLB;//3、	行政区域类别	Varchar2(30)


    /**
     * Nothing here checks that SJXZQYDM matches the XZQYDM of another City, so moving up the
     * region hierarchy needs a separate lookup by that code.
     */
    private String SJXZQYDM;//4、	上级行政区域代码	Varchar2(10)


    private String YZBM;//5、	邮政编码   Varchar2(10)


    private String DHQH;//6、	电话区号	Varchar2(30)


    private String PYDM;//7、	拼音代码	Varchar2(10)

    public String getXZQYDM() {
        return XZQYDM;
    }

    public String getXZQYMC() {
        return XZQYMC;
    }

    public String getXZQYLB() {
        return XZQYLB;
    }

    public String getSJXZQYDM() {
        return SJXZQYDM;
    }

    public String getYZBM() {
        return YZBM;
    }

    public String getDHQH() {
        return DHQH;
    }

    public String getPYDM() {
        return PYDM;
    }

    public void setXZQYDM(String XZQYDM) {
        this.XZQYDM = XZQYDM;
    }

    public void setXZQYMC(String XZQYMC) {
        this.XZQYMC = XZQYMC;
    }

    public void setXZQYLB(String XZQYLB) {
        this.XZQYLB = XZQYLB;
    }

    public void setSJXZQYDM(String SJXZQYDM) {
        this.SJXZQYDM = SJXZQYDM;
    }

    public void setYZBM(String YZBM) {
        this.YZBM = YZBM;
    }

    public void setDHQH(String DHQH) {
        this.DHQH = DHQH;
    }

    public void setPYDM(String PYDM) {
        this.PYDM = PYDM;
    }
}
