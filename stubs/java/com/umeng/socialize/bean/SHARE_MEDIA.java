// Stands in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (no share service here): the platforms the app lists.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
