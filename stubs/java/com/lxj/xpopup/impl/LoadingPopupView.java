// Stand-in for XPopup's loading popup (not served here): a spinner in a small box.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    public LoadingPopupView(Context context) {
        super(context);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        ProgressBar progress = new ProgressBar(context);
        progress.setBackgroundColor(Color.WHITE);
        progress.setPadding(pad, pad, pad, pad);
        addView(progress);
    }

    @Override
    protected int getInnerLayoutId() {
        return 0;
    }
}
