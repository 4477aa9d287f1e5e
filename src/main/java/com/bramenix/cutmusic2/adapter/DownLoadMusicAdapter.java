/*
 * Downloaded tracks list: the same rows and data handling as the liked list, except that a tap
 * opens the download sheet.
 */
package com.bramenix.cutmusic2.adapter;

import android.app.Activity;

import com.bramenix.cutmusic2.activity.MyLikeMusicActivity;
import com.bramenix.cutmusic2.dialog.MyDownMusicBottomSheet;
import com.bramenix.cutmusic2.entity.RecordBean;

import java.util.List;

/**
 * The downloaded tracks: the liked list's rows, opening the download options sheet.
 */
public class DownLoadMusicAdapter extends MyLikeMusicActivity.MusicListAdapter {

    public DownLoadMusicAdapter(Activity activity, List<RecordBean> list) {
        super(activity, list);
    }

    @Override
    protected void open(RecordBean item, int position) {
        // Same hand-off as the parent: the activity, this adapter, and the item with its tapped
        // position.
        new MyDownMusicBottomSheet(activity, this).set(item, position).show();
    }
}
