// Stand-in for the unserved UMeng social SDK (WeChat sign-in and sharing are not rebuilt): the
// platforms the app signs in with or shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
