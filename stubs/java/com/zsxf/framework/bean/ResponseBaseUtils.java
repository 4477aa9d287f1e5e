// Stand-in for com.zsxf.framework's answer unwrapper: this server's answers need no unwrapping.
package com.zsxf.framework.bean;

public class ResponseBaseUtils {
    public static String getRealResponse(String response) {
        return response;
    }
}
