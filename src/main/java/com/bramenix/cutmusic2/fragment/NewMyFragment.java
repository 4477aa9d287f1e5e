/*
 * Builds the account page: a login area, a VIP label, counts of liked and downloaded items, and
 * buttons that open the matching screens. refresh reads login and VIP state from ResponseUtils and
 * both counts from the database through DBUtil, then writes them into the four views kept as
 * fields. It runs once when the view is made and again whenever the pager calls onPageResume, so
 * values changed elsewhere appear when the page is shown again.
 */
package com.bramenix.cutmusic2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramenix.cutmusic2.App;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.activity.MyLikeMusicActivity;
import com.bramenix.cutmusic2.activity.SetupActivity;
import com.bramenix.cutmusic2.activity.VipActivity;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.bramenix.cutmusic2.util.DBUtil;
import com.bramenix.cutmusic2.util.LoginUtils;

/**
 * My page: login and VIP state, the likes and downloads counts, and the entries to those lists,
 * VIP and settings. It refreshes each time it is shown.
 */
public class NewMyFragment extends PagedFragment {
    private TextView textName, textVip, btLike, btDownload;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_my, container, false);
        textName = view.findViewById(R.id.text_name);
        textVip = view.findViewById(R.id.text_vip);
        btLike = view.findViewById(R.id.bt_like);
        btDownload = view.findViewById(R.id.bt_download);
        view.findViewById(R.id.layout_login).setOnClickListener(v -> {
            // Only acts while logged out; a tap from a logged-in user does nothing here.
            if (!ResponseUtils.isLogin()) new LoginUtils(getActivity()).authLogin();
        });
        btLike.setOnClickListener(v -> startActivity(new Intent(getActivity(), MyLikeMusicActivity.class)));
        // Likes and downloads open the same activity; the boolean extra download set to true is
        // what selects the download list.
        btDownload.setOnClickListener(v -> startActivity(new Intent(getActivity(), MyLikeMusicActivity.class).putExtra("download", true)));
        view.findViewById(R.id.bt_vip).setOnClickListener(v -> startActivity(new Intent(getActivity(), VipActivity.class)));
        view.findViewById(R.id.bt_setup).setOnClickListener(v -> startActivity(new Intent(getActivity(), SetupActivity.class)));
        refresh();
        return view;
    }

    @Override
    public void onPageResume() {
        refresh();
    }

    /**
     * Skipped until the view exists: the pager may select this page before creating it.
     */
    private void refresh() {
        if (textName == null) return;
        String name = ResponseUtils.getUserName();
        // Three states: logged out shows the tap-to-log-in prompt, logged in with an empty name
        // shows a generic logged-in label, and otherwise the user's name is shown.
        textName.setText(!ResponseUtils.isLogin() ? "点击登录" : TextUtils.isEmpty(name) ? "已登录" : name);
        textVip.setText(ResponseUtils.isVipUser() ? "VIP会员" : "普通用户");
        btLike.setText("我的喜欢（" + DBUtil.countCollect(App.getDaoSession()) + "）");
        btDownload.setText("我的下载（" + DBUtil.countDownLoad(App.getDaoSession()) + "）");
    }
}
