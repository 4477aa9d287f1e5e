/*
 * Resolves the single list_video id through PlainBinding.views, which puts that view in slot 1 for
 * the parent constructor.
 */
package com.bramenix.cutmusic2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bramenix.cutmusic2.R;

public class FragmentYujianBindingImpl extends FragmentYujianBinding {

  public FragmentYujianBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, views(bindingComponent, root, R.id.list_video));
  }
}
