/*
 * Robolectric tests for screens opened from the home page: likes and downloads, settings, the VIP
 * purchase flow and the in-app web page. The static main is written by myList and read by
 * setRingtone, so setRingtone only works after myList. Checks read dialogs and toasts through
 * shown, and the texts of whole view trees. rules drives VipActivity and the list adapters
 * directly. It sets the static InitPayConfig flags and restores them to true afterwards.
 */
package com.bramenix.cutmusic2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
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

import org.junit.Test;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.Arrays;

/** Likes and downloads lists, settings, VIP purchase and web pages. */
public class ListsTest extends AppTest {
    private static MainActivity main;

    /**
     * && binds tighter than ||, so this holds when either the latest showing dialog or the latest
     * toast contains the text.
     */
    private static boolean shown(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)
                || ShadowToast.getLatestToast() != null && texts(ShadowToast.getLatestToast().getView()).contains(text);
    }

    private static void click(Activity a, int id) {
        onMain(() -> a.findViewById(id).performClick());
    }

    private static void tap(RecyclerView list, int row) {
        onMain(() -> list.getChildAt(row).performClick());
    }

    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static KuYinMusicBean.MusicBean song(String t, String singer) {
        // Gson's lenient parser accepts the single-quoted JSON. audiourl is set to the title, so
        // DB checks by title, like isCollect("成都"), match the stored row. A quote inside t or
        // singer would break the JSON.
        return new Gson().fromJson("{title:'" + t + "',singer:'" + singer + "',audiourl:'" + t + "'}", KuYinMusicBean.MusicBean.class);
    }

    /**
     * Logs in and starts a song first so setRingtone can see the bar switch to paused. Then it
     * waits until every adapter row is laid out.
     */
    private static RecyclerView myList(int entry) throws Exception {
        login("demo");
        main = startMain();
        playFirst(main);
        click(main, entry);
        RecyclerView list = next(main).findViewById(R.id.list_music);
        await(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /**
     * The touch path sends only ACTION_DOWN, so the button must react on press. Either path must
     * pause the player and open the purchase dialog.
     */
    private static void setRingtone(View b, boolean touch) {
        onMain(() -> {
            if (touch) b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            else b.performClick();
        });
        assertEquals(R.mipmap.play, icon(main.findViewById(R.id.bt_pause_resume)));
        assertTrue(dialog() instanceof RingtonePurchaseDialog);
    }

    @Test
    public void likes() throws Exception {
        onMain(() -> DBUtil.addCollectMusic(App.getDaoSession(), song("成都", "赵雷")));
        RecyclerView list = myList(R.id.bt_like);
        Activity likes = (Activity) list.getContext();
        // Page text ends with the header, then the row's title and singer, each followed by "|".
        assertTrue(texts(likes.getWindow().getDecorView()).endsWith("我的喜欢|成都|赵雷|"));
        tap(list, 0);
        onMain(() -> dialog().findViewById(R.id.bt_cancel).performClick());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(list, 0);
        setRingtone(dialog().findViewById(R.id.bt_set_ring), false);
        tap(list, 0);
        // Unlike removes the row from the adapter and the collect entry from the database.
        onMain(() -> dialog().findViewById(R.id.bt_unlike).performClick());
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(DBUtil.isCollect(App.getDaoSession(), "成都"));
        click(likes, R.id.bt_back);
        assertTrue(likes.isFinishing());
    }

    @Test
    public void downloads() throws Exception {
        onMain(() -> DBUtil.addDownLoadMusic(App.getDaoSession(), song("演员", "薛之谦")));
        RecyclerView list = myList(R.id.bt_download);
        assertTrue(texts(((Activity) list.getContext()).getWindow().getDecorView()).endsWith("我的下载|演员|薛之谦|"));
        tap(list, 0);
        setRingtone(dialog().findViewById(R.id.bt_set_ring), true);
        tap(list, 0);
        // In the downloads list the same action button is labelled as a delete.
        assertEquals("删除|", texts(dialog().findViewById(R.id.bt_unlike_txt)));
        onMain(() -> dialog().findViewById(R.id.bt_unlike).performClick());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0L, (long) DBUtil.countDownLoad(App.getDaoSession()));
    }

    @Test
    public void settings() throws Exception {
        login("demo");
        MainActivity main = startMain();
        click(main, R.id.bt_setup);
        SetupActivity s = (SetupActivity) next(main);
        // Waits until the filing text and both click listeners are in place, since the page only
        // wires them up once loaded.
        await(() -> texts(s.findViewById(R.id.about_app_bak)).equals("京ICP备00000000号-1A|")
                && s.findViewById(R.id.link_author).hasOnClickListeners() && s.findViewById(R.id.about_email).hasOnClickListeners());
        click(s, R.id.link_author);
        // The group link goes through an outer URL, so the target's query appears percent-encoded
        // in the data string.
        assertTrue(started(s).getDataString().endsWith("qm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3Dcutmusic2group"));
        click(s, R.id.about_email);
        assertEquals("service@cutmusic2.example", ((ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertTrue(shown("已复制到剪贴板"));
        click(s, R.id.my_line_clear);
        assertTrue(shown("清理中..."));
        // Cleaning reports success only after 2 s of clock time and an idle main looper.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        idle();
        assertTrue(shown("清理成功"));
        click(s, R.id.my_line_update);
        await(() -> shown("已是最新版本"));
        int[] ids = {R.id.setup_xieyi, R.id.ll_list_sdk, R.id.ll_list_privacy};
        String[] keys = {"app.protocol.url", "app.sdk.table", "app.personal.info"};
        // Each entry opens a page by config key. Only the agreement (i = 0) uses
        // activity.WebViewActivity; the other two open a different class.
        for (int i = 0; i < 3; i++) {
            click(s, ids[i]);
            Intent web = started(s);
            assertEquals(keys[i], web.getStringExtra("configKey"));
            assertEquals(i == 0, web.getComponent().getClassName().endsWith("activity.WebViewActivity"));
        }
        click(s, R.id.bak_line);
        assertEquals("https://beian.miit.gov.cn/", started(s).getDataString());
        assertTrue(((Switch) s.findViewById(R.id.set_switch)).isChecked());
        click(s, R.id.set_switch);
        // The switch starts checked. After a click the stored value is false, with true as the
        // read default, so the key must have been written.
        assertFalse(SPUtils.getInstance().getBoolean("switch", true));
        assertEquals(View.VISIBLE, s.findViewById(R.id.my_line_logoff).getVisibility());
        click(s, R.id.my_line_logoff);
        assertTrue(shown("您确定要注销吗？"));
        click(s, R.id.my_line_loginout);
        onMain(() -> ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        // Confirming logout clears login, finishes settings and sets the user-data update flag to
        // "1".
        assertTrue(!ResponseUtils.isLogin() && s.isFinishing() && "1".equals(ResponseUtils.getUserDataUpdate()));
    }

    @Test
    public void vip() throws Exception {
        login("demo");
        MainActivity main = startMain();
        click(main, R.id.bt_vip);
        VipActivity v = (VipActivity) next(main);
        RecyclerView pro = v.findViewById(R.id.pro_list);
        await(() -> pro.getChildCount() == 3);
        VipProductAdapter ad = (VipProductAdapter) pro.getAdapter();
        assertEquals("月度会员|¥18.00|年度会员|¥98.00|连续包月|¥12.00|", texts(pro));
        // Pay type 2 is preselected.
        assertEquals(2, ad.getPayType());
        // Logged out, confirm pay sends the user to login instead of paying.
        onMain(ResponseUtils::loginOut);
        click(v, R.id.confirm_pay_btn);
        assertEquals(LoginBaseActivity.class.getName(), started(v).getComponent().getClassName());
        login("demo");
        click(v, R.id.confirm_pay_btn);
        assertTrue(shown("请查看协议后勾选"));
        click(v, R.id.paybtn_wechat);
        assertEquals(1, ad.getPayType());
        // Picking the auto-renew product selects only that row, shows the renewal tip, hides
        // WeChat and clears the WeChat choice to -1.
        tap(pro, 2);
        assertTrue(pro.getChildAt(2).isSelected() && !pro.getChildAt(0).isSelected());
        assertEquals("每月自动续费，可随时取消|", texts(v.findViewById(R.id.pro_tip_txt)));
        assertTrue(ad.getPayType() == -1 && v.findViewById(R.id.wechat_pay_view).getVisibility() == View.GONE);
        click(v, R.id.zidong);
        assertEquals("app.renewal.agreement", started(v).getStringExtra("configKey"));
        click(v, R.id.read_tip);
        click(v, R.id.confirm_pay_btn);
        assertTrue(shown("请选择支付方式"));
        // Changing product unticks the agreement, so it is ticked again before paying.
        tap(pro, 1);
        assertFalse(((RadioButton) v.findViewById(R.id.read_tip)).isChecked());
        click(v, R.id.read_tip);
        click(v, R.id.paybtn_wechat);
        await(() -> InitPayConfig.ALI_INIT_FLAG);
        // Alipay chosen while the WeChat order is on its way: the order's flow runs.
        onMain(() -> {
            v.findViewById(R.id.confirm_pay_btn).performClick();
            v.findViewById(R.id.paybtn_alipay).performClick();
        });
        await(() -> shadowOf(v).peekNextStartedActivity() != null);
        Intent pay = started(v);
        assertEquals(PayWebBaseActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").contains(pay.getStringExtra("outTradeNo")));
    }

    @Test
    public void webPage() throws Exception {
        SetupActivity s = launch(SetupActivity.class, null);
        click(s, R.id.setup_yinsi);
        Activity web = next(s);
        assertTrue(web instanceof WebViewActivity && texts(web.getWindow().getDecorView()).startsWith("隐私政策|"));
        // The WebView is the second child of the first view in content, so this lookup depends on
        // that layout order.
        WebView view = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The expected page URL is the server base with "/api" replaced by the page path for the
        // privacy key.
        String url = System.getProperty("cutmusic2.server").replace("/api", "/page/app.privacy.url");
        await(() -> url.equals(shadowOf(view).getLastLoadedUrl()));
    }

    private static RechageBean product(int signType) {
        return new Gson().fromJson("{productId:'1',signType:" + signType + "}", RechageBean.class);
    }

    @Test
    public void rules() throws Exception {
        login("demo");
        VipActivity v = launch(VipActivity.class, null);
        VipProductAdapter ad = (VipProductAdapter) ((RecyclerView) v.findViewById(R.id.pro_list)).getAdapter();
        await(() -> InitPayConfig.ALI_INIT_FLAG);
        // signType: any value but 0 hides WeChat and drops only a WeChat choice.
        int[][] signs = {{0, 1, 1}, {1, 2, 2}};
        for (int[] c : signs) onMain(() -> {
            ad.setPayType(c[1]);
            v.setSelectPro(product(c[0]));
            assertEquals(c[2], ad.getPayType());
            // The boolean is (signType == 0) == (id is not zidong). So signType 0 shows WeChat and
            // huiyuan but hides zidong, and any other signType flips all three.
            for (int id : new int[]{R.id.wechat_pay_view, R.id.huiyuan, R.id.zidong})
                assertEquals(c[0] == 0 == (id != R.id.zidong), v.findViewById(id).getVisibility() == View.VISIBLE);
        });
        // Pay type 1 needs flag wx or wxH5, type 2 ali: {type, ali, wx, wxH5}.
        int[][] cases = {{1, 1, 0, 0}, {1, 0, 1, 0}, {1, 0, 0, 1}, {2, 1, 0, 0}, {2, 0, 1, 1}};
        for (int[] c : cases) {
            // Both shadows are reset each case so shown sees only this case's dialog or toast.
            ShadowDialog.reset();
            ShadowToast.reset();
            onMain(() -> {
                v.setSelectPro(product(0));
                ((RadioButton) v.findViewById(R.id.read_tip)).setChecked(true);
                ad.setPayType(c[0]);
                InitPayConfig.ALI_INIT_FLAG = c[1] == 1;
                InitPayConfig.WX_INIT_FLAG = c[2] == 1;
                InitPayConfig.WX_H5_INIT_FLAG = c[3] == 1;
                v.payPro();
            });
            // Type 2 with the Alipay flag off reports missing config even with both WeChat flags
            // on, as {2,0,1,1} shows. A configured Alipay pay ends as failed, and a configured
            // WeChat pay ends as not completed.
            boolean ok = c[0] == 2 ? c[1] == 1 : c[2] + c[3] > 0;
            await(() -> shown(!ok ? "未配置支付信息" : c[0] == 2 ? "支付失败" : "支付未完成"));
        }
        // The flags are static and shared by all tests, so they go back to all true here.
        InitPayConfig.ALI_INIT_FLAG = InitPayConfig.WX_INIT_FLAG = InitPayConfig.WX_H5_INIT_FLAG = true;
        // A row goes by its index (the likes list's rule, inherited by the downloads list).
        RecordBean[] rows = new Gson().fromJson("[{musicname:'a'},{musicname:'b'},{musicname:'c'}]", RecordBean[].class);
        // The downloads adapter is used through the likes list's adapter type.
        MyLikeMusicActivity.MusicListAdapter list = new DownLoadMusicAdapter(v, Arrays.asList(rows));
        onMain(() -> {
            // Removing index 1 drops "b", so position 1 then binds "c".
            list.doRemove(Integer.valueOf(1));
            RecyclerView.ViewHolder h = list.onCreateViewHolder(new FrameLayout(v), 0);
            list.onBindViewHolder(h, 1);
            assertEquals("c|", texts(h.itemView.findViewById(R.id.item_music_name)));
        });
    }
}
