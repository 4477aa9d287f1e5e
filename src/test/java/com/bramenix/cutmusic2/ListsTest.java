package com.bramenix.cutmusic2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bramenix.cutmusic.bean.KuYinMusicBean;
import com.bramenix.cutmusic2.activity.*;
import com.bramenix.cutmusic2.adapter.*;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.bramenix.cutmusic2.dialog.*;
import com.bramenix.cutmusic2.entity.RecordBean;
import com.bramenix.cutmusic2.util.DBUtil;
import com.google.gson.Gson;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.ui.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

/** Likes and downloads lists, settings, VIP purchase and web pages. */
public class ListsTest extends AppTest {
    private static String SONG;

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        String s = "";
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private static String popup() {
        return texts(dialog().getWindow().getDecorView());
    }

    private static boolean shown(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)
                || ShadowToast.getLatestToast() != null && toast().equals(text);
    }

    private static void click(Activity a, int id) {
        onMain(() -> a.findViewById(id).performClick());
    }

    private static void tap(RecyclerView list, int row) {
        onMain(() -> list.getChildAt(row).performClick());
    }

    private static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    private static KuYinMusicBean.MusicBean song(String title, String singer) {
        return new Gson().fromJson("{title:'" + title + "',singer:'" + singer + "',audiourl:'" + SONG + title + "'}", KuYinMusicBean.MusicBean.class);
    }

    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Home with a track playing, then the my page's likes or downloads entry. */
    private static RecyclerView myList(MainActivity[] main, int entry) throws Exception {
        login("demo");
        main[0] = startMain();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(30000, 0));
        RecyclerView music = main[0].findViewById(R.id.list_music);
        await(() -> music.getChildCount() > 0);
        tap(music, 0);
        await(() -> icon(main[0].findViewById(R.id.bt_pause_resume)) == R.mipmap.pause);
        click(main[0], entry);
        RecyclerView list = next(main[0]).findViewById(R.id.list_music);
        await(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /** The download sheet's button answers a touch, the likes sheet's a click. */
    private static void setRingtone(MainActivity main, View b, boolean touch) {
        onMain(() -> {
            if (touch) b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            else b.performClick();
        });
        assertEquals(R.mipmap.play, icon(main.findViewById(R.id.bt_pause_resume)));
        assertTrue(dialog() instanceof RingtonePurchaseDialog);
    }

    @Before
    public void setUrl() {
        SONG = System.getProperty("kuyin.api") + "/files/music0.wav";
    }

    @Test
    public void j13Likes() throws Exception {
        for (String t : new String[]{"稻香", "成都"}) {
            onMain(() -> DBUtil.addCollectMusic(App.getDaoSession(), song(t, "歌手" + t)));
            Thread.sleep(5);
        }
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = myList(main, R.id.bt_like);
        Activity likes = (Activity) list.getContext();
        assertTrue(texts(likes.getWindow().getDecorView()).contains("我的喜欢"));
        assertEquals("成都|歌手成都|稻香|歌手稻香|", texts(list));
        tap(list, 0);
        onMain(() -> dialog().findViewById(R.id.bt_cancel).performClick());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(list, 0);
        onMain(() -> dialog().findViewById(R.id.bt_unlike).performClick());
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(DBUtil.isCollect(App.getDaoSession(), SONG + "成都"));
        tap(list, 0);
        setRingtone(main[0], dialog().findViewById(R.id.bt_set_ring), false);
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        click(likes, R.id.bt_back);
        assertTrue(likes.isFinishing());
    }

    @Test
    public void j14Downloads() throws Exception {
        onMain(() -> DBUtil.addDownLoadMusic(App.getDaoSession(), song("演员", "薛之谦")));
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = myList(main, R.id.bt_download);
        assertTrue(texts(((Activity) list.getContext()).getWindow().getDecorView()).contains("我的下载"));
        assertEquals("演员|薛之谦|", texts(list));
        tap(list, 0);
        assertTrue(dialog() instanceof MyDownMusicBottomSheet);
        onMain(() -> dialog().findViewById(R.id.bt_cancel).performClick());
        tap(list, 0);
        setRingtone(main[0], dialog().findViewById(R.id.bt_set_ring), true);
        tap(list, 0);
        assertEquals("删除", ((TextView) dialog().findViewById(R.id.bt_unlike_txt)).getText().toString());
        onMain(() -> dialog().findViewById(R.id.bt_unlike).performClick());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0L, (long) DBUtil.countDownLoad(App.getDaoSession()));
    }

    private static SetupActivity setup(boolean logIn) throws Exception {
        if (logIn) login("demo");
        MainActivity main = startMain();
        click(main, R.id.bt_setup);
        return (SetupActivity) next(main);
    }

    @Test
    public void j17Settings() throws Exception {
        SetupActivity s = setup(true);
        await(() -> texts(s.findViewById(R.id.about_app_bak)).equals("京ICP备00000000号-1A|")
                && s.findViewById(R.id.link_author).hasOnClickListeners() && s.findViewById(R.id.about_email).hasOnClickListeners());
        click(s, R.id.link_author);
        assertTrue(started(s).getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        click(s, R.id.about_email);
        assertEquals("service@cutmusic2.example", ((ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("已复制到剪贴板", toast());
        click(s, R.id.my_line_clear);
        assertEquals("清理中...|", popup());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        idle();
        assertEquals("清理成功|", popup());
        click(s, R.id.my_line_update);
        await(() -> ShadowToast.getLatestToast() != null && "已是最新版本".equals(toast()));
        int[] ids = {R.id.setup_xieyi, R.id.setup_yinsi, R.id.ll_list_sdk, R.id.ll_list_privacy};
        String[] keys = {"app.protocol.url", "用户协议", "app.privacy.url", "隐私政策", "app.sdk.table", "SDK清单", "app.personal.info", "个人信息清单"};
        for (int i = 0; i < 4; i++) {
            click(s, ids[i]);
            Intent web = started(s);
            assertEquals((i < 2 ? WebViewActivity.class : BaseWebViewActivity.class).getName(), web.getComponent().getClassName());
            assertEquals(keys[2 * i] + keys[2 * i + 1], web.getStringExtra("configKey") + web.getStringExtra("title"));
        }
        click(s, R.id.bak_line);
        assertEquals("https://beian.miit.gov.cn/", started(s).getDataString());
        Switch sw = s.findViewById(R.id.set_switch);
        assertTrue(sw.isChecked());
        onMain(sw::performClick);
        assertFalse(SPUtils.getInstance().getBoolean("switch", true));
        for (int id : new int[]{R.id.my_line_loginout, R.id.my_line_logoff}) {
            SetupActivity page = id == R.id.my_line_loginout ? s : setup(true);
            assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
            click(page, id);
            onMain(() -> ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
            assertTrue(!ResponseUtils.isLogin() && page.isFinishing() && "1".equals(ResponseUtils.getUserDataUpdate()));
        }
    }

    @Test
    public void j18Vip() throws Exception {
        login("demo");
        MainActivity main = startMain();
        click(main, R.id.bt_vip);
        VipActivity v = (VipActivity) next(main);
        RecyclerView pro = v.findViewById(R.id.pro_list);
        await(() -> pro.getChildCount() == 3);
        VipProductAdapter ad = (VipProductAdapter) pro.getAdapter();
        assertEquals("月度会员|¥18.00|年度会员|¥98.00|连续包月|¥12.00|", texts(pro));
        assertEquals(2, ad.getPayType());
        onMain(ResponseUtils::loginOut);
        click(v, R.id.confirm_pay_btn);
        assertEquals(LoginBaseActivity.class.getName(), started(v).getComponent().getClassName());
        login("demo");
        click(v, R.id.confirm_pay_btn);
        assertTrue(popup().contains("请查看协议后勾选"));
        click(v, R.id.paybtn_wechat);
        assertEquals(1, ad.getPayType());
        tap(pro, 2);
        assertTrue(pro.getChildAt(2).isSelected() && !pro.getChildAt(0).isSelected());
        assertEquals("每月自动续费，可随时取消", texts(v.findViewById(R.id.pro_tip_txt)).replace("|", ""));
        assertEquals(-1, ad.getPayType());
        assertEquals(View.GONE, v.findViewById(R.id.wechat_pay_view).getVisibility());
        click(v, R.id.zidong);
        assertEquals("app.renewal.agreement", started(v).getStringExtra("configKey"));
        click(v, R.id.read_tip);
        click(v, R.id.confirm_pay_btn);
        assertEquals("请选择支付方式", toast());
        tap(pro, 1);
        assertFalse(((RadioButton) v.findViewById(R.id.read_tip)).isChecked());
        assertEquals(View.VISIBLE, v.findViewById(R.id.wechat_pay_view).getVisibility());
        click(v, R.id.huiyuan);
        assertEquals("app.vip.service.protocol", started(v).getStringExtra("configKey"));
        click(v, R.id.read_tip);
        click(v, R.id.paybtn_wechat);
        await(() -> InitPayConfig.ALI_INIT_FLAG);
        InitPayConfig.WX_INIT_FLAG = InitPayConfig.WX_H5_INIT_FLAG = false;
        click(v, R.id.confirm_pay_btn);
        assertTrue(popup().contains("未配置支付信息"));
        InitPayConfig.WX_H5_INIT_FLAG = true;
        // The answer follows the WeChat order even though Alipay is chosen while it is on its way.
        onMain(() -> {
            v.findViewById(R.id.confirm_pay_btn).performClick();
            v.findViewById(R.id.paybtn_alipay).performClick();
        });
        await(() -> shadowOf(v).peekNextStartedActivity() != null);
        Intent pay = started(v);
        assertEquals(PayWebBaseActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").contains(pay.getStringExtra("outTradeNo")));
        click(v, R.id.confirm_pay_btn);
        await(() -> popup().contains("支付失败"));
    }

    @Test
    public void j20WebPage() throws Exception {
        SetupActivity s = setup(false);
        click(s, R.id.setup_yinsi);
        Activity web = next(s);
        assertTrue(web instanceof WebViewActivity && texts(web.getWindow().getDecorView()).startsWith("隐私政策|"));
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        String url = System.getProperty("cutmusic2.server").replace("/api", "/page/app.privacy.url");
        await(() -> url.equals(shadowOf(view).getLastLoadedUrl()));
    }

    private static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        T t = null;
        if (v instanceof ViewGroup) for (int i = 0; t == null && i < ((ViewGroup) v).getChildCount(); i++) t = find(((ViewGroup) v).getChildAt(i), c);
        return t;
    }

    private static RechageBean product(int signType) {
        return new Gson().fromJson("{productId:'1',remark:'说明" + signType + "',signType:" + signType + "}", RechageBean.class);
    }

    @Test
    public void rules() throws Exception {
        login("demo");
        VipActivity v = launch(VipActivity.class, null);
        VipProductAdapter ad = (VipProductAdapter) ((RecyclerView) v.findViewById(R.id.pro_list)).getAdapter();
        await(() -> InitPayConfig.ALI_INIT_FLAG);
        // signType: any value but 0 hides WeChat and drops only a WeChat choice.
        int[][] signs = {{0, 1, 1}, {1, 1, -1}, {1, 2, 2}, {2, 1, -1}};
        for (int[] c : signs) onMain(() -> {
            ad.setPayType(c[1]);
            v.setSelectPro(product(c[0]));
            assertEquals(c[2], ad.getPayType());
            assertEquals(c[0] == 0, v.findViewById(R.id.wechat_pay_view).getVisibility() == View.VISIBLE);
            assertEquals(c[0] == 0, v.findViewById(R.id.huiyuan).getVisibility() == View.VISIBLE);
            assertEquals("说明" + c[0], texts(v.findViewById(R.id.pro_tip_txt)).replace("|", ""));
        });
        // Pay type against the pay configuration (ali, wx, wxH5): WeChat needs wx or wxH5, Alipay ali.
        boolean[][] flags = {{true, false, false}, {false, true, false}, {false, false, true}, {false, true, true}};
        for (int type : new int[]{1, 2}) for (boolean[] f : flags) {
            ShadowDialog.reset();
            ShadowToast.reset();
            onMain(() -> {
                v.setSelectPro(product(0));
                ((RadioButton) v.findViewById(R.id.read_tip)).setChecked(true);
                ad.setPayType(type);
                InitPayConfig.ALI_INIT_FLAG = f[0];
                InitPayConfig.WX_INIT_FLAG = f[1];
                InitPayConfig.WX_H5_INIT_FLAG = f[2];
                v.payPro();
            });
            boolean ok = type == 2 ? f[0] : f[1] || f[2];
            await(() -> shown(!ok ? "未配置支付信息" : type == 2 ? "支付失败" : "支付未完成"));
        }
        // Rows go by index, in both lists.
        for (int down = 0; down < 2; down++) {
            RecordBean[] rows = new Gson().fromJson("[{musicname:'a'},{musicname:'b'},{musicname:'c'}]", RecordBean[].class);
            MyLikeMusicActivity.MusicListAdapter list = down == 0 ? new MyLikeMusicActivity.MusicListAdapter(v, Arrays.asList(rows))
                    : new DownLoadMusicAdapter(v, Arrays.asList(rows));
            onMain(() -> {
                list.doRemove(Integer.valueOf(1));
                RecyclerView.ViewHolder h = list.onCreateViewHolder(new FrameLayout(v), 0);
                list.onBindViewHolder(h, 1);
                assertEquals(2, list.getItemCount());
                assertEquals("c|", texts(h.itemView.findViewById(R.id.item_music_name)));
            });
        }
    }
}
