/*
 * Holds one bidding product record as String fields, each exposed through a getter and setter that
 * store and return the value without conversion or checks. Prices, counts and phone numbers are
 * all text here, so a caller that sorts or adds them must parse the strings and handle null or
 * non-numeric values itself. Implementing Serializable keeps the whole record writable through
 * Java serialization.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

public class NowBidding implements Serializable{

	public String getSJ() {
		return SJ;
	}
	public void setSJ(String sJ) {
		SJ = sJ;
	}
	/**
	 * The count is stored as a String, so incrementing it means parsing, adding and setting a new
	 * string.
	 */
	public String getCOUNT() {
		return COUNT;
	}
	public void setCOUNT(String cOUNT) {
		COUNT = cOUNT;
	}
	/**id*/
	private String ID;
	/**机构编号*/
	private String jgbh;
	/**当前询价*/
	private String ZXJ;
	/**当前交易状态*/
	private String jyzt;
	/**起拍价*/
	private String QPJ;
	/**联系电话*/
	private String LXDH;
	/**我的询价*/
	private String WDZXJ;
	/**交易描述*/
	private String JYMS;
	/**上架*/
	private String SJ;
	/**分行码表显示LOGO图片*/
	private String LOGO;
	/**客户号*/
	private String KHH;
	/**基金承诺*/
	private String JJCC;
	/**保证金类型*/
	private String BZJTYPE;
	/**联系人*/
	private String LXR;
	/**产品代码*/
	private String CPDM;
	/**点击次数*/
	private String COUNT;
	/**交易状态*/
	private String JYZT;
	/**戳章*/
	private String STAMP;
	/**重组类型*/
	private String ZTLX;
	public String getZTLX() {
		return ZTLX;
	}
	public void setZTLX(String zTLX) {
		ZTLX = zTLX;
	}
	public String getLOGO() {
		return LOGO;
	}
	public void setLOGO(String lOGO) {
		LOGO = lOGO;
	}
	public String getKHH() {
		return KHH;
	}
	public void setKHH(String kHH) {
		KHH = kHH;
	}
	public String getJJCC() {
		return JJCC;
	}
	public void setJJCC(String jJCC) {
		JJCC = jJCC;
	}
	public String getBZJTYPE() {
		return BZJTYPE;
	}
	public void setBZJTYPE(String bZJTYPE) {
		BZJTYPE = bZJTYPE;
	}
	public String getLXR() {
		return LXR;
	}
	public void setLXR(String lXR) {
		LXR = lXR;
	}
	public String getCPDM() {
		return CPDM;
	}
	public void setCPDM(String cPDM) {
		CPDM = cPDM;
	}
	public String getQPJ() {
		return QPJ;
	}
	public void setQPJ(String qPJ) {
		QPJ = qPJ;
	}
	/**
	 * JYZT and jyzt are two separate fields because Java names are case sensitive, and this pair
	 * reads and writes the upper-case one only.
	 */
	public String getJYZT() {
		return JYZT;
	}
	public void setJYZT(String jYZT) {
		JYZT = jYZT;
	}
	public String getZXJ() {
		return ZXJ;
	}
	public void setZXJ(String zXJ) {
		ZXJ = zXJ;
	}
	public String getJgbh() {
		return jgbh;
	}
	public void setJgbh(String jgbh) {
		this.jgbh = jgbh;
	}
	public String getLXDH() {
		return LXDH;
	}
	public void setLXDH(String lXDH) {
		LXDH = lXDH;
	}
	public String getWDZXJ() {
		return WDZXJ;
	}
	public void setWDZXJ(String wDZXJ) {
		WDZXJ = wDZXJ;
	}
	public String getJYMS() {
		return JYMS;
	}
	public void setJYMS(String jYMS) {
		JYMS = jYMS;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}
	public String getSTAMP() {
		return STAMP;
	}
	public void setSTAMP(String sTAMP) {
		STAMP = sTAMP;
	}
	/**
	 * Accessors for the lower-case jyzt field work independently of getJYZT and setJYZT, so
	 * setting one never changes the other.
	 */
	public String getJyzt() {
		return jyzt;
	}
	public void setJyzt(String jyzt) {
		this.jyzt = jyzt;
	}
	/**
	 * The last four fields, declared below, have no descriptive comment, and their accessors
	 * follow the same pass-through pattern.
	 */
	public String getFID_CSZ() {
		return FID_CSZ;
	}
	public void setFID_CSZ(String fID_CSZ) {
		FID_CSZ = fID_CSZ;
	}
	public String getJJFD() {
		return JJFD;
	}
	public void setJJFD(String jJFD) {
		JJFD = jJFD;
	}
	public String getCPMC() {
		return CPMC;
	}
	public void setCPMC(String cPMC) {
		CPMC = cPMC;
	}
	public String getRQ() {
		return RQ;
	}
	public void setRQ(String rQ) {
		RQ = rQ;
	}
	private String FID_CSZ;
	private String JJFD;
	private String CPMC;
	private String RQ;
}
