/*
 * Shows the liked tracks, or the downloaded tracks when the intent's download extra is true; both
 * are read once from the greenDAO session in onCreate. MusicListAdapter draws each RecordBean as a
 * name and singer row. A tap opens an options sheet with the row's item, its current position and
 * the adapter, which offers doRemove to drop a row. DownLoadMusicAdapter reuses these rows and
 * only swaps the sheet through the open hook.
 */
package com.bramenix.cutmusic2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramenix.cutmusic2.App;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.adapter.DownLoadMusicAdapter;
import com.bramenix.cutmusic2.base.system.StatusBarUtil;
import com.bramenix.cutmusic2.databinding.MyLikeMusicBinding;
import com.bramenix.cutmusic2.dialog.MyLikeMusicBottomSheet;
import com.bramenix.cutmusic2.entity.RecordBean;
import com.bramenix.cutmusic2.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Liked tracks, newest first; with the extra "download" set, the downloaded tracks instead.
 */
public class MyLikeMusicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLikeMusicBinding binding = DataBindingUtil.setContentView(this, R.layout.my_like_music);
        binding.setActivity(this);
        StatusBarUtil.setMyBarHeight(binding.myTopbar, this);
        binding.listMusic.setLayoutManager(new LinearLayoutManager(this));
        // Defaults to false, so an intent without the extra shows liked tracks.
        if (getIntent().getBooleanExtra("download", false)) {
            ((TextView) binding.getRoot().findViewWithTag("title")).setText("我的下载");
            // Only this branch retitles the page, through the view tagged title.
            binding.listMusic.setAdapter(new DownLoadMusicAdapter(this, DBUtil.getAllDownLoad(App.getDaoSession())));
        } else {
            binding.listMusic.setAdapter(new MusicListAdapter(this, DBUtil.getAllCollect(App.getDaoSession())));
        }
    }

    /**
     * Rows of name and singer; a tap opens the track's options sheet.
     */
    public static class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        protected final Activity activity;
        /**
         * The rows live in this list of the adapter's own, so removals here leave the query's list
         * unchanged.
         */
        private final List<RecordBean> data = new ArrayList<>();

        // DBUtil answers null on a query error: the list then stays empty.
        public MusicListAdapter(Activity activity, List<RecordBean> list) {
            this.activity = activity;
            if (list != null) data.addAll(list);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous ViewHolder subclass, since RecyclerView.ViewHolder is abstract; rows
            // look up their views on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_music, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecordBean item = data.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_music_name)).setText(item.getMusicname());
            ((TextView) holder.itemView.findViewById(R.id.item_music_singer)).setText(item.getSinger());
            // The position is read at tap time, so rows below a removed one still pass their own.
            holder.itemView.setOnClickListener(v -> open(item, holder.getAdapterPosition()));
        }

        /**
         * Override hook: a subclass chooses which sheet a tap opens, and gets the protected
         * activity and this adapter to build it.
         */
        protected void open(RecordBean item, int position) {
            new MyLikeMusicBottomSheet(activity, this).set(item, position).show();
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * The cast makes List.remove(int) remove by index; the Integer itself would pick
         * remove(Object) and look for an equal element instead. notifyItemRemoved then updates
         * only that row, and an index out of range throws.
         */
        public void doRemove(Integer index) {
            data.remove((int) index);
            notifyItemRemoved(index);
        }
    }
}
