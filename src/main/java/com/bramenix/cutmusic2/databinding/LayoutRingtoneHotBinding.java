/*
 * Exposes the class-name label and the ringtone list of the included hot layout, cast from slots 1
 * and 2; FragmentRingtoneBinding holds this binding as ringtoneHot.
 */
package com.bramenix.cutmusic2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutRingtoneHotBinding extends PlainBinding {
  @NonNull
  public final TextView textClassName;

  @NonNull
  public final RecyclerView listRingtone;

  protected LayoutRingtoneHotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] views) {
    super(bindingComponent, root);
    this.textClassName = (TextView) views[1];
    this.listRingtone = (RecyclerView) views[2];
  }
}
