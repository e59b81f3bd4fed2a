/*
 * Declares the same seven String fields and accessors as Province but as an unrelated type, so an
 * object of one cannot be assigned to the other without copying each field.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

public class Sec implements Serializable {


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
	 * Each getter returns the stored reference as set, with null for any field never assigned.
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
	/**
	 * Postal code and area code are strings, so any leading zeros in them are kept as given.
	 */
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
