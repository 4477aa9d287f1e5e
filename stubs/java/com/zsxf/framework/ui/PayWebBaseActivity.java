// Stand-in for com.zsxf.framework's H5 billing page: shows the "url" extra and answers unpaid.
package com.zsxf.framework.ui;

public class PayWebBaseActivity extends BaseWebViewActivity {
    /** Only tests set this, to make the stand-in answer paid. */
    public static boolean paid;

    @Override
    protected void load() {
        webView.loadUrl(getIntent().getStringExtra("url"));
        setResult(paid ? RESULT_OK : RESULT_CANCELED);
    }
}
