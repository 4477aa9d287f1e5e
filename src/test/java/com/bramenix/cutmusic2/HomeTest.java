/*
 * Robolectric tests that drive the home screen, MainActivity, end to end. They open it on a chosen
 * tab, switch bottom tabs, wait for lists to fill, click rows and read back titles, icons, dialogs
 * and the last URL loaded into the purchase web view. The tabs hold the music list with its player
 * bar, ringtone categories, the random picks page and the user's page. Some tests reach past the
 * screen: into data binding through DataBinderMapperImpl, into page pause and resume order, and
 * into the shared KuYinListCache singleton, which randomPicks sets and then clears again.
 */
package com.bramenix.cutmusic2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bramenix.cutmusic.bean.KuYinMusicBean;
import com.bramenix.cutmusic2.activity.*;
import com.bramenix.cutmusic2.bean.*;
import com.bramenix.cutmusic2.dialog.MusicInfoBottomSheet;
import com.bramenix.cutmusic2.dialog.RingtonePurchaseDialog;
import com.bramenix.cutmusic2.fragment.PagedFragment;
import com.bramenix.cutmusic2.util.DBUtil;
import com.bramenix.cutmusic2.widget.RingtoneWebView;
import com.google.android.material.tabs.TabLayout;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.*;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Home screen, its four pages, the player bar, the ringtone dialog and data binding. */
public class HomeTest extends AppTest {
    /**
     * The tab index travels in the "playMusic" extra. 2 opens on the third tab, and 4, one past
     * the last tab, falls back to tab 0 (see rulesTabBoundsAndPageOrder).
     */
    private static MainActivity main(int tab) {
        return launch(MainActivity.class, new Intent(App.getContext(), MainActivity.class).putExtra("playMusic", tab));
    }

    /**
     * The tab is selected before the fragment's view is read, and fragments are indexed the same
     * way as the tabs.
     */
    private static View page(MainActivity main, int tab) {
        onMain(() -> main.getBottomTabView().getTabAt(tab).select());
        return main.getFragments().get(tab).getView();
    }

    /**
     * Returns only once at least one row is laid out, so callers can read getChildAt(0) at once.
     */
    private static RecyclerView list(View page, int id) {
        RecyclerView list = page.findViewById(id);
        await(() -> list.getChildCount() > 0);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads what Robolectric's shadow last saw loaded, so javascript: calls count as well as
     * pages.
     */
    private static String url(Dialog dialog) {
        return shadowOf((RingtoneWebView) dialog.findViewById(R.id.ringtone_web_view)).getLastLoadedUrl();
    }

    @Test
    public void homeTabs() {
        MainActivity main = main(2);
        TabLayout tabs = main.getBottomTabView();
        // The four labels are two-character slices of one string: i = 0 takes chars 0–1, i = 1
        // takes 2–3, and so on.
        for (int i = 0; i < 4; i++) assertEquals("音乐铃声遇见我的".substring(2 * i, 2 * i + 2), tabs.getTabAt(i).getText().toString());
        assertEquals(2, tabs.getSelectedTabPosition());
        onMain(() -> tabs.getTabAt(0).select());
        // toYujian switches back to tab 2 only after a delay, so the clock is moved 500 ms before
        // waiting for the selection.
        onMain(main::toYujian);
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        await(() -> tabs.getSelectedTabPosition() == 2);
    }

    @Test
    public void musicPlaysInBar() throws Exception {
        MainActivity main = startMain();
        View page = main.getFragments().get(0).getView();
        RecyclerView list = list(page, R.id.list_music);
        assertEquals("稻香", text(list.getChildAt(0), R.id.text_title));
        playFirst(main);
        ImageView button = page.findViewById(R.id.bt_pause_resume);
        assertEquals("稻香", text(page, R.id.text_music_title));
        assertNotNull(((ImageView) page.findViewById(R.id.img_blur)).getDrawable());
        // Before login, play/pause opens the login screen and leaves the icon at pause.
        onMain(button::performClick);
        assertEquals(LoginBaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.mipmap.pause, icon(button));
        // Once logged in, each click toggles the icon: pause, then play, then pause again.
        login("demo");
        onMain(button::performClick);
        assertEquals(R.mipmap.play, icon(button));
        onMain(button::performClick);
        assertEquals(R.mipmap.pause, icon(button));
        // The second row's more button opens the info sheet for that row, not the playing one.
        onMain(() -> list.getChildAt(1).findViewById(R.id.bt_more).performClick());
        assertEquals("小幸运", text(((MusicInfoBottomSheet) dialog()).getWindow().getDecorView(), R.id.text_title));
    }

    @Test
    public void ringtonePage() {
        MainActivity main = startMain();
        View page = page(main, 1);
        RecyclerView classes = list(page, R.id.list_class), rings = list(page, R.id.list_ringtone);
        assertEquals(4, classes.getAdapter().getItemCount());
        assertEquals("起风了", text(rings.getChildAt(0), R.id.text_title));
        // Clicking the second category reloads the ringtone list. Wait until its first title
        // changes before counting the new 20 rows.
        onMain(() -> classes.getChildAt(1).performClick());
        await(() -> "光年之外".equals(text(rings.getChildAt(0), R.id.text_title)));
        assertEquals("抖音", text(page, R.id.text_class_name));
        assertEquals(20, rings.getAdapter().getItemCount());
        onMain(() -> rings.getChildAt(0).performClick());
        RingtonePurchaseDialog dialog = (RingtonePurchaseDialog) dialog();
        // A ringtone row opens the purchase dialog at the partner page with a wno query value.
        assertTrue(url(dialog).endsWith("/friend/YOUR_PURCHASE_PARTNER_ID?wno=1002_0"));
        onMain(() -> dialog.findViewById(R.id.bt_close).performClick());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void yuJianRandomPicks() {
        MainActivity main = startMain();
        RecyclerView videos = list(page(main, 2), R.id.list_video);
        // The random page fills to exactly 10 picks before rows are clicked.
        await(() -> videos.getAdapter().getItemCount() == 10);
        onMain(() -> videos.getChildAt(0).performClick());
        // videoId has the form category_index, as randomPicks also checks: a four-digit id
        // starting 100, an underscore, then a number.
        assertTrue(url((RingtonePurchaseDialog) dialog()).matches("https://vring\\.kuyin123\\.com/friend/YOUR_PURCHASE_PARTNER_ID\\?videoId=100\\d_\\d+"));
    }

    @Test
    public void ringtoneDialog() throws Exception {
        MainActivity main = startMain();
        playFirst(main);
        // Set ringtone on the first song's sheet pauses the player bar and opens the purchase
        // dialog.
        onMain(() -> ((RecyclerView) main.findViewById(R.id.list_music)).getChildAt(0).findViewById(R.id.bt_more).performClick());
        onMain(() -> dialog().findViewById(R.id.bt_set_ringtone).performClick());
        assertEquals(R.mipmap.play, icon(main.findViewById(R.id.bt_pause_resume)));
        RingtonePurchaseDialog dialog = (RingtonePurchaseDialog) dialog();
        // The song's title and singer go into the w and sg query parameters, percent-encoded.
        assertTrue(url(dialog).endsWith("?w=%E7%A8%BB%E9%A6%99&sg=%E5%91%A8%E6%9D%B0%E4%BC%A6"));
        // Back does not close the dialog. It tells the page to go back through JavaScript, and the
        // close button stays hidden.
        onMain(dialog::onBackPressed);
        assertEquals("javascript:KY.ine.goBack();", url(dialog));
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_close).getVisibility());
        // closeWindow is found on the object registered as the "android" JavaScript interface.
        // setAccessible lets reflection call it whatever the class's visibility, and calling it
        // both closes the dialog and stops page playback.
        Object page = shadowOf((RingtoneWebView) dialog.findViewById(R.id.ringtone_web_view)).getJavascriptInterface("android");
        Method close = page.getClass().getMethod("closeWindow");
        close.setAccessible(true);
        onMain(() -> close.invoke(page));
        assertFalse(dialog.isShowing());
        assertEquals("javascript:KY.ine.stopPlay();", url(dialog));
    }

    @Test
    public void myPage() throws Exception {
        MainActivity main = main(3);
        View my = main.getFragments().get(3).getView();
        assertEquals("点击登录", text(my, R.id.text_name));
        assertEquals("普通用户", text(my, R.id.text_vip));
        // A song whose audio lives on the local API server, added once to likes and once to
        // downloads so both counters read 1.
        KuYinMusicBean.MusicBean music = new KuYinMusicBean.MusicBean();
        music.setAudiourl(System.getProperty("kuyin.api") + "/files/x.wav");
        String token = token("vip");
        onMain(() -> {
            DBUtil.addCollectMusic(App.getDaoSession(), music);
            DBUtil.addDownLoadMusic(App.getDaoSession(), music);
            my.findViewById(R.id.layout_login).performClick();
            // Simulates the login screen returning RESULT_OK with a VIP token under "resultKey".
            // The page then shows the member name, the VIP label and the counts.
            shadowOf(main).receiveResult(new Intent(main, LoginBaseActivity.class), Activity.RESULT_OK, new Intent().putExtra("resultKey", token));
        });
        await(() -> "会员用户".equals(text(my, R.id.text_name)));
        assertEquals("VIP会员", text(my, R.id.text_vip));
        assertEquals("我的喜欢（1）", text(my, R.id.bt_like));
        assertEquals("我的下载（1）", text(my, R.id.bt_download));
    }

    @Test
    public void backAsksBeforeExitAndCancelStays() {
        MainActivity main = startMain();
        onMain(main::onBackPressed);
        Dialog exit = dialog();
        assertTrue(texts(exit.getWindow().getDecorView()).contains("您确定退出应用吗？"));
        // The negative button dismisses the exit dialog and must not finish the activity.
        onMain(() -> ((androidx.appcompat.app.AlertDialog) exit).getButton(Dialog.BUTTON_NEGATIVE).performClick());
        assertFalse(exit.isShowing() || main.isFinishing());
    }

    @Test
    public void everyMappedLayoutBinds() throws Exception {
        // A themed app context: no screen whose own layout passes run meanwhile.
        Context main = new ContextThemeWrapper(App.getContext(), R.style.AppTheme);
        // Each name must be a real R.layout field. The reflective lookup below throws if one is
        // missing.
        String[] names = {"activity_hot_recommend", "activity_ringtone_play", "activity_ringtone_purchase", "activity_vip",
                "dialog_ringtone_purchase", "fragment_music_ios", "fragment_music_ios_new", "fragment_music_new",
                "fragment_music_player", "fragment_ringtone", "fragment_yujian", "item_ringtone_video",
                "item_song_search_list", "layout_ringtone_class", "layout_ringtone_hot", "my_like_music"};
        for (String name : names) {
            int id = R.layout.class.getField(name).getInt(null);
            onMain(() -> {
                Object binding = DataBindingUtil.inflate(LayoutInflater.from(main), id, null, false);
                String camel = "";
                // snake_case becomes CamelCase, e.g. "fragment_music_ios" gives
                // "FragmentMusicIos", and the generated class must be that plus "BindingImpl".
                for (String part : name.split("_")) camel += Character.toUpperCase(part.charAt(0)) + part.substring(1);
                assertEquals(camel + "BindingImpl", binding.getClass().getSimpleName());
            });
        }
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // A root with no tag, or with a tag for a layout variant the mapper does not know, must
        // make getDataBinder throw. fail() raises AssertionError, which is not a RuntimeException,
        // so it is not swallowed by the catch.
        for (Object tag : new Object[] {null, "layout/fragment_yujian_1"}) {
            onMain(() -> {
                FrameLayout view = new FrameLayout(main);
                view.setTag(tag);
                try {
                    mapper.getDataBinder(null, view, R.layout.fragment_yujian);
                    fail();
                } catch (RuntimeException expected) {
                }
            });
        }
    }

    @Test
    public void rulesTabBoundsAndPageOrder() {
        MainActivity main = main(4);
        // Extra 4 lies past the last tab, so selection falls back to tab 0.
        assertEquals(0, main.getBottomTabView().getSelectedTabPosition());
        List<String> log = new ArrayList<>();
        onMain(() -> {
            for (int i = 1; i < 3; i++) {
                // A per-iteration copy, because the anonymous class needs an effectively final
                // value.
                int n = i;
                // Pages 1 and 2 are swapped for recorders. Page 0 keeps its real fragment, so
                // leaving it logs nothing.
                main.getFragments().set(i, new PagedFragment() {
                    public void onPageResume() { log.add("resume" + n); }
                    public void onPagePause() { log.add("pause" + n); }
                });
            }
            main.getBottomTabView().getTabAt(1).select();
            main.getBottomTabView().getTabAt(2).select();
        });
        // Switching from 1 to 2 pauses the old page before resuming the new one. The pages are
        // resumed only on selection, never on replacement.
        assertEquals(Arrays.asList("resume1", "pause1", "resume2"), log);
    }

    @Test
    public void rulesRecreatedHomeUsesRestoredPages() {
        // A list holds the controller because the lambda below cannot assign a local.
        List<ActivityController<MainActivity>> home = new ArrayList<>();
        onMain(() -> home.add(Robolectric.buildActivity(MainActivity.class).setup()));
        onMain(() -> home.get(0).recreate());
        // After recreate, the restored fragment list must still back the tabs, so page 2 fills its
        // 10 videos again.
        RecyclerView videos = list(page(home.get(0).get(), 2), R.id.list_video);
        await(() -> videos.getAdapter().getItemCount() == 10);
    }

    /** The random picks from one category, which must end within a minute. */
    private static List<String> randomPicks(String category) throws Exception {
        // One category, with id "x" as its name, is installed as the cache's whole class list.
        RingtoneClassListBean.ClassItemBean clz = new RingtoneClassListBean.ClassItemBean(category, "x");
        KuYinListCache.INSTANCE.setKuyinClzBean(new RingtoneClassListBean(Collections.singletonList(clz)));
        List<String> ids = new ArrayList<>();
        // runBlocking runs on its own daemon thread so a hung pick cannot stall the runner past
        // the 60 s join or keep the JVM alive.
        Thread picking = new Thread(() -> {
            try {
                // The suspend function is called from Java by passing the coroutine's
                // continuation. The callback collects each picked id and returns Unit.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> KuYinListCache.INSTANCE.updateRandomList(item -> {
                    ids.add(item.getId());
                    return Unit.INSTANCE;
                }, cont));
            } catch (InterruptedException ignored) {
            }
        });
        picking.setDaemon(true);
        picking.start();
        picking.join(60000);
        // The cache is cleared before the liveness check, so later tests see no leftover class
        // list even when it fails. ids is read only after join confirms the thread ended.
        KuYinListCache.INSTANCE.setKuyinClzBean(null);
        assertFalse(picking.isAlive());
        return ids;
    }

    @Test
    public void rulesRandomCountAndUrlEncoding() throws Exception {
        // Pages past the category's 45 ringtones come back empty; an unknown category has none.
        List<String> ids = randomPicks("1004");
        assertEquals(10, ids.size());
        // The index must be 0–44: an optional 0–3 plus a digit covers 0–39, and 4[0-4] covers
        // 40–44.
        for (String id : ids) assertTrue(id, id.matches("1004_([0-3]?\\d|4[0-4])"));
        assertEquals(0, randomPicks("9999").size());
        MainActivity main = startMain();
        onMain(() -> {
            RingtonePurchaseDialog dialog = new RingtonePurchaseDialog(main);
            // With a null singer only w is appended, so "x" gives a URL ending "?w=x" and no sg.
            dialog.searchRingtone("x", null);
            assertTrue(url(dialog).endsWith("?w=x"));
        });
    }
}
