/*
 * Feeds a banner of VideoInfoBean pages. Each page shows its cover through Glide, the title and
 * author, a play or pause icon, and an info link that opens a sheet for the item. setPos marks one
 * position as playing and redraws all pages, and updateData swaps the contents of the list passed
 * in at construction.
 */
package com.bramenix.cutmusic2.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.dialog.MusicInfoBottomSheet;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

/**
 * Banner pages of search results: cover, title and author, with a play mark on the playing item.
 * BannerAdapter copies its items: updateData refills the caller's list, which SongActivity reads on
 * a tap and hands to the banner's setDatas.
 */
public class ImageAdapter extends BannerAdapter<VideoInfoBean, ImageAdapter.Holder> {

    private final Context context;
    /**
     * The caller's list itself, kept so updateData can refill it in place.
     */
    private final List<VideoInfoBean> items;
    /**
     * -1 means no page is playing, since no position equals it.
     */
    private int playPos = -1;

    public ImageAdapter(Context context, List<VideoInfoBean> list) {
        super(list);
        this.context = context;
        this.items = list;
    }

    public void setPos(int pos, boolean playing) {
        // A false playing clears the mark whatever pos is; for example setPos(2, true) then
        // setPos(2, false) leaves playPos at -1.
        playPos = playing ? pos : -1;
        notifyDataSetChanged();
    }

    public void updateData(List<VideoInfoBean> list) {
        items.clear();
        // No notify call follows, so the banner shows the new items only once they are handed to
        // it again.
        items.addAll(list);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_banner, parent, false));
    }

    @Override
    public void onBindView(Holder holder, VideoInfoBean item, int position, int size) {
        Glide.with(context).load(item.getCoverImage()).centerCrop().into(holder.cover);
        holder.title.setText(item.getTitle());
        holder.author.setText(item.getAuthor());
        holder.play.setImageResource(position == playPos ? R.mipmap.pause : R.mipmap.play);
        // The cast needs the context given at construction to be an Activity.
        holder.info.setOnClickListener(v -> new MusicInfoBottomSheet((Activity) context).set(item).show());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover, play;
        final TextView title, author, info;

        Holder(@NonNull View view) {
            super(view);
            cover = view.findViewById(R.id.img_cover);
            play = view.findViewById(R.id.img_play);
            title = view.findViewById(R.id.text_title);
            author = view.findViewById(R.id.text_singer);
            info = view.findViewById(R.id.text_info);
        }
    }
}
