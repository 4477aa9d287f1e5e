// Stand-in for com.zsxf.framework's music search request bean.
package com.zsxf.framework.bean.req;

public class ReqVideoBean {
    private String searchVal;
    private String pageSize;
    private String pageIndex;

    public void setSearchVal(String searchVal) {
        this.searchVal = searchVal;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
