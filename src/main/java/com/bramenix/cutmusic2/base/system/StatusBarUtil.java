/*
 * Styles the system bars for app screens: a white navigation bar, a coloured status bar with dark
 * icons, and top bars stretched to sit below the status bar.
 */
package com.bramenix.cutmusic2.base.system;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.bramenix.cutmusic2.R;

public class StatusBarUtil {
    public static void setNavbarColor(Activity activity) {
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, R.color.white));
    }

    /** Colours the status bar with colorRes and draws its icons dark. */
    public static void setStatusBar(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // The window must draw its own system bar backgrounds for setStatusBarColor to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        // Replaces all system UI visibility flags with the light-status-bar flag alone.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Pads the top bar by the status bar's height (a fixed height grows by as much). */
    public static void setMyBarHeight(View bar, Context context) {
        int height = BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        // Only a fixed height grows, so a 48px bar under a 24px status bar becomes 72px;
        // wrap_content and match_parent are negative and keep their size, taking the padding
        // alone.
        if (lp != null && lp.height > 0) {
            lp.height += height;
            bar.setLayoutParams(lp);
        }
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + height, bar.getPaddingRight(), bar.getPaddingBottom());
    }
}
