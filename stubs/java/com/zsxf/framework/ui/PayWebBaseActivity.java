// Stand-in for com.zsxf.framework's H5 billing page: shows the "url" extra and answers unpaid.
package com.zsxf.framework.ui;

public class PayWebBaseActivity extends BaseWebViewActivity {
    @Override
    protected void load() {
        webView.loadUrl(getIntent().getStringExtra("url"));
        setResult(RESULT_CANCELED);
    }
}
