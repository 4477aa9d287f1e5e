// Stand-in for com.zsxf.framework's pay configuration request bean.
package com.zsxf.framework.bean.req;

public class ReqPayConfig {
    private String appProvider;
    private String appId;

    public void setAppProvider(String appProvider) {
        this.appProvider = appProvider;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
