/*
 * Serializable holder of one user's login flag, username, session id, token, mobile, avatar fields
 * and OA id, plus the yyb, khqz, khqc, khh and khxm strings. Each field is private and has a plain
 * getter and setter that store whatever is passed, null included, with no checks. Until they are
 * set, the strings are null and the flag is false. No serialVersionUID is declared, so Java
 * derives one from the class shape. Adding, removing or retyping fields therefore makes previously
 * serialized copies fail to read back.
 */
package com.evvirio.qyhl.bean;

import java.io.Serializable;

public class User implements Serializable {

  /**
   * Exposed as isLogin() and setLogin(boolean), so JavaBean introspection reports the property as
   * "login", not "isLogin".
   */
  private boolean isLogin;
  private String  username;

  private String yyb;
  private String khqz;
  private String khqc;

  private String FID_JGBZ;// 客户风评等级
  private String FID_MOBILE;
  private String USERID;//用户在OA系统中的ID
  private String forceModifyWszl;

  private String token;
  //客户ID
  private String khh;
  private String bindCardWay;//绑卡模式
  //session
  private String sessionId;


  private String AvatarURL;
  /**
   * Kept as a String rather than a boolean, and nothing here interprets its value.
   */
  private String haveAvatar;


  public boolean isLogin() {
    return isLogin;
  }

  public void setLogin(boolean login) {
    isLogin = login;
  }

  public String getKhxm() {
    return khxm;
  }

  public void setKhxm(String khxm) {
    this.khxm = khxm;
  }

  //客户姓名
  private String khxm;

  public String getYyb() {
    return yyb;
  }

  public void setYyb(String yyb) {
    this.yyb = yyb;
  }

  public String getBindCardWay() {
    return bindCardWay;
  }

  public void setBindCardWay(String bindCardWay) {
    this.bindCardWay = bindCardWay;
  }

  public String getKhh() {
    return khh;
  }

  public void setKhh(String khh) {
    this.khh = khh;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }


  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getAvatarURL() {
    return AvatarURL;
  }

  public void setAvatarURL(String avatarURL) {
    AvatarURL = avatarURL;
  }

  public String getFID_JGBZ() {
    return FID_JGBZ;
  }

  public void setFID_JGBZ(String FID_JGBZ) {
    this.FID_JGBZ = FID_JGBZ;
  }

  public String getKhqz() {
    return khqz;
  }

  public void setKhqz(String khqz) {
    this.khqz = khqz;
  }

  public String getFID_MOBILE() {
    return FID_MOBILE;
  }

  public void setFID_MOBILE(String FID_MOBILE) {
    this.FID_MOBILE = FID_MOBILE;
  }

  public String getForceModifyWszl() {
    return forceModifyWszl;
  }

  public void setForceModifyWszl(String forceModifyWszl) {
    this.forceModifyWszl = forceModifyWszl;
  }

  public String getUSERID() {
    return USERID;
  }

  public void setUSERID(String USERID) {
    this.USERID = USERID;
  }

  public String getHaveAvatar() {
    return haveAvatar;
  }

  public void setHaveAvatar(String haveAvatar) {
    this.haveAvatar = haveAvatar;
  }


  public String getKhqc() {
    return khqc;
  }

  public void setKhqc(String khqc) {
    this.khqc = khqc;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

}
