/*
 * Turns the two included layouts into their own binding objects through mapBindings and sIncludes,
 * placing them in the three-slot array the parent constructor reads.
 */
package com.bramenix.cutmusic2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramenix.cutmusic2.R;

public class FragmentRingtoneBindingImpl extends FragmentRingtoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // The root (slot 0) includes the two layouts, bound into slots 1 and 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Index 0 is the including root; names, slot numbers and layout ids are parallel arrays, so
    // slot 1 gets the category layout's binding and slot 2 the hot layout's.
    sIncludes.setIncludes(0,
        new String[] {"layout_ringtone_class", "layout_ringtone_hot"},
        new int[] {1, 2},
        new int[] {R.layout.layout_ringtone_class, R.layout.layout_ringtone_hot});
  }

  public FragmentRingtoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
  }
}
