// Stand-in for com.zsxf.framework's sign-in screen: its button signs in the stand-in account "demo".
package com.zsxf.framework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.request.RequestLogin;

import okhttp3.Call;

public class LoginBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setId(android.R.id.button1);
        button.setText("登录");
        button.setOnClickListener(v -> login());
        LinearLayout root = new LinearLayout(this);
        root.setGravity(Gravity.CENTER);
        root.addView(button);
        setContentView(root);
    }

    private void login() {
        ReqLoginBean bean = new ReqLoginBean();
        bean.setAppId(getIntent().getStringExtra("myAppId"));
        bean.setChannelNo(getIntent().getStringExtra("channelNo"));
        bean.setOpenId("demo");
        RequestLogin.login(bean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("登录失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                if (json.get("code").getAsInt() != 0) {
                    ToastUtils.showShort(json.get("msg").getAsString());
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(getIntent().getStringExtra("resultKey"), json.get("data").getAsString()));
                finish();
            }
        });
    }
}
