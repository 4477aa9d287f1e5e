/*
 * Exposes the video list of its layout, cast from slot 1 of the array PlainBinding.views returns;
 * slot 0 holds the root.
 */
package com.bramenix.cutmusic2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentYujianBinding extends PlainBinding {
  @NonNull
  public final RecyclerView listVideo;

  protected FragmentYujianBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] views) {
    super(bindingComponent, root);
    this.listVideo = (RecyclerView) views[1];
  }
}
