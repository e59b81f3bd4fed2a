/*
 * Mutable static build values: DEBUG is copied from BuildConfig.DEBUG at class initialization, and
 * the rest are literals.
 */
package com.evvirio.qyhl.tinker;

public class BuildInfo {
  public static boolean DEBUG = BuildConfig.DEBUG;
  public static String VERSION_NAME = "1.0.0";
  public static int VERSION_CODE = 1;
  public static String MESSAGE = "I am the base apk";
  public static String TINKER_ID = "";
  public static String PLATFORM = "all";
}
