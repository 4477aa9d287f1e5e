/*
 * Implements the my_like_music binding by mapping the layout's views into four slots and wiring
 * the back button to the bound activity. A long bit mask records pending work under a lock on this
 * object. Bit 0x1 marks a new activity and bit 0x2 marks a full invalidation. executeBindings
 * takes and clears the mask, and it attaches the click listener only when 0x2 is set. The click
 * callback reads mActivity when the tap happens, so a later setActivity takes effect without
 * rebinding the listener.
 */
package com.bramenix.cutmusic2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramenix.cutmusic2.BR;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.activity.MyLikeMusicActivity;
import com.bramenix.cutmusic2.generated.callback.OnClickListener;

public class MyLikeMusicBindingImpl extends MyLikeMusicBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps views that have ids but no bindings to fixed slot indexes: top bar to 2, list to 3.
    // Slot 0 is the root and slot 1 is the back button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.my_topbar, 2);
    sViewsWithIds.put(R.id.list_music, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final android.view.View.OnClickListener mCallback10;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MyLikeMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are collected, and this count must match the highest slot index plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private  MyLikeMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot filled by mapBindings, for example slot 3 is the RecyclerView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[2]
        );
    // Clears the binding tags that were used to locate these views during mapping.
    this.btBack.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback10 = new OnClickListener(this, 1);
    // Sets the 0x2 flag so the first executeBindings attaches the click listener.
    invalidateAll();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces any pending 0x1 flag, which is harmless because no
        // view depends on it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the activity variable is known, and any other id returns false so the caller can report
    // it.
    if (BR.activity == variableId) {
      setActivity((MyLikeMusicActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable MyLikeMusicActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // Raises 0x1, which executeBindings does not act on for any view, but which still counts as
      // a pending binding.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The layout has no observable fields, so no change ever requests a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags inside the lock, so changes made while bindings run are kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bramenix.cutmusic2.activity.MyLikeMusicActivity activity = mActivity;
    // The listener is set only on invalidation, because it never changes with the activity value.
    if ((dirtyFlags & 0x2L) != 0) {

        this.btBack.setOnClickListener(mCallback10);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // activity != null
    boolean activityJavaLangObjectNull = false;
    // activity
    MyLikeMusicActivity activity = mActivity;
    // activity != null
    activityJavaLangObjectNull = (activity) != (null);
    // A tap before any activity is set does nothing.
    if (activityJavaLangObjectNull) {




      activity.onBackPressed();
    }
  }
}
