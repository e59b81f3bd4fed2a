/*
 * Serializable data holder for the detail of one item. It has mostly String fields, several
 * boolean flags, an int counter, a boxed Long and two lists of nested entry types, all reached
 * through plain accessors that store and return values unchanged. No accessor validates, converts
 * or computes anything. Values the comments describe as prices, durations or times therefore stay
 * text for callers to parse. Unset fields keep their Java defaults: null for objects and the Long,
 * false for booleans and 0 for the int. Both nested types are Serializable too, so a filled
 * instance serializes together with its lists.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The two list fields are stored and handed out by reference. A caller that edits a list it passed
 * in or got back is therefore editing this object's state.
 */
public class BidDetail implements Serializable {

    private String ID;
    private String XMID;
    private String JJCC;
    private String LOGO;
    private String BDMC; // 标的名称
    private String QPJ;
    private String V7_QPJ;
    private String JYPL;
    private String JYPLMC; // 交易品类
    private String JYZT;
    private String ZYBJKSSJ;
    private String ZYBJJSSJ;
    private String BJCS;
    private String XXPLLJ;

    private String ZZF;
    private String ZZFMC; // 转让方(这里其实是 企业名称)
	private String LXR;
	private String LXDH;
	/**
	 * Like every primitive flag in this class, this reads false until a setter runs, so a value
	 * that was never supplied cannot be told apart from an explicit false.
	 */
	private boolean isNeedWq;
    private String JJMSMC;
    private String SSHYMC;
    private String SZSFMC;
    private String BZJ;
    private String TCMC;
    private String BDTP;
    private String ZCBH;
    private String ZCID;
    private String ZCMC;
    private String ZCQH;// 转让区划
    private String ZTLX;// 主体类型

    private String WGCS;
    private String JJMS;
    private String JJFD;
    private String YSBJSC; // 延时报价时长。
    private String XLBJSC; // 递价下限。
    private String XQBJSC;

    private String FID_SLXX; // 受理信息
    private String FID_SGJS; // 实施国家
	private String GPSL;
    /**
     * Held as text, so the states in the comment must be compared as strings with equals. A null
     * here means the field was never set; it is not the same as state 0.
     */
    private String focus; // 0 无操作 ; 1 已关注 ;  2 已取消

    private String ZGJ;
    private String CLASS;

    private String SJJSSJ;
    /**
     * This is a boxed Long, so it stays null when never set. Assigning getDjs() to a primitive
     * long then unboxes and throws NullPointerException. BidProject keeps the same-named value as
     * an int that defaults to 0.
     */
    private Long djs;
    private String ZXJG;
    private String JYZT_MC;
    private String ZDWTJ;// 最大委托价
    /**
     * Defaults to false, so by the comment's meaning submission is denied until a setter turns it
     * on.
     */
    private boolean enableSubmitWT ;// 是否允许委托. true 可以委托 。
    /**
     * Primitive, so it reads 0 until set. Nothing in this class increments it or ties it to
     * enableSubmitWT.
     */
    private int submitWTCount;
    /**
     * Stored exactly as given; this class does not split or parse the example form shown in the
     * comment.
     */
    private String style;//	"style": "rgb(105,60,4)/2",
    private String bj; // 经纪收取的佣金
    private String bjz;

    /**
     * The element type is the static nested class of the same name declared below. Inside this
     * class the identifier names both this field and that type, and Java tells them apart by
     * context.
     */
    private ArrayList<detailTabList> detailTabList;
    /**
     * Held as text, so the codes listed in the comment are matched as strings, not numbers.
     */
    private String BZJTYPE; // 保证金支付类型。1、冻结 2、保函  其他  不收取
	/** 是否允许报名。 */
	private boolean isSubmitBzj;

    /**
     * isYXQ, isCjr, isCybj and isZgbjr all default to false. Their accessors use the isIs/setIs
     * pattern explained at isIsSubmitBzj.
     */
    private boolean isYXQ;
    private boolean isCjr;
    private boolean isCybj;
    private boolean isZgbjr;
    private String WDWTJG;
    private boolean fygd_isZgbjr;// 判断 已关注的项目 当前用户是不是最高报价人


	public String getV7_QPJ() {
		return V7_QPJ;
	}

	public void setV7_QPJ(String v7_QPJ) {
		V7_QPJ = v7_QPJ;
	}

	public String getBZJTYPE() {
		return BZJTYPE;
	}

	public void setBZJTYPE(String BZJTYPE) {
		this.BZJTYPE = BZJTYPE;
	}

	public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null if setDetailTabList was never
     * called, so check for null before iterating.
     */
    public ArrayList<detailTabList> getDetailTabList() {
        return detailTabList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getDetailTabList.
     */
    public void setDetailTabList(ArrayList<detailTabList> detailTabLists) {
        this.detailTabList = detailTabLists;
    }
    public boolean isEnableSubmitWT() {
        return enableSubmitWT;
    }

    public void setEnableSubmitWT(boolean enableSubmitWT) {
        this.enableSubmitWT = enableSubmitWT;
    }

    public int getSubmitWTCount() {
        return submitWTCount;
    }

    public void setSubmitWTCount(int submitWTCount) {
        this.submitWTCount = submitWTCount;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getXMID() {
        return XMID;
    }

    public void setXMID(String XMID) {
        this.XMID = XMID;
    }

    public String getJJCC() {
        return JJCC;
    }

    public void setJJCC(String JJCC) {
        this.JJCC = JJCC;
    }

    public String getLOGO() {
        return LOGO;
    }

    public void setLOGO(String LOGO) {
        this.LOGO = LOGO;
    }

    public String getBDMC() {
        return BDMC;
    }

    public void setBDMC(String BDMC) {
        this.BDMC = BDMC;
    }

    public String getQPJ() {
        return QPJ;
    }

    public void setQPJ(String QPJ) {
        this.QPJ = QPJ;
    }

    public String getJYPL() {
        return JYPL;
    }

    public void setJYPL(String JYPL) {
        this.JYPL = JYPL;
    }

    public String getJYPLMC() {
        return JYPLMC;
    }

    public void setJYPLMC(String JYPLMC) {
        this.JYPLMC = JYPLMC;
    }

    public String getJYZT() {
        return JYZT;
    }

    public void setJYZT(String JYZT) {
        this.JYZT = JYZT;
    }

    public String getZYBJKSSJ() {
        return ZYBJKSSJ;
    }

    public void setZYBJKSSJ(String ZYBJKSSJ) {
        this.ZYBJKSSJ = ZYBJKSSJ;
    }

    public String getZYBJJSSJ() {
        return ZYBJJSSJ;
    }

    public void setZYBJJSSJ(String ZYBJJSSJ) {
        this.ZYBJJSSJ = ZYBJJSSJ;
    }

    public String getBJCS() {
        return BJCS;
    }

    public void setBJCS(String BJCS) {
        this.BJCS = BJCS;
    }

    public String getXXPLLJ() {
        return XXPLLJ;
    }

    public void setXXPLLJ(String XXPLLJ) {
        this.XXPLLJ = XXPLLJ;
    }

    public String getZZF() {
        return ZZF;
    }

    public void setZZF(String ZZF) {
        this.ZZF = ZZF;
    }

    public String getZZFMC() {
        return ZZFMC;
    }

    public void setZZFMC(String ZZFMC) {
        this.ZZFMC = ZZFMC;
    }

	public String getLXR() {
		return LXR;
	}

	public void setLXR(String LXR) {
		this.LXR = LXR;
	}

	public String getLXDH() {
		return LXDH;
	}

	public void setLXDH(String LXDH) {
		this.LXDH = LXDH;
	}

    public String getJJMSMC() {
        return JJMSMC;
    }

    public void setJJMSMC(String JJMSMC) {
        this.JJMSMC = JJMSMC;
    }

    public String getSSHYMC() {
        return SSHYMC;
    }

    public void setSSHYMC(String SSHYMC) {
        this.SSHYMC = SSHYMC;
    }

    public String getSZSFMC() {
        return SZSFMC;
    }

    public void setSZSFMC(String SZSFMC) {
        this.SZSFMC = SZSFMC;
    }

    public String getBZJ() {
        return BZJ;
    }

    public void setBZJ(String BZJ) {
        this.BZJ = BZJ;
    }

    public String getTCMC() {
        return TCMC;
    }

    public void setTCMC(String TCMC) {
        this.TCMC = TCMC;
    }

    public String getBDTP() {
        return BDTP;
    }

    public void setBDTP(String BDTP) {
        this.BDTP = BDTP;
    }

    public String getZCBH() {
        return ZCBH;
    }

    public void setZCBH(String ZCBH) {
        this.ZCBH = ZCBH;
    }

    public String getZCID() {
        return ZCID;
    }

    public void setZCID(String ZCID) {
        this.ZCID = ZCID;
    }

    public String getZCMC() {
        return ZCMC;
    }

    public void setZCMC(String ZCMC) {
        this.ZCMC = ZCMC;
    }

    public String getZCQH() {
        return ZCQH;
    }

    public void setZCQH(String ZCQH) {
        this.ZCQH = ZCQH;
    }

    public String getZTLX() {
        return ZTLX;
    }

    public void setZTLX(String ZTLX) {
        this.ZTLX = ZTLX;
    }

    public String getWGCS() {
        return WGCS;
    }

    public void setWGCS(String WGCS) {
        this.WGCS = WGCS;
    }

    public String getJJMS() {
        return JJMS;
    }

    public void setJJMS(String JJMS) {
        this.JJMS = JJMS;
    }

    public String getJJFD() {
        return JJFD;
    }

    public void setJJFD(String JJFD) {
        this.JJFD = JJFD;
    }

    public String getYSBJSC() {
        return YSBJSC;
    }

    public void setYSBJSC(String YSBJSC) {
        this.YSBJSC = YSBJSC;
    }

    public String getXLBJSC() {
        return XLBJSC;
    }

    public void setXLBJSC(String XLBJSC) {
        this.XLBJSC = XLBJSC;
    }

    public String getXQBJSC() {
        return XQBJSC;
    }

    public void setXQBJSC(String XQBJSC) {
        this.XQBJSC = XQBJSC;
    }

    public String getFID_SLXX() {
        return FID_SLXX;
    }

    public void setFID_SLXX(String FID_SLXX) {
        this.FID_SLXX = FID_SLXX;
    }

    public String getFID_SGJS() {
        return FID_SGJS;
    }

    public void setFID_SGJS(String FID_SGJS) {
        this.FID_SGJS = FID_SGJS;
    }

	public String getGPSL() {
		return GPSL;
	}

	public void setGPSL(String GPSL) {
		this.GPSL = GPSL;
	}

    public String getZGJ() {
        return ZGJ;
    }

    public void setZGJ(String ZGJ) {
        this.ZGJ = ZGJ;
    }

    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }

    public String getSJJSSJ() {
        return SJJSSJ;
    }

    public void setSJJSSJ(String SJJSSJ) {
        this.SJJSSJ = SJJSSJ;
    }

    public Long getDjs() {
        return djs;
    }

    public void setDjs(Long djs) {
        this.djs = djs;
    }

    public String getZXJG() {
        return ZXJG;
    }

    public void setZXJG(String ZXJG) {
        this.ZXJG = ZXJG;
    }

    public String getJYZT_MC() {
        return JYZT_MC;
    }

    public void setJYZT_MC(String JYZT_MC) {
        this.JYZT_MC = JYZT_MC;
    }

    public String getZDWTJ() {
        return ZDWTJ;
    }

    public void setZDWTJ(String ZDWTJ) {
        this.ZDWTJ = ZDWTJ;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getBj() {
        return bj;
    }

    public void setBj(String bj) {
        this.bj = bj;
    }

    public String getBjz() {
        return bjz;
    }

    public void setBjz(String bjz) {
        this.bjz = bjz;
    }

	/**
	 * The isIs/setIs naming gives the JavaBeans property the name isSubmitBzj, matching the field.
	 * A plain isSubmitBzj() getter would expose the property as submitBzj instead. The same holds
	 * for the other isIs pairs below.
	 */
	public boolean isIsSubmitBzj() {
		return isSubmitBzj;
	}

	public void setIsSubmitBzj(boolean isSubmitBzj) {
		this.isSubmitBzj = isSubmitBzj;
	}

    public boolean isIsYXQ() {
        return isYXQ;
    }

    /**
     * The parameter is named YXQ, so the field name isYXQ is not shadowed and the assignment needs
     * no this prefix.
     */
    public void setIsYXQ(boolean YXQ) {
        isYXQ = YXQ;
    }

    public boolean isIsNeedWq() {
        return isNeedWq;
    }

    public void setIsNeedWq(boolean isNeedWq) {
        this.isNeedWq = isNeedWq;
    }

    public boolean isIsCjr() {
        return isCjr;
    }

    public void setIsCjr(boolean isCjr) {
        this.isCjr = isCjr;
    }

    public boolean isIsZgbjr() {
        return isZgbjr;
    }

    public void setIsZgbjr(boolean isZgbjr) {
        this.isZgbjr = isZgbjr;
    }

    public boolean isIsCybj() {
        return isCybj;
    }

    public void setIsCybj(boolean isCybj) {
        this.isCybj = isCybj;
    }

    public String getWDWTJG() {
        return WDWTJG;
    }

    public void setWDWTJG(String WDWTJG) {
        this.WDWTJG = WDWTJG;
    }

    public boolean isFygd_isZgbjr() {
        return fygd_isZgbjr;
    }

    public void setFygd_isZgbjr(boolean fygd_isZgbjr) {
        this.fygd_isZgbjr = fygd_isZgbjr;
    }

    /**
     * This field, like tipMsg further down, is declared between methods. Field order in the source
     * has no effect on the accessors or on how the object behaves.
     */
    private String tipMsg_code;

    public String getTipMsg_code() {
        return tipMsg_code;
    }

    public void setTipMsg_code(String tipMsg_code) {
        this.tipMsg_code = tipMsg_code;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    private String tipMsg;

    /**
     *  注: 竞价参数。集合
     */
    private ArrayList<ShowJJCSListBean> showJJCSList;

    /**
     * Like getDetailTabList, this returns the live list reference, and null until setShowJJCSList
     * has been called.
     */
    public ArrayList<ShowJJCSListBean> getShowJJCSList() {
        return showJJCSList;
    }

    public void setShowJJCSList(ArrayList<ShowJJCSListBean> showJJCSList) {
        this.showJJCSList = showJJCSList;
    }

    /**
     * Static nested, so an instance can be created without an enclosing BidDetail. It must
     * implement Serializable because BidDetail holds a list of it. Otherwise serializing a
     * BidDetail whose list is non-empty would fail with NotSerializableException.
     */
    public static class detailTabList implements Serializable {
        /**
         * TAB : 1
         * TAB_NAME : null
         */

        private int TAB;
        /**
         * TAB is a primitive int and reads 0 when unset, while TAB_NAME may be null, as the sample
         * in the comment shows.
         */
        private String TAB_NAME;

        public int getTAB() {
            return TAB;
        }

        public void setTAB(int TAB) {
            this.TAB = TAB;
        }

        public String getTAB_NAME() {
            return TAB_NAME;
        }

        public void setTAB_NAME(String TAB_NAME) {
            this.TAB_NAME = TAB_NAME;
        }
    }

    /**
     * Each entry is a plain text triple with no checks on its parts. It needs Serializable for the
     * same reason as detailTabList, since BidDetail keeps a list of these entries.
     */
    public static class ShowJJCSListBean implements Serializable {
        /**
         * "name": "竞价准入方式",
         * "label": "AD_JJZRFS",
         * "value": "尽调后准入"
         */

        private String name;
        private String label;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
