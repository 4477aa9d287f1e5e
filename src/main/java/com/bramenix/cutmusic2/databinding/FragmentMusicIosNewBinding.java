/*
 * Holds the search text, the btYujian view and the music list of one inflated layout. All three
 * are cast out of the slot array that PlainBinding.views builds from the subclass's ids.
 */
package com.bramenix.cutmusic2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMusicIosNewBinding extends PlainBinding {
  @NonNull
  public final TextView textSearch;

  @NonNull
  public final TextView btYujian;

  @NonNull
  public final RecyclerView listMusic;

  protected FragmentMusicIosNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] views) {
    super(bindingComponent, root);
    // Slots 1 to 3 follow the order of the ids handed to views, so reordering those ids would cast
    // the wrong view.
    this.textSearch = (TextView) views[1];
    this.btYujian = (TextView) views[2];
    this.listMusic = (RecyclerView) views[3];
  }
}
