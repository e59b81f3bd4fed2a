/*
 * Holds one message record as seven String fields with plain getters and setters. The fields are
 * declared after the accessors, which Java allows because field order in a class does not matter
 * to methods.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

public class MsgList implements Serializable {
public String getKEYID() {
		return KEYID;
	}
	public void setKEYID(String kEYID) {
		KEYID = kEYID;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	public String getFSNR() {
		return FSNR;
	}
	public void setFSNR(String fSNR) {
		FSNR = fSNR;
	}
	public String getFSRQ() {
		return FSRQ;
	}
	public void setFSRQ(String fSRQ) {
		FSRQ = fSRQ;
	}
	public String getISREAD() {
		return ISREAD;
	}
	/**
	 * Read state is stored as text, not as a boolean, so callers compare the string value
	 * themselves.
	 */
	public void setISREAD(String iSREAD) {
		ISREAD = iSREAD;
	}
	public String getTOUSER() {
		return TOUSER;
	}
	public void setTOUSER(String tOUSER) {
		TOUSER = tOUSER;
	}
	public String getTOUSERNAME() {
		return TOUSERNAME;
	}
	public void setTOUSERNAME(String tOUSERNAME) {
		TOUSERNAME = tOUSERNAME;
	}
	/**键值*/
private String KEYID;
public MsgList() {
	super();
}
/**标题*/
private String TITLE;
/**发送内容*/
private String FSNR;
/**发送日期*/
private String FSRQ;
/**是否已读*/
private String ISREAD;
/**接收用户*/
private String TOUSER;
/**接收用户名称*/
private String TOUSERNAME;
}
