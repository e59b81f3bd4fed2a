/*
 * Callback with separate no-argument methods for a left click and a right click.
 */
package com.evvirio.qyhl.listener;

public interface ActionBarClickListener {
  void onLeftClick();

  void onRightClick();
}
