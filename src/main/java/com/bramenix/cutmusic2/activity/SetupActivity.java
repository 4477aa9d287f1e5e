/*
 * Implements the settings screen: it binds the setting rows, shows the logout and account-removal
 * rows only for a logged-in user, and persists one on/off switch in SPUtils. initView then starts
 * three remote config lookups. Each lookup sends the same app id, stored channel and app code with
 * a different keyword. Each one acts only on a successful response whose data list is non-empty,
 * and then uses only the first entry's configValue. onClick sends row taps to a browser, web
 * pages, a timed cleaning prompt, the update checker or a logout confirmation. loginOut then
 * clears the session and asks UMShareAPI to drop the WEIXIN authorization.
 */
package com.bramenix.cutmusic2.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.base.system.StatusBarUtil;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.ui.BaseWebViewActivity;
import com.zsxf.framework.util.UpdateChecker;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class SetupActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivBack;
    private LinearLayout my_line_clear, my_line_update, my_line_evaluate;

    private LinearLayout my_line_logoff;
    private SuperTextView my_line_loginout;
    private LinearLayout link_author;
    private String TAG = "AboutActivity";
    private TextView emailView;
    private TextView about_app_bak;
    /**
     * Mirrors the SPUtils boolean stored under "switch"; it is read once in initView and written
     * on every toggle.
     */
    private Switch mSwitchSet;

    /**
     * Created in onCreate before any click can arrive, because the cache-cleaning branch of
     * onClick uses it.
     */
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        promptDialog = new PromptDialog(this);
        //设置对话框动画时长
        promptDialog.setViewAnimDuration(1000L);
        // Must follow setContentView, since every findViewById in initView looks in the layout set
        // there.
        initView();
    }

    /**
     * Appends key unchanged to the end of a fixed deep-link URI. FLAG_ACTIVITY_NEW_TASK is needed
     * because the caller passes the application context, and Android requires that flag when a
     * non-activity context starts an activity. If no installed app handles the URI, startActivity
     * throws, the catch shows a toast, and the method returns false.
     */
    private static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtils.showShort("唤起QQ失败,请安装后重试");
            return false;
        }
    }

    /**
     * Nothing else sets a listener on link_author, so tapping it does nothing until this lookup
     * succeeds. On a network error, an unsuccessful response, or an empty data list, it stays
     * inert.
     */
    private void initQQGroup() {
        ReqConfig reqConfig = new ReqConfig();
        reqConfig.setAppId("cutmusic2");
        reqConfig.setKeyword("app.qq.group.switch");
        // If no channel has been stored, the request sends "Umeng".
        reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        reqConfig.setAppCode("1.1.1");

        try {
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // The body unwrapped by getRealResponse, not the raw response, is what gets
                    // both checked and parsed.
                    String data = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(data)) {
                        ConfigBean configBean = new Gson().fromJson(data, ConfigBean.class);
                        // A null bean, a null list and an empty list are all skipped. Only index 0
                        // is used even when more entries arrive.
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            // The lambda captures configBean, so the key passed on each tap is the
                            // value from this one response.
                            link_author.setOnClickListener(v -> {
                                joinQQGroup(getApplicationContext(),
                                        configBean.getData().get(0).getConfigValue());
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the "app.contact.url" config value, shows it in emailView, and makes a tap copy
     * that same string to the clipboard. On failure, emailView keeps its layout text and has no
     * click listener.
     */
    private void initEmail() {
        ReqConfig reqConfig = new ReqConfig();
        reqConfig.setAppId("cutmusic2");
        reqConfig.setKeyword("app.contact.url");
        reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        reqConfig.setAppCode("1.1.1");

        try {
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String data = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(data)) {
                        ConfigBean configBean = new Gson().fromJson(data, ConfigBean.class);
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            String url = configBean.getData().get(0).getConfigValue();
                            emailView.setText(url);
                            emailView.setOnClickListener(v -> {
                                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // The clip carries the label "email" and the captured value, so
                                // what is copied always matches the text shown.
                                ClipData data1 = ClipData.newPlainText("email", url);
                                clipboardManager.setPrimaryClip(data1);
                                ToastUtils.showShort("已复制到剪贴板");
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        emailView = findViewById(R.id.about_email);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        my_line_clear = findViewById(R.id.my_line_clear);
        my_line_update = findViewById(R.id.my_line_update);
        my_line_logoff = findViewById(R.id.my_line_logoff);
        my_line_loginout = findViewById(R.id.my_line_loginout);
        link_author = findViewById(R.id.link_author);
        my_line_clear.setOnClickListener(this);
        my_line_update.setOnClickListener(this);
        my_line_logoff.setOnClickListener(this);
        my_line_loginout.setOnClickListener(this);
        // Both rows are hidden first and then set from ResponseUtils.isLogin. The logout flow
        // hides them again without recreating the screen.
        my_line_logoff.setVisibility(View.GONE);
        my_line_loginout.setVisibility(View.GONE);
        if (ResponseUtils.isLogin()) {
            my_line_logoff.setVisibility(View.VISIBLE);
            my_line_loginout.setVisibility(View.VISIBLE);
        } else {
            my_line_logoff.setVisibility(View.GONE);
            my_line_loginout.setVisibility(View.GONE);
        }
        findViewById(R.id.ll_list_sdk).setOnClickListener(this);
        findViewById(R.id.ll_list_privacy).setOnClickListener(this);
        findViewById(R.id.setup_xieyi).setOnClickListener(this);
        findViewById(R.id.setup_yinsi).setOnClickListener(this);
        findViewById(R.id.bak_line).setOnClickListener(this);
        about_app_bak = findViewById(R.id.about_app_bak);

        mSwitchSet = findViewById(R.id.set_switch);
        // Defaults to checked when the key has never been saved.
        mSwitchSet.setChecked(SPUtils.getInstance().getBoolean("switch", true));
        mSwitchSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saved on every change, so the next onCreate restores the last position.
                SPUtils.getInstance().put("switch", b);
            }
        });
        // The three lookups run independently and each writes a different view, so the order in
        // which their responses arrive does not matter.
        initQQGroup();
        initEmail();
        // Same request shape as the helpers above, with keyword "app.filing.switch"; a successful
        // result only replaces the text of about_app_bak.
        ReqConfig reqConfig = new ReqConfig();
        reqConfig.setAppId("cutmusic2");
        reqConfig.setKeyword("app.filing.switch");
        reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        reqConfig.setAppCode("1.1.1");

        try {
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String data = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(data)) {
                        ConfigBean configBean = new Gson().fromJson(data, ConfigBean.class);
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            about_app_bak.setText(configBean.getData().get(0).getConfigValue());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onClick(View v) {
        // Both the back arrow and the system back key end with supportFinishAfterTransition, so
        // the two exits behave the same.
        switch (v.getId()) {
            case R.id.bak_line:
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.ll_list_privacy:
                // BaseWebViewActivity receives the app id, version and channel along with the
                // config key. Here an unset channel sends "xiaomi" rather than the "Umeng" used by
                // the config requests.
                startActivity(new Intent(this, BaseWebViewActivity.class)
                        .putExtra("appId","cutmusic2")
                        .putExtra("appVersion","1.1.1")
                        .putExtra("channelNo",SPUtils.getInstance().getString("app_channel_no", "xiaomi"))
                        .putExtra("title", "个人信息清单")
                        .putExtra("configKey", "app.personal.info"));
                break;
            case R.id.ll_list_sdk:
                startActivity(new Intent(this, BaseWebViewActivity.class)
                        .putExtra("appId","cutmusic2")
                        .putExtra("appVersion","1.1.1")
                        .putExtra("channelNo",SPUtils.getInstance().getString("app_channel_no", "xiaomi"))
                        .putExtra("title", "SDK清单")
                        .putExtra("configKey", "app.sdk.table"));
                break;
            case R.id.my_line_clear://清理缓存
                // Shows a loading prompt, then replaces it with the success prompt 2000 ms later
                // through a Handler on the thread that handled the click.
                promptDialog.showLoading("清理中...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        promptDialog.showSuccess("清理成功");
                    }
                }, 2000L);
                break;
            case R.id.my_line_update://软件更新
                checkUpdate();
                break;
            case R.id.setup_xieyi:
                //加载用户协议地址
                toWebActivity("app.protocol.url", "用户协议");
                break;
            case R.id.setup_yinsi:
                //加载隐私政策地址
                toWebActivity("app.privacy.url", "隐私政策");
                break;
            case R.id.my_line_loginout://退出登录
                // Both rows use the same confirmation and the same loginOut; only the question
                // text differs.
                tipLoginOut("您确定要退出吗？");
                break;
            case R.id.my_line_logoff://注销账号
                tipLoginOut("您确定要注销吗？");
                break;
        }
    }

    /**
     * Unlike the BaseWebViewActivity rows, this passes only the config key and title to
     * WebViewActivity.
     */
    private void toWebActivity(String configKey, String title) {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("configKey", configKey);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    /**
     * Builds a version request from the same app id, stored channel (default "Umeng") and app
     * code, plus a package name. It then hands the request to UpdateChecker, which performs the
     * check.
     */
    private void checkUpdate() {


        ReqVersion reqVersion = new ReqVersion();
        reqVersion.setAppId("cutmusic2");
        reqVersion.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        reqVersion.setAppCode("1.1.1");
        reqVersion.setPackageName("com.bramenix.CutMusic2");
        UpdateChecker instance = UpdateChecker.getInstance(this,reqVersion, true);
        instance.checkForUpdates();


    }

    private void tipLoginOut(String content) {
        // Confirming runs loginOut and then closes this screen. Cancelling does nothing, and the
        // dialog is set as cancelable.
        SelectDialog.show(SetupActivity.this, "温馨提示", content, "确定", (dialog, which) -> {
            loginOut();
            finish();
        }, "取消", (dialog, which) -> {

        }).setCanCancel(true);
    }

    /**
     * Clears the stored login and sets the user-data update flag to "1" before hiding the rows. It
     * then asks UMShareAPI to delete the WEIXIN authorization. Every callback only logs, so a
     * failed or cancelled deletion does not stop the logout.
     */
    public void loginOut() {
        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");
        my_line_logoff.setVisibility(View.GONE);
        my_line_loginout.setVisibility(View.GONE);
        UMShareAPI.get(this).deleteOauth(SetupActivity.this, SHARE_MEDIA.WEIXIN,
                new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Log.d(TAG, " onStart:" + platform);
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        Log.d(TAG, " onComplete:" + platform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        Log.d(TAG, " onError:" + platform);

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        Log.d(TAG, " onCancel:" + platform);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to UMShareAPI so it can finish flows it started from this
        // activity.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
