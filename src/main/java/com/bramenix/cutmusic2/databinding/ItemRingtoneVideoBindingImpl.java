/*
 * Passes the item's three ids to PlainBinding.views in slot order: img_cover to 1, text_title to
 * 2, text_singer to 3.
 */
package com.bramenix.cutmusic2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bramenix.cutmusic2.R;

public class ItemRingtoneVideoBindingImpl extends ItemRingtoneVideoBinding {

  public ItemRingtoneVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, views(bindingComponent, root, R.id.img_cover, R.id.text_title, R.id.text_singer));
  }
}
