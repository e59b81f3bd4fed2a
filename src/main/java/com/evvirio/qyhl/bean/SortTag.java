/*
 * Holds eight lower-case String fields, each with a getter and setter that store and return the
 * value unchanged, and is Serializable so an instance can be written as one object.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

/**
 * 信息发布--投资者跟踪类
 */
public class SortTag implements Serializable {
	private String jjzt;
	private String xxplfs;
  private String zrdjs;
  private String jypl;
 private String hy;
 private String szdq;
  private String zzf;
  private String pljjsj;
	/**
	 * No field has a default, so each getter returns null until its setter runs, and the setters
	 * accept null or empty strings without checks.
	 */
	public String getJjzt() {
		return jjzt;
	}
	public void setJjzt(String jjzt) {
		this.jjzt = jjzt;
	}
	public String getXxplfs() {
		return xxplfs;
	}
	public void setXxplfs(String xxplfs) {
		this.xxplfs = xxplfs;
	}
	public String getZrdjs() {
		return zrdjs;
	}
	public void setZrdjs(String zrdjs) {
		this.zrdjs = zrdjs;
	}
	public String getJypl() {
		return jypl;
	}
	public void setJypl(String jypl) {
		this.jypl = jypl;
	}

	public String getHy() {
		return hy;
	}
	public void setHy(String hy) {
		this.hy = hy;
	}
	public String getSzdq() {
		return szdq;
	}
	public void setSzdq(String szdq) {
		this.szdq = szdq;
	}
	public String getZzf() {
		return zzf;
	}
	public void setZzf(String zzf) {
		this.zzf = zzf;
	}
	public String getPljjsj() {
		return pljjsj;
	}
	public void setPljjsj(String pljjsj) {
		this.pljjsj = pljjsj;
	}
	
}
