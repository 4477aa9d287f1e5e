/*
 * Redeem screen: the button sends the trimmed code, the stored user token and the app id as a JSON
 * POST to the exchange endpoint, and a toast shows the server's msg field. An empty code is
 * stopped locally with a prompt. Network errors and answers without a readable msg each get their
 * own toast.
 */
package com.bramenix.cutmusic2.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.base.system.StatusBarUtil;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Redeems a code for downloads on the app server and shows the server's answer.
 */
public class ExchangeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());
        EditText codeEdit = findViewById(R.id.exchange_code);
        // The text is read and trimmed at click time, so a code of only spaces counts as empty.
        findViewById(R.id.bt_exchange).setOnClickListener(view -> exchange(codeEdit.getText().toString().trim()));
    }

    private void exchange(String code) {
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入兑换码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("token", ResponseUtils.getUserToken());
        map.put("appId", "cutmusic2");
        // The server base comes from the cutmusic2.server system property, falling back to the
        // default host when it is unset.
        OkHttpUtils.postString().url(System.getProperty("cutmusic2.server", "https://server.example/api") + "/exchange")
                .content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A missing msg, a body that is not a JSON object or any parse error
                            // lands in the catch below and shows the generic failure toast.
                            ToastUtils.showShort(JsonParser.parseString(response).getAsJsonObject().get("msg").getAsString());
                        } catch (Exception e) {
                            ToastUtils.showShort("兑换失败");
                        }
                    }
                });
    }
}
