/*
 * Exposes the category list of the included class layout, cast from slot 1 of the views array;
 * FragmentRingtoneBinding reaches it through its ringtoneClass field.
 */
package com.bramenix.cutmusic2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutRingtoneClassBinding extends PlainBinding {
  @NonNull
  public final RecyclerView listClass;

  protected LayoutRingtoneClassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] views) {
    super(bindingComponent, root);
    this.listClass = (RecyclerView) views[1];
  }
}
