// Stand-in for com.zsxf.framework's common answer bean {code, msg}.
package com.zsxf.framework.bean;

public class RespCommon {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
