/*
 * Runs DBUtil against the session that App holds. It covers likes for songs and for a video built
 * from JSON, downloads, repeated adds, newest-first order and deletes that touch one list only. It
 * also covers null sessions, beans and urls. The second test ends by asserting zero likes and
 * downloads, so the store must hold none of either when it starts.
 */
package com.bramenix.cutmusic2;

import static org.junit.Assert.*;

import com.bramenix.cutmusic.bean.KuYinMusicBean.MusicBean;
import com.bramenix.cutmusic2.entity.DaoSession;
import com.bramenix.cutmusic2.entity.RecordBean;
import com.bramenix.cutmusic2.util.DBUtil;
import com.google.gson.Gson;
import com.zsxf.framework.bean.VideoInfoBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local store: DBUtil's rules on the database that App opens at start. */
public class StoreTest extends AppTest {
    /**
     * Builds a song with only its audio url set. The sleep before it gives each new row a later
     * Date than the one added before it.
     */
    private static MusicBean music(String url) throws InterruptedException {
        Thread.sleep(5); // rows are ordered by their Date
        MusicBean m = new MusicBean();
        m.setAudiourl(url);
        return m;
    }

    private static List<String> urls(List<RecordBean> rows) {
        List<String> out = new ArrayList<>();
        for (RecordBean r : rows) out.add(r.getMusicurl());
        return out;
    }

    @Test
    public void likesAndDownloadsKeepTheirRules() throws Exception {
        DaoSession s = App.getDaoSession();
        // The session comes from App, so the database file must already exist before any DBUtil
        // call.
        assertTrue(App.getContext().getDatabasePath("cutmusic2.db").exists());
        DBUtil.addCollectMusic(s, music("a"));
        Thread.sleep(5);
        // sourceLink becomes the row's music url, as the order checks below show.
        DBUtil.addCollect(s, new Gson().fromJson("{'sourceLink':'b','title':'B','keywords':'k'}", VideoInfoBean.class), "搜");
        DBUtil.addCollectMusic(s, music("a"));
        DBUtil.addDownLoadMusic(s, music("a"));
        DBUtil.addDownLoadMusic(s, music("c"));
        DBUtil.addDownLoadMusic(s, music("a"));
        // Newest first: b was liked after a, and the second like of a added no row, so the likes
        // read b, a.
        assertEquals(Arrays.asList("b", "a"), urls(DBUtil.getAllCollect(s)));
        RecordBean b = DBUtil.getAllCollect(s).get(0);
        // The video's keywords are stored as the singer, and the third argument to addCollect as
        // the keywork.
        assertEquals("k", b.getSinger());
        assertEquals("搜", b.getKeywork());
        // c was only downloaded, so isCollect looks at likes alone.
        assertFalse(DBUtil.isCollect(s, "c"));
        DBUtil.deleteCollect(s, "a");
        assertFalse(DBUtil.isCollect(s, "a"));
        // Downloads were a then c; the repeated a neither added a row nor moved a forward, so
        // newest-first gives c, a.
        assertEquals(Arrays.asList("c", "a"), urls(DBUtil.getAllDownLoad(s)));
        // b exists only as a like, so deleting it from downloads changes nothing; the next two
        // asserts show each delete touches one list.
        DBUtil.deleteDownLoad(s, "b");
        DBUtil.deleteDownLoad(s, "c");
        assertEquals(Arrays.asList("b"), urls(DBUtil.getAllCollect(s)));
        assertEquals(Arrays.asList("a"), urls(DBUtil.getAllDownLoad(s)));
    }

    /**
     * A null session gives null lists, zero counts and false. Null beans or urls must return
     * without throwing and without writing a row.
     */
    @Test
    public void nullInputsAndErrorsAnswerEmpty() throws Exception {
        DaoSession s = App.getDaoSession();
        assertNull(DBUtil.getAllCollect(null));
        assertNull(DBUtil.getAllDownLoad(null));
        assertNull(DBUtil.getAllSearch(null));
        assertEquals(0L, (long) DBUtil.countCollect(null));
        assertEquals(0L, (long) DBUtil.countDownLoad(null));
        assertFalse(DBUtil.isCollect(null, "a"));
        assertFalse(DBUtil.isCollect(s, null));
        DBUtil.addCollectMusic(null, music("a"));
        DBUtil.addCollect(s, null, "k");
        DBUtil.addDownLoadMusic(s, null);
        DBUtil.addSearch(s, null);
        DBUtil.deleteCollect(null, "a");
        DBUtil.deleteAllSearch(null);
        assertEquals(0L, (long) DBUtil.countCollect(s) + DBUtil.countDownLoad(s));
        assertTrue(DBUtil.getAllSearch(s).isEmpty());
    }
}
