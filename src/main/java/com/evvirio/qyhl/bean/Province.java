/*
 * Holds one administrative region record as seven String fields with plain getters and setters,
 * all null until set.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

public class Province implements Serializable {


	/**
	 *行政区域代码
	 */
	private String XZQYDM;

	/**
	 *行政区域名称
	 */
	private String XZQYMC;

	/**
	 *行政区域类别
	 */
	private String XZQYLB;

	/**
	 *上级行政区域代码
	 */
	private String SJXZQYDM;

	/**
	 *邮政编码
	 */
	private String YZBM;

	/**
	 *电话区号
	 */
	private String DHQH;

	/**
	 *拼音代码
	 */
	private String PYDM;



	/**
	 * Getters are grouped first and setters after them, and each getter returns the stored
	 * reference, so an unset code comes back null.
	 */
	public String getXZQYDM() {
		return XZQYDM;
	}
	public String getXZQYMC() {
		return XZQYMC;
	}
	public String getXZQYLB() {
		return XZQYLB;
	}
	/**
	 * Matching this value against the XZQYDM of other records is the only link between regions
	 * here, since the class holds no reference to a parent object.
	 */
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
