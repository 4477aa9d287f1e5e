/*
 * Holds the cover image, title and singer views of one ringtone video item, cast from slots 1 to 3
 * of the array PlainBinding.views returns.
 */
package com.bramenix.cutmusic2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public abstract class ItemRingtoneVideoBinding extends PlainBinding {
  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSinger;

  protected ItemRingtoneVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] views) {
    super(bindingComponent, root);
    // If the subclass's id order changes, these casts throw ClassCastException.
    this.imgCover = (ImageView) views[1];
    this.textTitle = (TextView) views[2];
    this.textSinger = (TextView) views[3];
  }
}
