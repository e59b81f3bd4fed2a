// Stands in for Umeng share's com.umeng.socialize.weixin.view.WXCallbackActivity (no WeChat SDK here):
// the screen WeChat returns to; with no result to hand on, it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
