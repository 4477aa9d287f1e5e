/*
 * Shows search results for the song name passed as the "searchSongName" extra in a gallery-style
 * Banner and plays a tapped item's source link as a preview of at most 30 seconds. onCreate styles
 * the bars, binds views with ButterKnife and initialises the player before initView reads the
 * extras. initData then starts the search and sizes the banner. A successful search feeds the
 * adapter and banner and stores the first result with the search term through DBUtil. playMusic
 * keeps the adapter's playing marker in step with the player through its state callbacks.
 * onDestroy releases both players.
 */
package com.bramenix.cutmusic2.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.bramenix.cutmusic2.App;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.adapter.ImageAdapter;
import com.bramenix.cutmusic2.base.system.StatusBarUtil;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.bramenix.cutmusic2.request.RequestGetMusic;
import com.bramenix.cutmusic2.util.DBUtil;
import com.bramenix.cutmusic2.util.MediaPlayerUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class SongActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.table_back)
    ImageView table_back;
    private ImageAdapter adapter;
    private List<VideoInfoBean> videoInfoList = new ArrayList<>();
    private String bs,searchSongName;
    private String TAG=SongActivity.class.getSimpleName();
    private LinearLayout.LayoutParams bannerParams;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.zhun)
    TextView zhun;
    @BindView(R.id.no_zhun)
    TextView no_zhun;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.back).statusBarColor(R.color.white).autoDarkModeEnable(true).init();

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            //显示返回按钮
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Must run before ButterKnife.bind, which looks its views up in this content view.
        setContentView(R.layout.activity_song);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        // Binding has to happen before initView, because initView calls a method on table_back.
        ButterKnife.bind(this);
        //初始化音乐播放器
        mediaPlayerUtil.init();
        initView();
    }

    private void initView(){
        promptDialog = new PromptDialog(this);
        table_back.setOnClickListener(this);
        bs=getIntent().getStringExtra("bs");
        searchSongName=getIntent().getStringExtra("searchSongName");
        initData();
    }

    /**
     * The annotation routes zhun and no_zhun here through the binding class, while table_back is
     * wired manually in initView. Both feedback buttons only show the same success prompt.
     */
    @OnClick({R.id.zhun, R.id.no_zhun})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.table_back:
                supportFinishAfterTransition();
                break;
            case R.id.zhun:
                promptDialog.showSuccess("反馈成功");
                break;
            case R.id.no_zhun:
                promptDialog.showSuccess("反馈成功");
                break;
        }
    }

    private void initData() {
        // With an empty or missing name, no request is made and the banner keeps its empty list.
        if (!StringUtils.isEmpty(searchSongName)){
            searchSongList(searchSongName);
        }
        adapter = new ImageAdapter(this, videoInfoList);
        // The banner is half the display height in pixels; for example, a 2400 px display gives
        // 1200.
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int bannerHeight = screenHeight / 2;
        bannerParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        bannerParams.height = bannerHeight;
        banner.setLayoutParams(bannerParams);
        // Auto-looping is off, and 30 and 30 are passed as the gallery spacing arguments.
        banner.setAdapter(adapter).isAutoLoop(false)
                .setBannerGalleryEffect(30, 30);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Position indexes videoInfoList. Items without a source link ignore taps.
                if (!StringUtils.isEmpty(videoInfoList.get(position).getSourceLink())) {
                    playMusic(videoInfoList.get(position).getSourceLink(),position);
                }
            }
        });
    }

    private MediaPlayer mp = new MediaPlayer();
    private MediaPlayerUtil mediaPlayerUtil = new MediaPlayerUtil();

    /**
     * 播放多媒体音乐
     *
     * @param audioPath
     */
    private void playMusic(String audioPath,int pos) {
        // Acts as a toggle for the whole player, not per item. If any item is playing, a tap on
        // any item stops playback and clears the marker for the tapped position.
        if (mediaPlayerUtil.isPlay()) {
            Log.d(TAG, "playMusic:正在播放");
            //点击了暂停键
            mediaPlayerUtil.stop(); //停止
            adapter.setPos(pos,false);
        } else {
            adapter.setPos(pos,true);
            // A new listener is set on each start, so every callback clears the marker for the
            // position that began this playback.
            mediaPlayerUtil.setOnMediaStateListener(new MediaPlayerUtil.OnMediaStateListener() {
                @Override
                public void onPrepared() {
                    mediaPlayerUtil.start();
                }

                @Override
                public void onSeekUpdate(int currentSeek) {
                    // 30*1000 is 30000 ms. Once the reported position passes it, playback stops
                    // and the marker is cleared.
                    if (currentSeek>30*1000) {
                        mediaPlayerUtil.stop();
                        ToastUtils.showShort("当前歌曲只提供30秒试听");
                        adapter.setPos(pos,false);
                    }
                }


                @Override
                public void onCompletion() {
                    mediaPlayerUtil.stop();
                    adapter.setPos(pos,false);
                }

                @Override
                public boolean onError() {
                    // On a player error, the player is reset and the marker is cleared.
                    mediaPlayerUtil.reset();
                    adapter.setPos(pos,false);
                    return true;
                }
            });
            try {
                // Only prepares the source; playback begins in onPrepared. If prepare throws, the
                // marker set above is cleared again.
                mediaPlayerUtil.prepare(audioPath);
            } catch (IOException e) {
                e.printStackTrace();
                adapter.setPos(pos,false);
            }
        }
    }

    //让音乐在退出的时候停止播放
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops mediaPlayerUtil and releases the separate mp instance.
        mediaPlayerUtil.onDestroy();
        mp.release();
    }

    public void searchSongList(String songName) {
        try {
            promptDialog.showLoading("加载中...");
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setSearchVal(songName);
            // Asks for page 1 with 30 results per page; both values are sent as strings.
            reqVideoBean.setPageSize("30");
            reqVideoBean.setPageIndex("1");
            RequestGetMusic.getSongData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG 网络错误:"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG, "返回:"+response);
                    // The adapter changes only when the body passes isSuccess, parses to non-null,
                    // has code "0" and carries a non-null rows list.
                    if (ResponseUtils.isSuccess(response)) {
                        RespVideoBean respInfo = new Gson().fromJson(response, RespVideoBean.class);
                        if (respInfo != null) {
                            if ("0".equals(respInfo.getCode())) {
                                if (respInfo.getRows() != null) {
                                    adapter.updateData(respInfo.getRows());
                                    banner.setDatas(videoInfoList);
                                    if (!respInfo.getRows().isEmpty()) {
                                        // Stores only the first row, tagged with the
                                        // searchSongName field rather than the songName parameter,
                                        // and only when at least one row came back.
                                        DBUtil.addCollect(App.getDaoSession(),respInfo.getRows().get(0),searchSongName);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while building or sending the request also remove the loading
            // prompt.
            promptDialog.dismiss();
        }
    }
}
