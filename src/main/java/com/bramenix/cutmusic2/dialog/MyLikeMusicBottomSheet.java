/*
 * Shows the action sheet for one liked track from the liked-music screen. Unlike deletes the like
 * by music URL, closes the sheet and removes the adapter row at the stored index. Set-ringtone
 * closes the sheet, pauses playback and opens a ringtone search for the track's name and singer.
 * Cancel only dismisses.
 */
package com.bramenix.cutmusic2.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bramenix.cutmusic2.App;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.activity.MyLikeMusicActivity;
import com.bramenix.cutmusic2.activity.player.PlayerBean;
import com.bramenix.cutmusic2.entity.RecordBean;
import com.bramenix.cutmusic2.util.DBUtil;

public class MyLikeMusicBottomSheet extends BottomSheetDialog {


    public static final String TAG = "MyLikeMusicBottomSheet";

    private final Activity activity;

    /**
     * Adapter position of the row, which doRemove receives when the like is removed.
     */
    private Integer index;

    private MyLikeMusicActivity.MusicListAdapter adapter;

    public MyLikeMusicBottomSheet(@NonNull Activity context, MyLikeMusicActivity.MusicListAdapter adapter) {
        super(context, R.style.BottomSheetDialog);
        this.activity = context;
        setContentView(R.layout.layout_mylike_bottom_sheet);
        this.adapter = adapter;
    }

    public MyLikeMusicBottomSheet set(RecordBean item, Integer index) {
        this.index = index;

        findViewById(R.id.bt_unlike).setOnClickListener(v -> {
            //取消喜欢
            DBUtil.deleteCollect(App.getDaoSession(), item.getMusicurl());
            dismiss();
            // Removes the row only after the database delete, so the list and the stored likes
            // stay in step.
            adapter.doRemove(index);
        });

        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());

        // Uses a click listener, unlike the download sheet, so it runs once per completed tap.
        findViewById(R.id.bt_set_ring).setOnClickListener(v -> {
            //设置铃声
            dismiss();
            PlayerBean.pause();
            RingtonePurchaseDialog ringtonePurchaseDialog = new RingtonePurchaseDialog(getContext());
            ringtonePurchaseDialog.searchRingtone(item.getMusicname(), item.getSinger());
            ringtonePurchaseDialog.show();
        });


        return this;
    }

}
