/*
 * Two public mutable static strings recording base-package information, writable from anywhere.
 */
package com.evvirio.qyhl.tinker;

/**
 * 仅为保存基准包对应的一些信息
 */

public class BaseBuildInfo {
  public static String TEST_MESSAGE = "I won't change with tinker patch!";
  public static String BASE_TINKER_ID = ""; //基准包的 TINKER_ID
}
