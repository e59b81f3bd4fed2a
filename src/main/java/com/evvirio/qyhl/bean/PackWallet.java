/*
 * Holds one margin ledger record whose seventeen String fields all carry the FID_ prefix, each
 * with a pass-through getter and setter. Amounts such as FID_BZJ, FID_KYZJ and FID_FSJE are kept
 * as text, so any balance arithmetic must parse them first and decide what a null or blank value
 * means. Dates and times are also separate strings, so ordering records by time requires the
 * caller to combine and parse them.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * 保证金
 */
public class PackWallet implements Serializable {
	/** 客户号 */
	private String FID_KHH;
	/** 产品名称 */
	private String FID_CPMC;
	/** 凭证编号 */
	private String FID_ZJZH;
	/** 认证币种 */
	private String FID_RZBZ;
	/** 处理时间 */
	private String FID_CJSJ;
	/** 流水号 */
	private String FID_LSH;
	/** 币种 */
	private String FID_BZ;
	/** 币种名称 */
	private String FID_RZBZMC;
	/** 摘要 */
	private String FID_ZY;
	/** 保证金 */
	private String FID_BZJ;
	/** 本地日期 */
	private String FID_CJRQ;
	/** 本地时间 */
	private String FID_BDSJ;
	/** 本地流水 */
	private String FID_XMLSH;
	/** 本地日期 */
	private String FID_BDRQ;
	/** 产品代码 */
	private String FID_CPDM;
	/** 可用资金 */
	private String FID_KYZJ;
	/** 发生金额 */
	private String FID_FSJE;
	public String getFID_KYZJ() {
		return FID_KYZJ;
	}
	public void setFID_KYZJ(String fID_KYZJ) {
		FID_KYZJ = fID_KYZJ;
	}
	public String getFID_FSJE() {
		return FID_FSJE;
	}
	public void setFID_FSJE(String fID_FSJE) {
		FID_FSJE = fID_FSJE;
	}
	public String getFID_CJSJ() {
		return FID_CJSJ;
	}
	public void setFID_CJSJ(String fID_CJSJ) {
		FID_CJSJ = fID_CJSJ;
	}


	/**
	 * These two accessors use this-qualified assignment because their parameters share the field
	 * names exactly, whereas the other setters take parameters with a lower-cased first letter.
	 */
	public String getFID_XMLSH() {
        return FID_XMLSH;
    }

    public void setFID_XMLSH(String FID_XMLSH) {
        this.FID_XMLSH = FID_XMLSH;
    }

    public String getFID_BDRQ() {
		return FID_BDRQ;
	}

	public void setFID_BDRQ(String FID_BDRQ) {
		this.FID_BDRQ = FID_BDRQ;
	}

	public String getFID_BZJ() {
		return FID_BZJ;
	}

	public void setFID_BZJ(String fID_BZJ) {
		FID_BZJ = fID_BZJ;
	}

	public String getFID_ZY() {
		return FID_ZY;
	}

	public void setFID_ZY(String fID_ZY) {
		FID_ZY = fID_ZY;
	}

	public String getFID_CPDM() {
		return FID_CPDM;
	}

	public void setFID_CPDM(String fID_CPDM) {
		FID_CPDM = fID_CPDM;
	}

	public String getFID_BDSJ() {
		return FID_BDSJ;
	}

	public void setFID_BDSJ(String fID_BDSJ) {
		FID_BDSJ = fID_BDSJ;
	}

	public String getFID_RZBZMC() {
		return FID_RZBZMC;
	}

	public void setFID_RZBZMC(String fID_RZBZMC) {
		FID_RZBZMC = fID_RZBZMC;
	}

	public String getFID_BZ() {
		return FID_BZ;
	}

	public void setFID_BZ(String fID_BZ) {
		FID_BZ = fID_BZ;
	}

	public String getFID_LSH() {
		return FID_LSH;
	}

	public void setFID_LSH(String fID_LSH) {
		FID_LSH = fID_LSH;
	}

	/**
	 * FID_CJRQ and FID_BDRQ are distinct fields despite sharing a description, so setting one
	 * leaves the other unchanged.
	 */
	public String getFID_CJRQ() {
		return FID_CJRQ;
	}

	public void setFID_CJRQ(String fID_CJRQ) {
		FID_CJRQ = fID_CJRQ;
	}

	public String getFID_RZBZ() {
		return FID_RZBZ;
	}

	public void setFID_RZBZ(String fID_RZBZ) {
		FID_RZBZ = fID_RZBZ;
	}

	public String getFID_ZJZH() {
		return FID_ZJZH;
	}

	public void setFID_ZJZH(String fID_ZJZH) {
		FID_ZJZH = fID_ZJZH;
	}

	public String getFID_CPMC() {
		return FID_CPMC;
	}

	public void setFID_CPMC(String fID_CPMC) {
		FID_CPMC = fID_CPMC;
	}

	/**
	 * The customer number has no format check, and any string, including null, is stored as given.
	 */
	public String getFID_KHH() {
		return FID_KHH;
	}

	public void setFID_KHH(String fID_KHH) {
		FID_KHH = fID_KHH;
	}
}
