/*
 * Hosts the app's four-page home screen. A ViewPager of PagedFragment pages is driven by a bottom
 * TabLayout, and currentFragment tracks the shown page so that lifecycle pauses and resumes reach
 * it through onPagePause and onPageResume. onCreate builds the pager through initView and initTab,
 * then runs device registration, a login refresh, an update check and a daily reset of the
 * music_ad preference, and asks for a screen ad for non-VIP users. onActivityResult takes a login
 * token from request 2457 and fetches the user profile. Back press asks for confirmation before
 * ending the process.
 */
package com.bramenix.cutmusic2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.bramenix.cutmusic.fragment.MusicIosNewFragment;
import com.bramenix.cutmusic2.App;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.base.BottomTabView;
import com.bramenix.cutmusic2.base.DeviceUtils;
import com.bramenix.cutmusic2.base.system.StatusBarUtil;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.bramenix.cutmusic2.config.InitAdConfig;
import com.bramenix.cutmusic2.fragment.NewMyFragment;
import com.bramenix.cutmusic2.fragment.PagedFragment;
import com.bramenix.cutmusic2.fragment.RingtoneFragment;
import com.bramenix.cutmusic2.fragment.YuJianFragment;
import com.bramenix.cutmusic2.util.AdToponUtils;
import com.bramenix.cutmusic2.util.DateUtils;
import com.bramenix.cutmusic2.util.PlatFormAdUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.util.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also receives the EasyPermissions callbacks; of these, only a permanent denial leads to anything
 * visible.
 */
public class MainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private static final String TAG = "MainActivity";
    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;
    /**
     * Replaced by initTab; index i holds the page for tab i, and both the adapter and
     * onPageSelected read it by position.
     */
    private ArrayList<PagedFragment> fragments = new ArrayList<>();
    private ArrayList<BottomTabView.TabItemView> tabItemViews = new ArrayList<>();
    private TabLayout bottomTabView;
    public ArrayList<PagedFragment> getFragments() {
        return fragments;
    }
    public TabLayout getBottomTabView(){
        return bottomTabView;
    }
    /**
     * The page that last got onPageResume from the pager; it is null until initTab sets it.
     */
    private PagedFragment currentFragment;
    /**
     * Index of the tab shown first: 0 unless the launching intent carries a playMusic extra below
     * 4.
     */
    private int select = 0;
    private Context context;
    private Activity activity;
    /**
     * Set by the interstitial callbacks in getPlatformAd so that onDestroy can detach its
     * listeners.
     */
    ATInterstitial mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App.instance points at this activity here and again in every onResume.
        App.instance=this;
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewPager);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);
        DialogSettings.use_blur = true;
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;
        this.context = this;
        this.activity = this;
        initView();
        // onCreate already runs on the UI thread, so runOnUiThread executes this block at once,
        // before the ad check below; any exception from these startup calls is swallowed.
        runOnUiThread(() -> {
            try {
                DeviceUtils.addDevice(this);
                ResponseUtils.updateLogin();
                checkUpdate();
                new DateUtils().getDate(date -> {
                    // isDateFirst defaults to true, so the first date ever received is stored
                    // before isUpload compares anything against it.
                    if (SPUtils.getInstance().getBoolean("isDateFirst", true)) {
                        ResponseUtils.setTodayDate(date);
                        SPUtils.getInstance().put("isDateFirst", false);
                    }
                    // When isUpload returns true for the fetched date, the music_ad entry is
                    // dropped and the new date becomes the stored one.
                    if (ResponseUtils.isUpload(date)) {
                        SPUtils.getInstance().remove("music_ad");
                        ResponseUtils.setTodayDate(date);
                    }
                });
            } catch (Exception e) {

            }
        });
        try {
            // The screen ad is requested only when InitAdConfig enables ads and the user is not
            // VIP; a failure here is printed and does not stop onCreate.
            if (InitAdConfig.isOpenAdFlag()  && !ResponseUtils.isVipUser()) {
                PlatFormAdUtil.getScreenAd(this, "", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isAdded keeps onPageResume from running on a page that is not yet attached.
        if (currentFragment != null && currentFragment.isAdded())
            currentFragment.onPageResume();
        MobclickAgent.onResume(this);
        App.instance = this;
    }

    /**
     * Selects tab 2 (YuJianFragment) after 500 ms; the tab listener from initTab then moves the
     * pager to that page.
     */
    public void toYujian() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("cyj", "run:首页 跳转遇见");
                bottomTabView.getTabAt(2).select();
            }
        },500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentFragment != null) {
            currentFragment.onPagePause();
        }
        MobclickAgent.onPause(this);
    }

    protected void initView() {
        viewPager = findViewById(R.id.viewPager);
        // A limit of 4 with four pages keeps every page alive, so switching tabs never destroys a
        // page's view.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old page is paused before the new one resumes, so the two never run their
                // page logic at the same time.
                if (currentFragment != null) {
                    currentFragment.onPagePause();
                }
                currentFragment = fragments.get(position);
                currentFragment.onPageResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bottomTabView = findViewById(R.id.bottomTabView);
        // Example: playMusic=1 opens on RingtoneFragment, while an absent extra (-1) or a value of
        // 4 or more keeps tab 0.
        int playMusic = getIntent().getIntExtra("playMusic", -1);
        if (playMusic != -1 && playMusic < 4) {
            select = playMusic;
        }
        initTab();
    }

    private void initTab() {
        // This order fixes the tab indexes (0 music, 1 ringtone, 2 YuJian, 3 my page); toYujian
        // and the playMusic extra depend on it.
        fragments = new ArrayList<>();
        fragments.add(new MusicIosNewFragment());
        fragments.add(new RingtoneFragment());
        fragments.add(new YuJianFragment());
        fragments.add(new NewMyFragment());
        // After a recreation the pager shows the pages that the fragment manager restored, so the
        // list takes those in place of the new ones.
        for (int i = 0; i < fragments.size(); i++) {
            // The tag has the form FragmentPagerAdapter gives its items, built from the pager id
            // and the item id, which equals the position because getItemId is not overridden.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            if (restored != null) fragments.set(i, (PagedFragment) restored);
        }
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        // This is set directly because for select 0 the pager's item does not change and
        // onPageSelected does not fire.
        currentFragment = fragments.get(select);
        viewPager.setCurrentItem(select);
        // The tab is selected before the listener is added, so this first selection does not call
        // setCurrentItem a second time.
        bottomTabView.getTabAt(select).select();
        bottomTabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position equals page index; when the page changes, the pager's
                // onPageSelected swaps currentFragment.
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Confirming runs the default back handling and then System.exit(0), which ends the whole
        // process; cancelling does nothing, and setCanCancel lets the dialog be dismissed.
        SelectDialog.show(MainActivity.this, "温馨提示", "您确定退出应用吗？", "确定", (dialog, which) -> {
            super.onBackPressed();
            System.exit(0);
        }, "取消", (dialog, which) -> {

        }).setCanCancel(true);
    }

    /**
     * Sends a fixed app id, version code 1.1.1 and package name, with the stored channel (default
     * Umeng), to UpdateChecker.
     */
    private void checkUpdate() {
        ReqVersion reqVersion = new ReqVersion();
        reqVersion.setAppId("cutmusic2");
        String channel = SPUtils.getInstance().getString("app_channel_no", "Umeng");
        reqVersion.setChannelNumber(channel);
        reqVersion.setAppCode("1.1.1");
        reqVersion.setPackageName("com.bramenix.CutMusic2");
        UpdateChecker.getInstance(this, reqVersion).checkForUpdates();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are passed on first, for every request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // For request 2457 the result's resultKey holds a user token; a missing or empty value
        // leaves the login state as it is.
        if (requestCode == 2457) {
            if (data != null) {
                try {
                    String result = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(result)) {
                        ResponseUtils.setUserToken(result);
                        getUserInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    //每次登录查看是否是vip用户，更新会员时间
    private void getUserInfo(){
        try {
            // Without a login nothing is requested.
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("cutmusic2");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network failure logs the user out.
                        ResponseUtils.loginOut();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("MainActivity", "getUserInfo resp:" + response);
                        String realStr = ResponseBaseUtils.getRealResponse(response);
                        // A body that is not a success changes none of the stored user fields.
                        if (ResponseUtils.isSuccess(realStr)) {
                            RespUserInfoBean userInfoBean = new Gson().fromJson(realStr, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo user = userInfoBean.getData();
                            ResponseUtils.setUserName(user.getUserName());
                            ResponseUtils.setUserAvatar(user.getAvatar());
                            ResponseUtils.setUserType(user.getUserType());
                            ResponseUtils.setExpiresDate(user.getEndDate());
                            // The page resumed before this answer came, so the shown my page
                            // refreshes now.
                            if (currentFragment instanceof NewMyFragment) currentFragment.onPageResume();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the platform ad service for the index interstitial configuration. With platform toponad
     * it initialises ATSDK and loads the interstitial through AdToponUtils; otherwise it hands the
     * configuration to AdCommonUtils.
     */
    private void getPlatformAd() {
        try {
            ReqPlatAdBean adBean = new ReqPlatAdBean();
            adBean.setAdType("inscreen");
            adBean.setAppId("cutmusic2");
            adBean.setAdPosition("index");
            adBean.setAdsenseCode("YOUR_ADSENSE_CODE");
            // The channel default here is huawei, while checkUpdate defaults to Umeng.
            String channel = SPUtils.getInstance().getString("app_channel_no", "huawei");
            adBean.setChannelNumber(channel);
            adBean.setAppCode("1.1.1");
            RequestPlatAd.getAdsenseData(adBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realStr = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realStr)) {
                        RespPlatAdBean platAdBean = new Gson().fromJson(realStr, RespPlatAdBean.class);
                        if (platAdBean != null && platAdBean.getData() != null) {
                            ReqAdParamBean bean=platAdBean.getData();
                            // The configuration is changed before either branch uses it, so both
                            // branches get reqPermission false and downloadPopup true.
                            bean.setReqPermission(false);
                            bean.setDownloadPopup(true);
                            if (StringUtils.equalsIgnoreCase(platAdBean.getData().getAdPlatform(),"toponad")) {
                                ATSDK.setPersonalizedAdStatus(1);
                                // The third argument is the remark field when it is non-empty, and
                                // adKey otherwise.
                                ATSDK.init(context,platAdBean.getData().getAdAppId(),StringUtils.isEmpty(platAdBean.getData().getRemark()) ? platAdBean.getData().getAdKey() :platAdBean.getData().getRemark());
                                new AdToponUtils(activity, context, TAG).showATInterstitialAd(platAdBean.getData().getAdCodeId(), platAdBean.getData().getAdPosition(), new AdToponUtils.InterstitialListener() {
                                    @Override
                                    public void onAdLoaded(ATInterstitial interstitial) {
                                        // Both callbacks keep the interstitial, whether it loaded
                                        // or not, so that onDestroy can reach it.
                                        mInterstitialAd = interstitial;
                                    }

                                    @Override
                                    public void onNoAdError(ATInterstitial atInterstitial) {
                                        mInterstitialAd = atInterstitial;
                                    }
                                });
                            } else
                            AdCommonUtils.sendAdRequest(bean, context, activity, null, null, false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getPlatformAd" + e.getMessage());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad, source-status and download listeners are cleared so that the ad object no longer
        // calls back into this destroyed activity.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdSourceStatusListener(null);

            mInterstitialAd.setAdDownloadListener(null);

            mInterstitialAd.setAdListener(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the dialog that leads to the app's system settings; a
        // plain denial shows nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("您已拒绝授权")
                    .setRationale("下载文件需要您授权存储目录访问权限,请您跳转手动授权")
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }
}
