/*
 * Gives access to the bindings of the two layouts included in the ringtone screen, taken from
 * slots 1 and 2 of the array the subclass builds.
 */
package com.bramenix.cutmusic2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The two fields are the bindings of the included category and ringtone layouts.
 */
public abstract class FragmentRingtoneBinding extends PlainBinding {
  @NonNull
  public final LayoutRingtoneClassBinding ringtoneClass;

  @NonNull
  public final LayoutRingtoneHotBinding ringtoneHot;

  protected FragmentRingtoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] views) {
    super(bindingComponent, root);
    this.ringtoneClass = (LayoutRingtoneClassBinding) views[1];
    // Registers this binding as the child's container, so the child's rebind requests go through
    // this binding.
    setContainedBinding(this.ringtoneClass);
    this.ringtoneHot = (LayoutRingtoneHotBinding) views[2];
    setContainedBinding(this.ringtoneHot);
  }
}
