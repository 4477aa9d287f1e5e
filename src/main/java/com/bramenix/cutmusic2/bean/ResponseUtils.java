package com.bramenix.cutmusic2.bean;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bramenix.cutmusic2.util.DateUtils;
import com.bramenix.cutmusic2.util.LoginUtils;
import com.google.gson.JsonParser;
import com.zsxf.framework.bean.req.ReqLoginBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The signed-in account and the app's daily state, kept in SPUtils.
 */
public class ResponseUtils {
    private static final String USER_TOKEN = "user_token";
    private static final String USER_NAME = "user_name";
    private static final String USER_AVATAR = "user_avatar";
    private static final String USER_TYPE = "user_type";
    private static final String EXPIRES_DATE = "expires_date";
    private static final String USER_DATA_UPDATE = "user_data_update";
    private static final String TODAY_DATE = "today_date";

    /**
     * True when the answer's code is 0 (number or string); false for anything unparsable.
     */
    public static boolean isSuccess(String json) {
        try {
            return "0".equals(JsonParser.parseString(json).getAsJsonObject().get("code").getAsString());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isLogin() {
        return !StringUtils.isEmpty(getUserToken());
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString(USER_TOKEN);
    }

    public static void setUserToken(String token) {
        SPUtils.getInstance().put(USER_TOKEN, token);
    }

    public static String getUserName() {
        return SPUtils.getInstance().getString(USER_NAME);
    }

    public static void setUserName(String name) {
        SPUtils.getInstance().put(USER_NAME, name);
    }

    public static void setUserAvatar(String avatar) {
        SPUtils.getInstance().put(USER_AVATAR, avatar);
    }

    public static void setUserType(String type) {
        SPUtils.getInstance().put(USER_TYPE, type);
    }

    /** date as "yyyy-MM-dd HH:mm:ss" */
    public static void setExpiresDate(String date) {
        SPUtils.getInstance().put(EXPIRES_DATE, date);
    }

    /** Logged in, user type "1" and the expiry still ahead. */
    public static boolean isVipUser() {
        if (!isLogin() || !"1".equals(SPUtils.getInstance().getString(USER_TYPE))) {
            return false;
        }
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(SPUtils.getInstance().getString(EXPIRES_DATE));
            return end.after(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    public static void loginOut() {
        SPUtils sp = SPUtils.getInstance();
        sp.remove(USER_TOKEN);
        sp.remove(USER_NAME);
        sp.remove(USER_AVATAR);
        sp.remove(USER_TYPE);
        sp.remove(EXPIRES_DATE);
    }

    /** Refreshes the user type and expiry from the server when logged in. */
    public static void updateLogin() {
        LoginUtils.getUserInfo();
    }

    /** "1" marks that the "my" page must refresh its account view. */
    public static void setUserDataUpdate(String flag) {
        SPUtils.getInstance().put(USER_DATA_UPDATE, flag);
    }

    public static String getUserDataUpdate() {
        return SPUtils.getInstance().getString(USER_DATA_UPDATE);
    }

    public static void setTodayDate(long ms) {
        SPUtils.getInstance().put(TODAY_DATE, DateUtils.numberDate(new Date(ms)));
    }

    /** True when the day of ms is after the stored day. */
    public static boolean isUpload(long ms) {
        return DateUtils.numberDate(new Date(ms)) > SPUtils.getInstance().getInt(TODAY_DATE, 0);
    }

    /** Starts the login and answers false when logged out. */
    public static boolean ifNoLoginToLogin(Activity activity) {
        if (isLogin()) {
            return true;
        }
        new LoginUtils(activity).authLogin();
        return false;
    }

    /** Builds a third-party login from the sign-in service's data map. */
    public static ReqLoginBean getUserInfo(Map<String, String> map, String channelNo) {
        ReqLoginBean bean = new ReqLoginBean();
        bean.setOpenId(map.get("uid"));
        bean.setNickName(map.get("name"));
        bean.setAvatar(map.get("iconurl"));
        bean.setChannelNo(channelNo);
        return bean;
    }
}
