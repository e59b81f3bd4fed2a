/*
 * Single-method callback that receives the int position of a reported click.
 */
package com.evvirio.qyhl.listener;

public interface ClickListenerInterface {
  void clickListener(int position);
}
