/*
 * Starts MainActivity under Robolectric, checks the bottom tab bar and prints every text visible
 * on the home screen. Setting the system property start.screenshot to a file path also saves the
 * screen as a PNG at that path.
 */
package com.bramenix.cutmusic2;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramenix.cutmusic2.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as the README runs it: App and MainActivity under Robolectric against the stand-in server.
 * It prints the texts the home screen shows; with -Dstart.screenshot=FILE it also writes a PNG.
 */
public class AppStartTest extends AppTest {

    @Test
    public void homeScreenOpensWithFourTabs() throws Exception {
        MainActivity main = startMain();
        List<String> texts = new ArrayList<>();
        onMain(() -> {
            TabLayout tabs = main.getBottomTabView();
            assertEquals(4, tabs.getTabCount());
            assertEquals("遇见", tabs.getTabAt(2).getText().toString());
            collect(main.getWindow().getDecorView(), texts);
        });
        System.out.println("首页显示: " + texts);
        String shot = System.getProperty("start.screenshot");
        // The screenshot is drawn on the main thread at the decor view's laid-out size;
        // try-with-resources closes the file even when compress fails.
        if (shot != null) onMain(() -> {
            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("截图: " + shot);
        });
    }

    /**
     * Walks the views depth-first in child order. A view that is not shown, or has no visible area
     * on screen, is skipped along with all its children, so texts outside the visible area stay
     * out. Empty texts are skipped too.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
