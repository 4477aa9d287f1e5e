// Stand-in for com.zsxf.framework's web page screen: loads the URL configured under "configKey".
package com.zsxf.framework.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

public class BaseWebViewActivity extends AppCompatActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 24, 0, 24);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        load();
    }

    protected void load() {
        ReqConfig reqConfig = new ReqConfig();
        reqConfig.setAppId(getIntent().getStringExtra("appId"));
        reqConfig.setKeyword(getIntent().getStringExtra("configKey"));
        reqConfig.setChannelNumber(getIntent().getStringExtra("channelNo"));
        reqConfig.setAppCode(getIntent().getStringExtra("appVersion"));
        RequestConfig.getData(reqConfig, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                ConfigBean configBean = new Gson().fromJson(response, ConfigBean.class);
                if (configBean.getData() != null && !configBean.getData().isEmpty()) {
                    webView.loadUrl(configBean.getData().get(0).getConfigValue());
                }
            }
        });
    }
}
