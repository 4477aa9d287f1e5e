package com.bramenix.cutmusic2.activity;

import com.zsxf.framework.ui.BaseWebViewActivity;

/**
 * The app's web page screen (extras configKey and title): the framework's page under the app's name.
 */
public class WebViewActivity extends BaseWebViewActivity {
}
