/*
 * Shows a MusicListFragment in music_fl below a styled top bar and handles login results. Request
 * 2457 with a non-empty resultKey stores the token, and then LoginUtils fetches the user info.
 */
package com.bramenix.cutmusic2.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.UMShareAPI;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.base.system.StatusBarUtil;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.bramenix.cutmusic2.fragment.MusicListFragment;
import com.bramenix.cutmusic2.util.LoginUtils;

public class MusicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        // The first onCreate puts a new list in music_fl; after a recreation the restored list
        // stays. The commit is allowed even after state is saved.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().replace(R.id.music_fl, new MusicListFragment()).commitAllowingStateLoss();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are passed on for every request code before the login check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Any exception from storing the token or fetching the user info is printed and does not
        // leave this method.
        if (requestCode == 2457) {
            if (data != null) {
                try {
                    String result = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(result)) {
                        ResponseUtils.setUserToken(result);
                        //获取用户信息
                        LoginUtils.getUserInfo();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
