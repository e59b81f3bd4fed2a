/*
 * Carries an int code in the public field what, compared against the five constants, plus an
 * optional text message.
 */
package com.evvirio.qyhl.bean;

public class MessageEvent {
    public final static int HOME = 1;
    public final static int BID = 2;
    public final static int PERSON = 3;
    public final static int BIDBOX = 4;// 竞价--玩家竞价
    public final static int PERSONINFO = 5;// 个人中心
	public int what;
	private String msg;


	public MessageEvent(int what,String msg){
		this.what = what;
		this.msg = msg;
	}

	/**
	 * Leaves msg null, so getMsg then returns null.
	 */
	public MessageEvent(int what){
        this.what = what;
    }

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
