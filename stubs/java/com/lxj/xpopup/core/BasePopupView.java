// Stand-in for XPopup's BasePopupView (not served here): inflates its layout into itself and shows in a dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    private Dialog dialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** 0 when the popup builds its own content. */
    protected abstract int getInnerLayoutId();

    public BasePopupView show() {
        if (getChildCount() == 0 && getInnerLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), this);
        }
        detach();
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This stub shows no dimmed backdrop or animation, both of which XPopup popups show by
        // default.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(this);
        dialog.setOnDismissListener(d -> {
            if (d == dialog) detach();
        });
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void detach() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
