/*
 * Exposes the player screen's pause/resume button, blurred background, cover image and title view,
 * plus the frag variable that the subclass stores and rebinds on. The views arrive already
 * resolved through the subclass constructor, and getFrag returns whatever setFrag last stored.
 */
package com.bramenix.cutmusic2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bramenix.cutmusic2.fragment.MusicPlayerFragment;
import com.bramenix.cutmusic2.widget.BlurImageView;

/**
 * Binding for the fragment_music_player layout; mFrag is the layout's frag variable.
 */
public abstract class FragmentMusicPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btPauseResume;

  @NonNull
  public final BlurImageView imgBlur;

  @NonNull
  public final ImageView imgMusicPic;

  @NonNull
  public final TextView textMusicTitle;

  @Bindable
  protected MusicPlayerFragment mFrag;

  protected FragmentMusicPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btPauseResume, BlurImageView imgBlur, ImageView imgMusicPic, TextView textMusicTitle) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btPauseResume = btPauseResume;
    this.imgBlur = imgBlur;
    this.imgMusicPic = imgMusicPic;
    this.textMusicTitle = textMusicTitle;
  }

  public abstract void setFrag(@Nullable MusicPlayerFragment frag);

  @Nullable
  public MusicPlayerFragment getFrag() {
    return mFrag;
  }
}
