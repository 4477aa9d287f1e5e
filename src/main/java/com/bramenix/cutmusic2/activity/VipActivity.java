/*
 * Shows a membership purchase screen. It loads purchasable products into a horizontal list, lets
 * the user pick a payment method, and places an order when the confirm button is pressed. The
 * selected product, held in selectPro, decides which payment option and agreement link are
 * visible. The chosen payment method lives in the adapter as a pay type: 1 for WeChat, 2 for
 * Alipay, -1 for none. payPro checks login, the agreement checkbox, the pay type and the payment
 * configuration before requesting an order, then hands the returned order to the Alipay SDK, the
 * WeChat SDK or an H5 pay page.
 */
package com.bramenix.cutmusic2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.socialize.UMShareAPI;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.adapter.VipProductAdapter;
import com.bramenix.cutmusic2.base.system.StatusBarUtil;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.ui.PayWebBaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VipActivity extends AppCompatActivity {

    /**
     * Holds the latest product list from initPro; the adapter is built from a copy of it, so later
     * updates are also pushed into the adapter's data.
     */
    private List<RechageBean> rechageList = new ArrayList<>();

    RecyclerView recyclerView;

    RadioButton readTip;

    /**
     * Product the order is placed for; payPro reads its product id when building the request.
     */
    private RechageBean selectPro;
    /**
     * Switches the screen to a newly chosen product and clears the agreement checkbox so the user
     * must confirm again. A sign type of 0 shows the WeChat option and the member service link.
     * Any other sign type hides WeChat, unchecks its button and shows the auto-renewal link
     * instead. If WeChat (pay type 1) was chosen, it also resets the pay type to -1, so payPro
     * will ask for a payment method.
     */
    public void setSelectPro(RechageBean selectPro) {
        this.selectPro = selectPro;
        readTip.setChecked(false);
        TextView tipTxt = findViewById(R.id.pro_tip_txt);
        tipTxt.setText(selectPro.getRemark());
        if (selectPro.getSignType()==0){
            findViewById(R.id.wechat_pay_view).setVisibility(View.VISIBLE);
            findViewById(R.id.zidong).setVisibility(View.GONE);
            findViewById(R.id.huiyuan).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.wechat_pay_view).setVisibility(View.GONE);
            if (productAdapter.getPayType()==1){
                productAdapter.setPayType(-1);
            }
            RadioButton weChatBtn = findViewById(R.id.paybtn_wechat);
            weChatBtn.setChecked(false);
            findViewById(R.id.zidong).setVisibility(View.VISIBLE);
            findViewById(R.id.huiyuan).setVisibility(View.GONE);
        }
    }

    private VipProductAdapter productAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);

        recyclerView = findViewById(R.id.pro_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        // The list is still empty at this point; initPro fills the adapter later from its
        // asynchronous response.
        productAdapter = new VipProductAdapter(new ArrayList<>(rechageList), this);
        recyclerView.setAdapter(productAdapter);
        initPro();
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        readTip = findViewById(R.id.read_tip);

        findViewById(R.id.back).setOnClickListener(view -> {
            onBackPressed();
        });

        // Exceptions from payPro are caught and printed so a failure while building the order does
        // not end the activity.
        findViewById(R.id.confirm_pay_btn).setOnClickListener(view -> {
            try {
                payPro();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        initPayTypeEvent();

        initLink();
    }

    /**
     * Each link opens WebViewActivity with a config key naming the document and a page title.
     */
    private void initLink() {
        findViewById(R.id.yinsi).setOnClickListener(view -> {
            toWebActivity("app.privacy.url","隐私政策");
        });
        findViewById(R.id.xieyi).setOnClickListener(view -> {
            toWebActivity("app.protocol.url","用户协议");
        });
        findViewById(R.id.zidong).setOnClickListener(view -> {
            toWebActivity("app.renewal.agreement","自动续订协议");
        });
        findViewById(R.id.huiyuan).setOnClickListener(view -> {
            toWebActivity("app.vip.service.protocol","会员服务协议");
        });
    }

    /**
     * Sends a config key in the "configKey" extra rather than a URL.
     */
    private void toWebActivity(String key,String title){
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("configKey",key);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    /**
     * Makes the two payment buttons mutually exclusive: checking one unchecks the other and
     * records pay type 1 for WeChat or 2 for Alipay in the adapter. Unchecking a button does not
     * clear the stored type.
     */
    public void initPayTypeEvent() {
        RadioButton weChatBtn = findViewById(R.id.paybtn_wechat);
        RadioButton aliBtn = findViewById(R.id.paybtn_alipay);
        weChatBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                aliBtn.setChecked(false);
                productAdapter.setPayType(1);
            }

        });
        aliBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                weChatBtn.setChecked(false);
                productAdapter.setPayType(2);
            }

        });
        // Checking Alipay here fires its listener, so the pay type starts at 2 rather than -1.
        aliBtn.setChecked(true);
    }

    /**
     * Runs its checks in order and stops at the first that fails: login, the agreement checkbox, a
     * chosen payment method, then payment configuration.
     */
    public void payPro(){
        if (!ResponseUtils.ifNoLoginToLogin(this)) {
            return;
        }
        if (!readTip.isChecked()){
            new XPopup.Builder(this).asConfirm("提示", "请查看协议后勾选", () -> {}).show();
            return ;
        }
        if (productAdapter.getPayType()==-1){
            ToastUtils.showShort("请选择支付方式");
            return ;
        }
        // Continues only if WeChat (type 1) is chosen and either WeChat flag is set, or Alipay
        // (type 2) is chosen and the Alipay flag is set. For example, pay type 2 with the Alipay
        // flag false shows the not-configured dialog.
        if (!((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && productAdapter.getPayType() == 1) && !(InitPayConfig.ALI_INIT_FLAG && productAdapter.getPayType() == 2)) {
            new XPopup.Builder(this).asConfirm("提示", "未配置支付信息", () -> {}).show();
            return;
        }
        ReqOrderBean bean = new ReqOrderBean();
        // Declared final so the anonymous callback below can read it.
        final int payType = productAdapter.getPayType();
        bean.setPayType(payType);
        bean.setProductId(selectPro.getProductId());
        bean.setAppId("cutmusic2");

        bean.setToken(ResponseUtils.getUserToken());
        bean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));

        try {
            // The loading dialog is dismissed in both callbacks, whether the request fails or
            // returns.
            BasePopupView lading = new XPopup.Builder(this).asLoading().show();
            RequestGetOrderInfo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    lading.dismiss();
                }
                @Override
                public void onResponse(String response, int id) {
                    lading.dismiss();
                    String result = ResponseBaseUtils.getRealResponse(response);
                    // A response that is not a success is dropped without any message to the user.
                    if (ResponseUtils.isSuccess(result)){
                        Log.d("cyj","RequestGetOrderInfo success : "+result);
                        RespOrderBean orderBean = new Gson().fromJson(result, RespOrderBean.class);
                        Log.d("cyj","payType: " + payType);
                        // The branch follows the pay type sent in the order, not a selection
                        // changed while the request ran.
                        if (payType == 2) {
                            // On Alipay success the order is reported by its prepay id and login
                            // is refreshed so membership state updates; on error only a failure
                            // dialog is shown.
                            new AlipayUtils(VipActivity.this, new NotifyListener() {
                                @Override
                                public void success(Object o) {
                                    AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                    ResponseUtils.updateLogin();
                                    new XPopup.Builder(VipActivity.this).asConfirm("提示", "支付成功", "", "确定", () -> {

                                    }, () -> {

                                    }, true).show();
                                    ResponseUtils.updateLogin();
                                }

                                @Override
                                public void error(Object o) {
                                    new XPopup.Builder(VipActivity.this).asConfirm("提示", "支付失败", "", "确定", () -> {

                                    }, () -> {

                                    }, true).show();

                                }
                            }).startPay(orderBean, selectPro);
                        } else if (payType == 1) {
                            // An empty or whitespace-only mweb URL means the order is paid through
                            // the WeChat SDK; otherwise the URL is opened in PayWebBaseActivity.
                            if (StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {
                                WXPayUtil.startPay(orderBean, selectPro);
                            } else {
                                // H5 payment runs in a web page
                                Intent intent = new Intent(VipActivity.this, PayWebBaseActivity.class);
                                intent.putExtra("appId", "cutmusic2");
                                intent.putExtra("title", "正在支付...");
                                intent.putExtra("url", orderBean.getData().getMwebUrl());
                                intent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                intent.putExtra("domain", orderBean.getData().getPayDomain());
                                // The same request code is passed both as an extra and to
                                // startActivityForResult.
                                intent.putExtra("requestCode", 2184);
                                intent.putExtra("resultKey", "resultKey");
                                VipActivity.this.startActivityForResult(intent, 2184);
                            }
                        }

                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so returning from the login, pay or web pages updates
        // membership state.
        ResponseUtils.updateLogin();
    }

    /**
     * Requests this app's product list. A successful, non-empty response replaces rechageList and
     * appends its items to the adapter before redrawing. Errors, failed results and empty data
     * leave the list unchanged.
     */
    public void initPro(){
        ReqRechageBean bean = new ReqRechageBean();
        bean.setAppId("cutmusic2");
        bean.setAppCode("1.1.1");
        bean.setPlatform("android");
        bean.setProductCode("comment");
        bean.setUseType("0");

        try {

            RequestGetProductInfo.getData(bean, new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(result)){
                        Log.d("cyj","success: "+result);
                        RespRechageBean respRechageBean = new Gson().fromJson(result, RespRechageBean.class);
                        if (respRechageBean.getData() != null && respRechageBean.getData().size()>0){
                            rechageList.clear();
                            rechageList.addAll(respRechageBean.getData());
                            // The adapter's data is appended to, not replaced, and
                            // notifyDataSetChanged redraws the whole list.
                            productAdapter.getData().addAll(rechageList);
                            productAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2457) {
            if (data != null) {
                try {
                    String key = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(key)) {
                        ResponseUtils.setUserToken(key);
                        ResponseUtils.updateLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
