// Stand-in for com.zsxf.framework's login request bean.
package com.zsxf.framework.bean.req;

public class ReqLoginBean {
    private String appId;
    private String openId;
    private String nickName;
    private String avatar;
    private String channelNo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }
}
