// Stand-in for com.zsxf.framework's product bean.
package com.zsxf.framework.bean;

public class RechageBean {
    private String productId;
    private String productName;
    private String price;
    private String remark;
    private int signType;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public int getSignType() {
        return signType;
    }
}
