// Stand-in for PromptDialog (not served here): shows loading, success or error text in a small dialog.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private static final long HIDE_DELAY = 1500L;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = this::dismiss;
    private long animDuration = 300L;
    private Dialog dialog;
    private LinearLayout box;
    private ProgressBar progress;
    private TextView text;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void setViewAnimDuration(long duration) {
        animDuration = duration;
    }

    public void showLoading(String msg) {
        show(msg, 0);
    }

    public void showSuccess(String msg) {
        show(msg, android.R.drawable.checkbox_on_background);
    }

    public void showError(String msg) {
        show(msg, android.R.drawable.ic_delete);
    }

    public void dismiss() {
        handler.removeCallbacks(hide);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // Loading stays until dismissed; success and error hide themselves.
    private void show(String msg, int icon) {
        if (dialog == null) {
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            box.setBackgroundColor(0xCC000000);
            progress = new ProgressBar(activity);
            text = new TextView(activity);
            text.setTextColor(Color.WHITE);
            box.addView(progress);
            box.addView(text);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(box);
        }
        progress.setVisibility(icon == 0 ? View.VISIBLE : View.GONE);
        text.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        text.setText(msg);
        box.setScaleX(0.8f);
        box.setScaleY(0.8f);
        box.animate().scaleX(1f).scaleY(1f).setDuration(animDuration);
        dialog.show();
        handler.removeCallbacks(hide);
        if (icon != 0) {
            handler.postDelayed(hide, HIDE_DELAY);
        }
    }
}
