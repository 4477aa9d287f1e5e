// Stand-in for com.zsxf.framework's music search row bean.
package com.zsxf.framework.bean;

public class VideoInfoBean {
    private String title;
    private String author;
    private String coverImage;
    private String sourceLink;
    private String keywords;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getKeywords() {
        return keywords;
    }
}
