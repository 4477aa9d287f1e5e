// Stand-in for com.zsxf.framework's product list request bean.
package com.zsxf.framework.bean.req;

public class ReqRechageBean {
    private String appId;
    private String appCode;
    private String platform;
    private String productCode;
    private String useType;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
