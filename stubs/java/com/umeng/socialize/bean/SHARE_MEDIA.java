// Stand-in for Umeng share's SHARE_MEDIA (not served here): the sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
