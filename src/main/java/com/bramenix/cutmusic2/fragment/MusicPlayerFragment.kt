/*
 * Hosts a mini player that streams a track's audio URL through one MediaPlayer and shows its
 * title, cover and a blurred background. onCreateView binds the layout, creates the player once
 * and registers this fragment with PlayerBean. The play, pause, resume and pauseOrResume methods
 * must run after that, because they read binding. Each control method sets the play/pause icon to
 * match the player's state, and onDestroy stops and releases the player.
 */
package com.bramenix.cutmusic2.fragment

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bramenix.cutmusic.bean.KuYinMusicBean
import com.bramenix.cutmusic2.R
import com.bramenix.cutmusic2.activity.player.PlayerBean
import com.bramenix.cutmusic2.bean.ResponseUtils
import com.bramenix.cutmusic2.databinding.FragmentMusicPlayerBinding
import com.bramenix.cutmusic2.util.LoginUtils
import org.jetbrains.anko.imageResource

class MusicPlayerFragment : PagedFragment() {

    private var _binding: FragmentMusicPlayerBinding? = null
    /**
     * Throws if read before onCreateView has set _binding; nothing here clears it again.
     */
    val binding get() = _binding!!

    private var mediaPlayer: MediaPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.bind(
                inflater.inflate(R.layout.fragment_music_player, container, false))

        // The first view creation makes the player; a later one keeps it. onDestroy stops and
        // releases it.
        if (mediaPlayer == null) mediaPlayer = MediaPlayer()

        binding.frag = this
        PlayerBean.setPlayer(this)
        with(binding) {
            imgBlur.radius = 20
            imgBlur.scaleFactor = 3
        }

        return binding.root
    }

    /**
     * 判断是否显示播放器
     */
    fun isPlayerVisible() = binding.root.visibility == View.VISIBLE

    /**
     * 播放器可见时刷新毛玻璃效果
     */
    fun updateBlurBg(bgView: View) {
        if (isPlayerVisible()) {
            binding.imgBlur.refreshBG(bgView)
        }
    }

    fun pauseOrResume() {
        // A user who is not logged in gets the login flow, and playback is left as it was.
        if (!ResponseUtils.isLogin()) {
            LoginUtils(requireActivity()).authLogin()
            return
        }

        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            } else {
                it.start()
            }

            // The icon is chosen after the toggle from the player's new state: playing shows
            // pause, paused shows play.
            binding.btPauseResume.setImageResource(if (it.isPlaying) R.mipmap.pause else R.mipmap.play)
        }
    }

    fun pause() {
        mediaPlayer?.pause()
        binding.btPauseResume.setImageResource(R.mipmap.play)
    }

    fun resume() {
        mediaPlayer?.start()
        binding.btPauseResume.setImageResource(R.mipmap.pause)
    }

    /**
     * Shows the track and gives mediaPlayer its audio, which starts once prepared; the pause icon
     * shows then.
     */
    fun play(music: KuYinMusicBean.MusicBean, img: Bitmap?) {
        with(binding) {
            root.visibility = View.VISIBLE // 显示Fragment
            textMusicTitle.text = music.title
            imgMusicPic.setImageBitmap(img)
            mediaPlayer?.let {
                // Reset returns the player to idle, so a new source can be set even while an
                // earlier track is playing or still preparing.
                it.reset()
                it.setDataSource(music.audiourl)
                it.setOnPreparedListener { p ->
                    p.start()
                    btPauseResume.imageResource = R.mipmap.pause
                }
                // This call returns at once, and the listener above starts playback and switches
                // the icon when preparation finishes.
                it.prepareAsync()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.let {
            it.stop()
            it.release()
        }
    }
}
