/*
 * Single-method callback that is told the login state as a boolean.
 */
package com.evvirio.qyhl.listener;

public interface LoginStateListener {
  void onStateListener(boolean isLogin);
}
