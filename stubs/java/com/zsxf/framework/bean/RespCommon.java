// Stand-in for com.zsxf.framework's common answer bean {code, msg}.
package com.zsxf.framework.bean;

public class RespCommon {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
