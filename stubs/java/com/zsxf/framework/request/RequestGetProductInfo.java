// Stand-in for com.zsxf.framework's product list request.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqRechageBean;

public class RequestGetProductInfo {
    public static void getData(ReqRechageBean bean, StringCallback callback) {
        RequestBase.post("product", bean, callback);
    }
}
