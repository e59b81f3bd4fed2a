/*
 * Callback for four clicks: left and right carry an isUp flag, while default and filter carry
 * nothing.
 */
package com.evvirio.qyhl.listener;

public interface SortBarClickListener {
  void onLeftClick(boolean isUp);

  void onRightClick(boolean isUp);

  void onDefaultClick();

  void onFilterClick();
}
