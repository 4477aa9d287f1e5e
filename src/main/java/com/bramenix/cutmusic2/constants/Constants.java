package com.bramenix.cutmusic2.constants;

import com.bramenix.cutmusic2.bean.RingtoneClassListBean;

/**
 * KuYin API URLs. The host comes from the "kuyin.api" system property, the real host by default.
 */
public class Constants {
    public static final String KUYIN_API = System.getProperty("kuyin.api", "https://api.kuyinyun.com");

    public static String ringtoneListUrl(RingtoneClassListBean.ClassItemBean clz, int page) {
        return KUYIN_API + "/p/q_colres?id=" + clz.getId() + "&px=" + page + "&ps=20&a=YOUR_APP_ID";
    }

    public static String musicListUrl(int page) {
        return KUYIN_API + "/p/q_music?px=" + page + "&ps=30&a=YOUR_APP_ID";
    }
}
