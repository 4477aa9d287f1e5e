// Stand-in for com.zsxf.framework's pay result listener.
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {
    void success(Object o);

    void error(Object o);
}
