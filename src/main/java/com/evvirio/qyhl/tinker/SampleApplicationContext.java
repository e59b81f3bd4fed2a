/*
 * Public static Application and Context slots, both null until some code assigns them.
 */
package com.evvirio.qyhl.tinker;

import android.app.Application;
import android.content.Context;

//和Tinker有关，主要是用于获取ApplicationContext
public class SampleApplicationContext {
  public static Application application = null;
  public static Context context = null;
}
