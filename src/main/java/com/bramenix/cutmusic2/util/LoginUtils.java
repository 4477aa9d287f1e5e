/*
 * Drives user login and account refresh for one Activity. authLogin hands the user to
 * LoginBaseActivity with startActivityForResult, while umAuthListener handles third-party
 * authorization results, maps the platform to a channel number and passes the built request to
 * sendLogin. A successful login stores the token, sets a data-update flag and runs getUserInfo,
 * which stores the user type and expiry date; a failed user-info request logs the user out. The
 * instance's PromptDialog shows progress and results on the given activity.
 */
package com.bramenix.cutmusic2.util;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class LoginUtils {
    private Activity activity;
    /**
     * Bound to the activity passed in; each authorization outcome dismisses it and the login
     * callbacks reuse it for success or error messages.
     */
    private PromptDialog promptDialog;
    public LoginUtils(Activity activity) {
        this.activity = activity;
        this.promptDialog = new PromptDialog(activity);
    }

    /**
     * The same code 2457 goes both into the extras and into startActivityForResult, so the
     * activity's result handler can match the reply. The channel number falls back to a default
     * when none is stored.
     */
    public void authLogin() {
        Intent intent = new Intent(activity, LoginBaseActivity.class);
        intent.putExtra("myAppId", "cutmusic2");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("channelNo",  SPUtils.getInstance().getString("app_channel_no","Umeng"));
        intent.putExtra("appVersion", "1.1.1");
        intent.putExtra("platform","android");
        activity.startActivityForResult(intent, 2457);
    }

    /**
     * Every outcome except onStart dismisses promptDialog; onStart does not show it.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            promptDialog.dismiss();
            // QQ maps to "3"; WEIXIN and every other platform keep the default "2", so the WEIXIN
            // branch does not change the value.
            String channelNo = "2";
            if ("QQ".equals(share_media.toString())) {
                channelNo = "3";
            } else if ("WEIXIN".equals(share_media.toString())) {
                channelNo = "2";
            }
            ReqLoginBean reqLoginBean = ResponseUtils.getUserInfo(map,channelNo);
            sendLogin(reqLoginBean);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            promptDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            promptDialog.dismiss();
        }
    };

    /**
     * The app id is set before sending, overwriting whatever the caller put there. Any exception
     * thrown while sending, including from a null request, is caught and only printed.
     */
    private void sendLogin(ReqLoginBean reqLoginBean) {
        try {
            reqLoginBean.setAppId("cutmusic2");
            RequestLogin.login(reqLoginBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw response is unwrapped by getRealResponse first, and both the success
                    // check and the Gson parsing use the unwrapped text.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        promptDialog.showSuccess("登录成功");
                        RespLoginBean loginBean = new Gson().fromJson(realResponse, RespLoginBean.class);
                        //token
                        ResponseUtils.setUserToken(loginBean.getData());
                        ResponseUtils.setUserDataUpdate("1");
                        // Runs only after the token is stored, since getUserInfo checks isLogin
                        // and sends that token.
                        getUserInfo();
                    } else {
                        RespCommon respCommon = new Gson().fromJson(realResponse, RespCommon.class);
                        // A failure without a server message shows a generic error; with one, the
                        // dialog is closed and the message shown in a confirm popup with an empty
                        // cancel label and no-op handlers.
                        if (StringUtils.isEmpty(respCommon.getMsg())) {
                            promptDialog.showError("登录失败");
                        } else {
                            promptDialog.dismiss();
                            new XPopup.Builder(activity).asConfirm("提示", respCommon.getMsg(), "", "确定", () -> {
                                // 确定事件
                            }, () -> {
                                // 取消事件
                            }, false).show();
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it can refresh the account without a LoginUtils instance, and it does nothing
     * when not logged in. A network error logs the user out, while a response that is not a
     * success leaves the stored values unchanged.
     */
    public static void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("cutmusic2");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(realResponse)) {
                            RespUserInfoBean respUserInfo = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo data = respUserInfo.getData();
                            // Both values overwrite the stored user type and expiry date taken
                            // from the server's UserInfo.
                            ResponseUtils.setUserType(data.getUserType());
                            ResponseUtils.setExpiresDate(data.getEndDate());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
