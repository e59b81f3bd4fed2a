/*
 * Tinker application entry that passes a flag value, the BaseApplication class name and the
 * TinkerLoader class name.
 */
package com.evvirio.qyhl.tinker;

import com.tencent.tinker.loader.app.TinkerApplication;

public class SampleApplication extends TinkerApplication {

  public SampleApplication() {
    super(7, "com.evvirio.qyhl.BaseApplication",
        "com.tencent.tinker.loader.TinkerLoader", false);
  }
}
