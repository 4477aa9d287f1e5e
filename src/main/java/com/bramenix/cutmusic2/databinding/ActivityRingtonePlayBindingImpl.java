package com.bramenix.cutmusic2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds only the root: no code reads this layout's views through the binding.
 */
public class ActivityRingtonePlayBindingImpl extends PlainBinding {

  public ActivityRingtonePlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
