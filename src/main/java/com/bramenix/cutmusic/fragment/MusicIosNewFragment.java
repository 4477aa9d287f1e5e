/*
 * Shows a scrolling list of KuYin music tracks with a child player bar below it. onCreateView
 * inflates the layout and wires the list adapter and the search and yujian buttons. onViewCreated
 * then places the player fragment and fetches the first page of tracks, and the callback hands the
 * tracks to the adapter. Each row, bound by bindItem, shares the single player field: a tap plays
 * the track with the cover Glide has shown, and the more button opens an info sheet that is given
 * that player's pause.
 */
package com.bramenix.cutmusic.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bramenix.cutmusic.bean.KuYinMusicBean;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.activity.MainActivity;
import com.bramenix.cutmusic2.activity.MusicActivity;
import com.bramenix.cutmusic2.constants.Constants;
import com.bramenix.cutmusic2.databinding.FragmentMusicIosNewBinding;
import com.bramenix.cutmusic2.dialog.MusicInfoBottomSheet;
import com.bramenix.cutmusic2.fragment.MusicPlayerFragment;
import com.bramenix.cutmusic2.fragment.PagedFragment;
import com.bramenix.cutmusic2.widget.ItemAdapter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Music page: the KuYin music list with the player bar below it. A track plays in the bar, and
 * its "more" button opens the track's info sheet.
 */
public class MusicIosNewFragment extends PagedFragment {
    private static final String TAG = "MusicIosNewFragment";
    private FragmentMusicIosNewBinding binding;
    /**
     * One player instance lives as long as the fragment; every row's click handler plays through
     * it, and onViewCreated places it into player_container.
     */
    private final MusicPlayerFragment player = new MusicPlayerFragment();
    /**
     * bindItem runs for each row with that row's view; its click handler reads binding, which
     * onCreateView has set before any row can be tapped.
     */
    private final ItemAdapter<KuYinMusicBean.MusicBean> adapter = new ItemAdapter<>(R.layout.item_track, this::bindItem);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_music_ios_new, container, false);
        binding.listMusic.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listMusic.setAdapter(adapter);
        binding.textSearch.setOnClickListener(v -> startActivity(new Intent(getActivity(), MusicActivity.class)));
        // Casts the host activity, so this button needs the fragment to sit inside MainActivity.
        binding.btYujian.setOnClickListener(v -> ((MainActivity) getActivity()).toYujian());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getChildFragmentManager().beginTransaction().replace(R.id.player_container, player).commit();
        // Requests page 0 only; nothing here asks for later pages.
        OkHttpUtils.get().url(Constants.musicListUrl(0)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "music list: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Parses the whole body as KuYinMusicBean; the adapter gets getData's value, which
                // is null when the body has no data field.
                adapter.set(new Gson().fromJson(response, KuYinMusicBean.class).getData());
            }
        });
    }

    private void bindItem(View view, KuYinMusicBean.MusicBean music) {
        ((TextView) view.findViewById(R.id.text_title)).setText(music.getTitle());
        ((TextView) view.findViewById(R.id.text_singer)).setText(music.getSinger());
        ImageView cover = view.findViewById(R.id.img_cover);
        Glide.with(view).load(music.getImgurl()).into(cover);
        view.setOnClickListener(v -> {
            // The cover is read at tap time, so a tap before Glide finishes passes a null bitmap.
            player.play(music, coverOf(cover));
            player.updateBlurBg(binding.listMusic);
        });
        view.findViewById(R.id.bt_more).setOnClickListener(v ->
                new MusicInfoBottomSheet(requireActivity()).set(music, coverOf(cover), player::pause).show());
    }

    /**
     * The cover Glide has shown, or null while it loads.
     */
    private static Bitmap coverOf(ImageView cover) {
        Drawable drawable = cover.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
