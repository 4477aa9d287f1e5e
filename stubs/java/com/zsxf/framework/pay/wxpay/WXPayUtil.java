// Stand-in for com.zsxf.framework's WeChat billing: answers unpaid unless a test sets paid.
package com.zsxf.framework.pay.wxpay;

import com.blankj.utilcode.util.ToastUtils;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {
    /** Only tests set this, to make the stand-in answer paid. */
    public static boolean paid;

    public static void startPay(RespOrderBean order, RechageBean product) {
        ToastUtils.showShort(paid ? "支付成功" : "支付未完成");
    }
}
