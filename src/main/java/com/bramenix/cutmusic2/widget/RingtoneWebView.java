package com.bramenix.cutmusic2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * WebView for the ringtone pages, with JavaScript on. The page reaches the client through the
 * "android" object.
 */
public class RingtoneWebView extends WebView {

    public interface ExitInterface {
        void backToClient();

        void closeWindow();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RingtoneWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * The page calls on a background thread, so each call is handed to the main thread.
     */
    @SuppressLint("JavascriptInterface")
    public void setJavaScriptInterface(ExitInterface exitInterface) {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void backToClient() {
                post(exitInterface::backToClient);
            }

            @JavascriptInterface
            public void closeWindow() {
                post(exitInterface::closeWindow);
            }
        }, "android");
    }
}
