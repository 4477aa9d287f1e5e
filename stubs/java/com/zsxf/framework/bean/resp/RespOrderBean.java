// Stand-in for com.zsxf.framework's order answer bean.
package com.zsxf.framework.bean.resp;

public class RespOrderBean {
    private Order data;

    public Order getData() {
        return data;
    }

    public static class Order {
        private String prepayid;
        private String mwebUrl;
        private String outTradeNo;
        private String payDomain;

        public String getPrepayid() {
            return prepayid;
        }

        public String getMwebUrl() {
            return mwebUrl;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPayDomain() {
            return payDomain;
        }
    }
}
