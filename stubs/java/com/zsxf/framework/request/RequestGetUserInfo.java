// Stand-in for com.zsxf.framework's user info request.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {
    public static void getUserInfo(ReqUser bean, StringCallback callback) {
        RequestBase.post("user/info", bean, callback);
    }
}
