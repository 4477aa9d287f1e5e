// Stand-in for com.zsxf.framework's WeChat billing: always answers unpaid.
package com.zsxf.framework.pay.wxpay;

import com.blankj.utilcode.util.ToastUtils;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {
    public static void startPay(RespOrderBean order, RechageBean product) {
        ToastUtils.showShort("支付未完成");
    }
}
