// Stand-in for com.zsxf.framework's answer bean whose data is a string (login token, server time).
package com.zsxf.framework.bean.resp;

public class RespLoginBean {
    private String data;

    public String getData() {
        return data;
    }
}
