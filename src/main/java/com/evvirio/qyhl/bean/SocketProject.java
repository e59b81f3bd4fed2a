/*
 * Holds one product's quote state as String fields with pass-through getters and setters and no
 * validation. Limits and prices such as ZDJ, ZGJ, ZDBJ and ZGBJ are all text, so any range check
 * of a new price against them must be parsed and written by the caller. Being Serializable, the
 * whole state can be passed as a single object.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

public class SocketProject implements Serializable{

	/**询价区间标识*/
	private String style;
	/**询价区间标识*/
	private String STAMP;
	/**询价下限*/
	private String ZDJ;
	/** 基金承诺 */
	private String JJCC;
	/**是否可在市场挂牌*/
	private String TODAY;
	/**当前时间*/
	private String TIME;
	/**客户号*/
	private String KHH;
	/**交易状态*/
	private String JYZT;
	/**当前询价*/
	private String ZXJ;
	/**交易状态说明*/
	private String JYZTSM;
	/**剩余时间*/
	private String fixTakeTime;
	/**自定义委托价*/
	private String ZDWTJ;
	/**冲减交易价*/
	private String CJJJ;
	/**产品代码*/
	private String cpdm;
	/**点击次数*/
	private String COUNT;
	/**上次询价时间*/
	private String dateTime;
	/** 最低交易保证金*/
	private String ZDBJ;
	/** 最高交易保证金*/
	private String ZGBJ;
	/** 最高交易价*/
	private String ZGJ;
	/**委托信息，如果不为空则表示产品未上架*/
	private String WTXX;

	public String getWTXX() {
		return WTXX;
	}

	public void setWTXX(String WTXX) {
		this.WTXX = WTXX;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getZDJ() {
		return ZDJ;
	}
	public void setZDJ(String zDJ) {
		ZDJ = zDJ;
	}
	public String getJJCC() {
		return JJCC;
	}
	public void setJJCC(String jJCC) {
		JJCC = jJCC;
	}
	public String getTODAY() {
		return TODAY;
	}
	public void setTODAY(String tODAY) {
		TODAY = tODAY;
	}
	public String getTIME() {
		return TIME;
	}
	public void setTIME(String tIME) {
		TIME = tIME;
	}
	public String getKHH() {
		return KHH;
	}
	public void setKHH(String kHH) {
		KHH = kHH;
	}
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
	public String getJYZTSM() {
		return JYZTSM;
	}
	public void setJYZTSM(String jYZTSM) {
		JYZTSM = jYZTSM;
	}
	/**
	 * The remaining time is stored as a String, so any countdown must parse it, and this class
	 * does not fix its unit.
	 */
	public String getFixTakeTime() {
		return fixTakeTime;
	}
	public void setFixTakeTime(String fixTakeTime) {
		this.fixTakeTime = fixTakeTime;
	}
	public String getZDWTJ() {
		return ZDWTJ;
	}
	public void setZDWTJ(String zDWTJ) {
		ZDWTJ = zDWTJ;
	}
	public String getCJJJ() {
		return CJJJ;
	}
	public void setCJJJ(String cJJJ) {
		CJJJ = cJJJ;
	}
	/**
	 * cpdm, style, fixTakeTime and dateTime are lower-case fields, so their accessors are named
	 * getCpdm, getStyle, getFixTakeTime and getDateTime rather than the upper-case forms used
	 * elsewhere.
	 */
	public String getCpdm() {
		return cpdm;
	}
	public void setCpdm(String cpdm) {
		this.cpdm = cpdm;
	}
	public String getCOUNT() {
		return COUNT;
	}
	public void setCOUNT(String cOUNT) {
		COUNT = cOUNT;
	}
	/**
	 * style and STAMP are separate fields even though both carry the same description, so setting
	 * one does not change the other.
	 */
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getSTAMP() {
		return STAMP;
	}
	public void setSTAMP(String sTAMP) {
		STAMP = sTAMP;
	}

	public String getZDBJ() {
		return ZDBJ;
	}

	public void setZDBJ(String ZDBJ) {
		this.ZDBJ = ZDBJ;
	}

	public String getZGBJ() {
		return ZGBJ;
	}

	public void setZGBJ(String ZGBJ) {
		this.ZGBJ = ZGBJ;
	}

	public String getZGJ() {
		return ZGJ;
	}

	public void setZGJ(String ZGJ) {
		this.ZGJ = ZGJ;
	}
}
