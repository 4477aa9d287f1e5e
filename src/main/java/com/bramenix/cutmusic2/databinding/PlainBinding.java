package com.bramenix.cutmusic2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layouts hold no binding expressions: their views are only looked up,
 * so there is never anything to rebind.
 */
public abstract class PlainBinding extends ViewDataBinding {

  protected PlainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  /**
   * Slot 0 of the result is the root and slot i + 1 the view with ids[i].
   */
  protected static Object[] views(DataBindingComponent bindingComponent, View root, int... ids) {
    SparseIntArray viewsWithIds = new SparseIntArray();
    for (int i = 0; i < ids.length; i++) viewsWithIds.put(ids[i], i + 1);
    return mapBindings(bindingComponent, root, ids.length + 1, null, viewsWithIds);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
