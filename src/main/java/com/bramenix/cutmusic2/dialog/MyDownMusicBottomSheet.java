/*
 * Shows the action sheet for one downloaded track, using the shared like-sheet layout with its
 * unlike button relabelled as delete. Delete removes the download record by music URL, closes the
 * sheet and tells the adapter to drop the row at the given index. Set-ringtone pauses playback and
 * opens a ringtone search for the record's name and singer.
 */
package com.bramenix.cutmusic2.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bramenix.cutmusic2.App;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.activity.player.PlayerBean;
import com.bramenix.cutmusic2.adapter.DownLoadMusicAdapter;
import com.bramenix.cutmusic2.entity.RecordBean;
import com.bramenix.cutmusic2.util.DBUtil;

public class MyDownMusicBottomSheet extends BottomSheetDialog {
    public static final String TAG = "MyLikeMusicBottomSheet";

    private final Activity activity;

    /**
     * Row position of the record in the adapter, and it must still match the row when delete is
     * tapped.
     */
    private Integer index;

    private DownLoadMusicAdapter  adapter;

    public MyDownMusicBottomSheet(@NonNull Activity context, DownLoadMusicAdapter adapter) {
        super(context, R.style.BottomSheetDialog);
        this.activity = context;
        setContentView(R.layout.layout_mylike_bottom_sheet);
        this.adapter=adapter;
    }

    public MyDownMusicBottomSheet set(RecordBean item, Integer index) {

        this.index = index;
        TextView cancelFav = findViewById(R.id.bt_unlike_txt);
        // Reuses the unlike button of the shared layout as the delete action.
        cancelFav.setText("删除");
        findViewById(R.id.bt_unlike).setOnClickListener(v -> {
             // The database row is removed before the list row, so the list never shows a track
             // whose record has been deleted.
             DBUtil.deleteDownLoad(App.getDaoSession(),item.getMusicurl());
            dismiss();
            adapter.doRemove(index);
        });

        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());

        // Handles the touch event directly and consumes it by returning true.
        findViewById(R.id.bt_set_ring).setOnTouchListener((view, motionEvent) -> {
            dismiss();
            // Playback is paused, then the ringtone search uses the record's name and singer.
            PlayerBean.pause();
            RingtonePurchaseDialog ringtonePurchaseDialog = new RingtonePurchaseDialog(getContext());
            ringtonePurchaseDialog.searchRingtone(item.getMusicname(), item.getSinger());
            ringtonePurchaseDialog.show();
            return true;
        });



        return this;
    }

}
