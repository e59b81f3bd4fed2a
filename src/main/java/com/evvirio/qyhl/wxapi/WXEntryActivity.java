/*
 * Inherits all behaviour from WXCallbackActivity and adds no members of its own.
 */
package com.evvirio.qyhl.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
