package com.bramenix.cutmusic2.config;

import com.blankj.utilcode.util.SPUtils;

public class InitAdConfig {
    /** The ad switch: on unless "open_ad" is stored as false. */
    public static boolean isOpenAdFlag() {
        return SPUtils.getInstance().getBoolean("open_ad", true);
    }
}
