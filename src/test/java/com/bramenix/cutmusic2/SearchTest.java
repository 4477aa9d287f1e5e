/*
 * Robolectric tests for music search, the song results banner, the track info sheet with its
 * download gate, and code exchange. Most start from a logged-in home screen, open the first song's
 * sheet or the search page, and check files under external Download, database rows and the
 * "MUSIC_DOWN_NUM" download balance in SPUtils. Storage permissions are granted only where a
 * download must go ahead; without them the sheet asks first. Toasts are read through toast, which
 * expects a toast to exist.
 */
package com.bramenix.cutmusic2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bramenix.cutmusic.bean.KuYinMusicBean;
import com.bramenix.cutmusic2.activity.*;
import com.bramenix.cutmusic2.dialog.*;
import com.bramenix.cutmusic2.util.DBUtil;
import com.like.LikeButton;
import com.youth.banner.Banner;
import com.zsxf.framework.bean.VideoInfoBean;

import org.junit.Test;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.function.Supplier;

/** Music search, song results, the track info sheet with its download gate, and exchange. */
public class SearchTest extends AppTest {
    /**
     * Granting both permissions lets the download button go straight to downloading instead of
     * asking.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static MainActivity home(String user) throws Exception {
        login(user);
        return startMain();
    }

    private static MusicActivity searchPage() throws Exception {
        MainActivity main = home("demo");
        onMain(() -> main.findViewById(R.id.text_search).performClick());
        return (MusicActivity) next(main);
    }

    private static void search(MusicActivity music, String word) {
        onMain(() -> {
            ((EditText) music.findViewById(R.id.search_edit)).setText(word);
            music.findViewById(R.id.search_btn).performClick();
        });
    }

    /**
     * Each call opens a fresh sheet for the first row, so reopening shows the state saved by the
     * last one.
     */
    private static MusicInfoBottomSheet sheet(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.list_music);
        await(() -> list.getChildCount() > 0);
        onMain(() -> list.getChildAt(0).findViewById(R.id.bt_more).performClick());
        return (MusicInfoBottomSheet) dialog();
    }

    private static File downloaded(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Download/" + name);
    }

    @Test
    public void trackSheet() throws Exception {
        MainActivity main = home("demo");
        // The first row's audio URL, used as the key for likes and downloads.
        String url = System.getProperty("kuyin.api") + "/files/music0.wav";
        LikeButton like = sheet(main).findViewById(R.id.like);
        onMain(like::performClick);
        assertTrue(DBUtil.isCollect(App.getDaoSession(), url));
        like = sheet(main).findViewById(R.id.like);
        assertTrue(like.isLiked());
        onMain(like::performClick);
        assertFalse(DBUtil.isCollect(App.getDaoSession(), url));
        // Without storage permission, download first shows the permission request dialog.
        onMain(sheet(main).findViewById(R.id.bt_download)::performClick);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("下载到手机需要您授权访问文件存储权限"));
        shadowOf(main.getApplication()).grantPermissions(STORAGE);
        // A balance of 2 lets the download go ahead. A finished download leaves 1, and the file is
        // named after the title.
        onMain(() -> SPUtils.getInstance().put("MUSIC_DOWN_NUM", 2));
        onMain(sheet(main).findViewById(R.id.bt_download)::performClick);
        await(() -> downloaded("稻香.wav").exists() && DBUtil.countDownLoad(App.getDaoSession()) == 1);
        assertEquals(1, SPUtils.getInstance().getInt("MUSIC_DOWN_NUM"));
        assertEquals(url, DBUtil.getAllDownLoad(App.getDaoSession()).get(0).getMusicurl());
    }

    @Test
    public void searchAndHistory() throws Exception {
        MusicActivity music = searchPage();
        // A blank-only query gives a toast and starts nothing.
        search(music, " ");
        assertEquals("请输入搜索内容", toast());
        assertNull(shadowOf(music).getNextStartedActivity());
        // Searching "晴天", "后来", "晴天" leaves two history entries, with the repeat kept only once,
        // in the order asserted below.
        for (String w : new String[]{"晴天", "后来", "晴天"}) {
            search(music, w);
            Thread.sleep(5);
        }
        assertEquals("晴天", shadowOf(music).getNextStartedActivity().getStringExtra("searchSongName"));
        ListView history = music.findViewById(R.id.history_list);
        assertEquals("后来|晴天|", texts(history));
        // History row 1 is "晴天", which the opened song page receives as its search name.
        onMain(() -> history.performItemClick(null, 1, 1));
        assertEquals("晴天", next(music).getIntent().getStringExtra("searchSongName"));
        onMain(() -> music.findViewById(R.id.clear_history).performClick());
        assertEquals(0, history.getAdapter().getCount());
    }

    private static View page(Banner<?, ?> banner, int pos) {
        RecyclerView rv = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Matches pages by the banner's position tag, because a looping banner's child order need
        // not follow the real data position.
        for (int i = 0; i < rv.getChildCount(); i++) if (Integer.valueOf(pos).equals(rv.getChildAt(i).getTag(com.youth.banner.R.id.banner_pos_key))) return rv.getChildAt(i);
        throw new AssertionError("no page " + pos);
    }

    @Test
    public void songResults() throws Exception {
        MusicActivity music = searchPage();
        search(music, "周杰伦");
        SongActivity song = (SongActivity) next(music);
        Banner<?, ?> banner = song.findViewById(R.id.banner);
        // Two results, starting at real position 0.
        await(() -> banner.getRealCount() == 2);
        assertEquals(0, banner.getAdapter().getRealPosition(banner.getCurrentItem()));
        VideoInfoBean first = (VideoInfoBean) banner.getAdapter().getData(0);
        // The first 10 chars are exactly the title, singer and "详情", each followed by "|".
        assertEquals("晴天|周杰伦|详情|", texts(page(banner, 0)).substring(0, 10));
        assertTrue(DBUtil.isCollect(App.getDaoSession(), first.getSourceLink()));
        // Registers a 60 s clip so the shadow media player can prepare this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getSourceLink()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Supplier<Integer> mark = () -> icon(page(banner, 0).findViewById(R.id.img_play));
        onMain(() -> page(banner, 0).performClick());
        await(() -> mark.get() == R.mipmap.pause);
        // At 29 s play continues. A further 2 s passes the 30 s preview limit, which stops play
        // and shows the preview toast.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29));
        idle();
        assertEquals(R.mipmap.pause, (int) mark.get());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        await(() -> mark.get() == R.mipmap.play);
        assertEquals("当前歌曲只提供30秒试听", toast());
        onMain(() -> page(banner, 0).performClick());
        await(() -> mark.get() == R.mipmap.pause);
        onMain(() -> page(banner, 0).performClick());
        await(() -> mark.get() == R.mipmap.play);
        // Both feedback buttons show the same success dialog.
        for (int id : new int[]{R.id.zhun, R.id.no_zhun}) {
            onMain(() -> song.findViewById(id).performClick());
            assertTrue(texts(dialog().getWindow().getDecorView()).contains("反馈成功"));
        }
        onMain(() -> page(banner, 0).findViewById(R.id.text_info).performClick());
        Dialog sheet = dialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).startsWith("晴天|周杰伦|"));
        await(() -> ((ImageView) sheet.findViewById(R.id.img_preview)).getDrawable() != null);
        LikeButton like = sheet.findViewById(R.id.like);
        // The first result is already collected, so the sheet opens liked. Two clicks remove it
        // and then add it back.
        assertTrue(like.isLiked());
        onMain(like::performClick);
        assertFalse(DBUtil.isCollect(App.getDaoSession(), first.getSourceLink()));
        onMain(like::performClick);
        assertTrue(DBUtil.isCollect(App.getDaoSession(), first.getSourceLink()));
        onMain(() -> song.findViewById(R.id.table_back).performClick());
        assertTrue(song.isFinishing());
    }

    @Test
    public void exchangeRefused() throws Exception {
        MainActivity main = home("demo");
        shadowOf(main.getApplication()).grantPermissions(STORAGE);
        onMain(sheet(main).findViewById(R.id.bt_download)::performClick);
        // Only ACTION_DOWN is sent to the exchange button on the download gate, which opens the
        // exchange screen.
        onMain(() -> dialog().findViewById(R.id.exchange_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        ExchangeActivity exchange = (ExchangeActivity) next(main);
        onMain(() -> exchange.findViewById(R.id.bt_exchange).performClick());
        assertEquals("请输入兑换码", toast());
        onMain(() -> {
            ((EditText) exchange.findViewById(R.id.exchange_code)).setText("CODE2024");
            exchange.findViewById(R.id.bt_exchange).performClick();
        });
        // An invalid code leaves the balance at 0.
        await(() -> "兑换码无效".equals(toast()));
        assertEquals(0, SPUtils.getInstance().getInt("MUSIC_DOWN_NUM", 0));
    }

    @Test
    public void rulesFileNameBalanceAndGateOrder() throws Exception {
        MainActivity main = home("vip");
        KuYinMusicBean.MusicBean item = new KuYinMusicBean.MusicBean();
        item.setTitle("AC/DC");
        item.setAudiourl(System.getProperty("kuyin.api") + "/files/x.m.wav");
        shadowOf(main.getApplication()).grantPermissions(STORAGE);
        // set returns the sheet, so the new sheet's download button is clicked directly. VIP users
        // skip the balance check.
        onMain(() -> new MusicInfoBottomSheet(main).set(item, null, null).findViewById(R.id.bt_download).performClick());
        // The "/" in "AC/DC" becomes "_" in the file name, and the extension comes from the last
        // segment "x.m.wav", giving ".wav".
        await(() -> downloaded("AC_DC.wav").exists() && DBUtil.countDownLoad(App.getDaoSession()) == 1);
        // Reading with a -1 default gives 0, so a VIP download stores the key as 0.
        assertEquals(0, SPUtils.getInstance().getInt("MUSIC_DOWN_NUM", -1));
        // No extension in the last segment: the host's dots are no extension either.
        item.setAudiourl(System.getProperty("kuyin.api") + "/files/x");
        onMain(() -> new MusicInfoBottomSheet(main).set(item, null, null).findViewById(R.id.bt_download).performClick());
        // With no extension in the URL the file defaults to ".mp3" and is recorded as a second
        // download.
        await(() -> downloaded("AC_DC.mp3").exists() && DBUtil.countDownLoad(App.getDaoSession()) == 2);
    }
}
