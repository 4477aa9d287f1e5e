/*
 * Shows a bottom sheet with the cover, title, artist and like button for either a video item or a
 * ringtone-search music item. Each set overload fills the same views and returns the sheet for
 * chaining, and it must be called after construction so the content view exists. For music items,
 * download and set-ringtone buttons dismiss the sheet first and then start their work. Likes are
 * stored through DBUtil keyed by the item's link, and downloads are saved under external storage's
 * Download folder. A per-device counter in SPUtils under MUSIC_DOWN_NUM limits downloads for
 * non-VIP users.
 */
package com.bramenix.cutmusic2.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.bramenix.cutmusic.bean.KuYinMusicBean;
import com.bramenix.cutmusic2.App;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.activity.ExchangeActivity;
import com.bramenix.cutmusic2.activity.VipActivity;
import com.bramenix.cutmusic2.activity.player.PlayerBean;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.bramenix.cutmusic2.util.DBUtil;
import com.bramenix.cutmusic2.util.DownloadUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zsxf.framework.bean.VideoInfoBean;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * The Activity is kept separately from getContext because popups and activity launches need a
 * window and an activity.
 */
public class MusicInfoBottomSheet extends BottomSheetDialog {

    public static final String TAG = "MusicInfoBottomSheet";

    private final Activity activity;

    /**
     * Holds the last read download count, and it is refreshed from SPUtils each time it is used.
     */
    private Integer balance=0;

    public MusicInfoBottomSheet(@NonNull Activity context) {
        // The content view is set here, so findViewById in the set methods finds the sheet's
        // views.
        super(context, R.style.BottomSheetDialog);
        this.activity = context;
        setContentView(R.layout.layout_bottom_sheet);
    }

    /**
     * Overload for a video item. The cover is loaded by Glide, and the like button likes and
     * unlikes the item by its source link.
     */
    public MusicInfoBottomSheet set(VideoInfoBean item) {

        ImageView imageView = findViewById(R.id.img_preview);
        Glide.with(getContext()).load(item.getCoverImage()).centerCrop().into(imageView);

        TextView textView = findViewById(R.id.text_title);
        TextView textView_singer=findViewById(R.id.text_singer);
        textView.setText(item.getTitle());
        textView_singer.setText(item.getAuthor());

        LikeButton likeButton = findViewById(R.id.like);
        // The initial like state comes from the database, keyed by the video's source link, the
        // same key unLiked deletes by.
        likeButton.setLiked(DBUtil.isCollect(App.getDaoSession(), item.getSourceLink()));
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                DBUtil.addCollect(App.getDaoSession(), item, item.getTitle());
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                DBUtil.deleteCollect(App.getDaoSession(), item.getSourceLink());
            }
        });

        return this;
    }

    /**
     * Music overload, where the caller supplies an already decoded cover bitmap and a Runnable
     * that this method does not call.
     */
    public MusicInfoBottomSheet set(KuYinMusicBean.MusicBean item, Bitmap bitmap, Runnable setRing) {

        ImageView imageView = findViewById(R.id.img_preview);
        imageView.setImageBitmap(bitmap);

        TextView textView = findViewById(R.id.text_title);
        TextView textView_singer = findViewById(R.id.text_singer);
        textView.setText(item.getTitle());
        textView_singer.setText(item.getSinger());

        findViewById(R.id.bt_download).setOnClickListener(v -> {
            // Dismisses before the download starts, so download results appear as toasts with no
            // sheet on screen.
            dismiss();
            downloadMusic(item);
        });

        findViewById(R.id.bt_set_ringtone).setOnClickListener(v -> {
            dismiss();
            RingtonePurchaseDialog ringtonePurchaseDialog = new RingtonePurchaseDialog(getContext());
            ringtonePurchaseDialog.searchRingtone(item.getTitle(), item.getSinger());
            ringtonePurchaseDialog.show();
            // Pauses the current player after the ringtone dialog is shown.
            PlayerBean.pause();
        });


        LikeButton likeButton = findViewById(R.id.like);

        // Music likes are keyed by the audio URL, so two items sharing a URL share one like state.
        likeButton.setLiked(DBUtil.isCollect(App.getDaoSession(), item.getAudiourl()));
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                DBUtil.addCollectMusic(App.getDaoSession(), item);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                DBUtil.deleteCollect(App.getDaoSession(), item.getAudiourl());
            }
        });

        return this;
    }

    private void searchFirst(String s) {
        RingtonePurchaseDialog ringtonePurchaseDialog = new RingtonePurchaseDialog(getContext());
        // Searches by a single string with no singer filter.
        ringtonePurchaseDialog.searchRingtone(s, null);
        ringtonePurchaseDialog.show();
    }

    /**
     * 判断是否有下载次数
     */
    private boolean checkDownBalance() {
        balance = SPUtils.getInstance().getInt("MUSIC_DOWN_NUM", 0);

        // Blocks only when the count is zero or less and the user is not VIP, so VIP users pass
        // even at zero.
        if (balance <= 0 && !ResponseUtils.isVipUser()) {

            View npView = LayoutInflater.from(activity).inflate(R.layout.popup_download_layout, null);

            PopupWindow npView_popWind = new PopupWindow(npView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            //设置触摸外侧关闭
            npView_popWind.setFocusable(true);
            // A background drawable is set so the outside-touch dismissal takes effect, and it is
            // fully transparent.
            npView_popWind.setBackgroundDrawable(new ColorDrawable(0x00000000));
            npView_popWind.setOutsideTouchable(true);
            // The decor view's root serves as the anchor, so the popup is centred over the whole
            // window.
            View parent = activity.getWindow().getDecorView().getRootView();
            npView.findViewById(R.id.openvip_btn).setOnClickListener(view -> {
                npView_popWind.dismiss();
                //开通会员
                Intent intent = new Intent(activity, VipActivity.class);
                activity.startActivity(intent);
            });

            //进入兑换界面
            npView.findViewById(R.id.exchange_btn).setOnTouchListener((view, motionEvent) -> {
                Intent intent = new Intent(activity, ExchangeActivity.class);
                activity.startActivity(intent);
                npView_popWind.dismiss();
                return true;
            });

            npView_popWind.showAtLocation(parent, Gravity.CENTER, 0, 0);
            // Returns false while the popup is showing, and the caller should not download.
            return false;
        }

        return true;
    }

    /**
     * 下载音乐
     */
    private void downloadMusic(KuYinMusicBean.MusicBean item) {


        // Files go to the public Download folder on primary external storage.
        String basePath = Environment.getExternalStorageDirectory().getPath() + "/Download";
        String name="";
        // Matches the last path segment's final extension, dot included. For example, title "Song"
        // with a URL ending ".../x.m4a" gives "Song.m4a", and a URL with no extension gives "Song.mp3".
        Pattern p = Pattern.compile("\\.([^./]+)$");

        Matcher m=p.matcher(item.getAudiourl());
        String title = item.getTitle();
        if(m.find()){
            // group() includes the dot, for example ".m4a", so no extra dot is added.
            name=title+m.group();
        } else {
            name=title+".mp3";
        }
        // Replaces slashes and backslashes so a title cannot create subfolders, for example
        // "A/B.mp3" becomes "A_B.mp3".
        name = name.replaceAll("[/\\\\]", "_");

        FileCallBack fileCallBack = new FileCallBack(basePath, name) {

            @Override
            public void onError(Call call, Exception e, int id) {

                // On failure the counter is left unchanged and no record is written.
                ToastUtils.showShort("下载失败，请重试。");


            }

            @Override
            public void onResponse(File file, int arg1) {

                // Re-reads the stored value, because the count may have changed while the download
                // ran.
                balance = SPUtils.getInstance().getInt("MUSIC_DOWN_NUM", 0);
                //减一下
                balance--;
                // Clamped at zero, so a VIP download at 0 gives -1 and stores 0.
                SPUtils.getInstance().put("MUSIC_DOWN_NUM", balance >= 0 ? balance : 0);
                // The local download record is written only after the file arrives.
                DBUtil.addDownLoadMusic(App.getDaoSession(),item);
                ToastUtils.showShort("已下载到本地");

            }

        };

        //文件下载
        DownloadUtils.download(item.getAudiourl(), activity, activity, fileCallBack);
    }

}
