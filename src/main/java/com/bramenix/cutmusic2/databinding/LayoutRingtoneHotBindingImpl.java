/*
 * Hands text_class_name and list_ringtone to PlainBinding.views in that order, so they fill slots
 * 1 and 2 as the parent constructor expects.
 */
package com.bramenix.cutmusic2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bramenix.cutmusic2.R;

public class LayoutRingtoneHotBindingImpl extends LayoutRingtoneHotBinding {

  public LayoutRingtoneHotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, views(bindingComponent, root, R.id.text_class_name, R.id.list_ringtone));
  }
}
