package com.bramenix.cutmusic2.activity.player;

import com.bramenix.cutmusic2.fragment.MusicPlayerFragment;

import java.lang.ref.WeakReference;

/**
 * Knows the player bar, which registers itself when its view is made.
 */
public class PlayerBean {
    private static WeakReference<MusicPlayerFragment> player = new WeakReference<>(null);

    public static void setPlayer(MusicPlayerFragment fragment) {
        player = new WeakReference<>(fragment);
    }

    /**
     * Does nothing when there is no bar or its fragment is no longer added.
     */
    public static void pause() {
        MusicPlayerFragment fragment = player.get();
        if (fragment != null && fragment.isAdded()) {
            fragment.pause();
        }
    }
}
