/*
 * Builds the player screen binding. The constructor maps the root, the tagged button and three
 * id'd views into five slots, then wires the click listener on a full rebind. Bits in mDirtyFlags
 * record what must be rebound: setFrag and invalidateAll set them and request a rebind, and
 * executeBindings takes and clears them under the same lock. The listener reads mFrag only at
 * click time, so replacing frag needs no rewiring.
 */
package com.bramenix.cutmusic2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bramenix.cutmusic2.BR;
import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.fragment.MusicPlayerFragment;
import com.bramenix.cutmusic2.generated.callback.OnClickListener;

/**
 * Clicks on btPauseResume come back through _internalCallbackOnClick, which reads the current
 * mFrag on each click.
 */
public class FragmentMusicPlayerBindingImpl extends FragmentMusicPlayerBinding implements OnClickListener.Listener {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root and slot 1 btPauseResume, found by its binding_1 tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_blur, 2);
    sViewsWithIds.put(R.id.img_music_pic, 3);
    sViewsWithIds.put(R.id.text_music_title, 4);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Starts with every bit set, so hasPendingBindings reports true from construction until the
   * first executeBindings, even before invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMusicPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentMusicPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.bramenix.cutmusic2.widget.BlurImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // Clearing the tag removes the binding_1 marker that mapBindings used to find this view.
    this.btPauseResume.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the root view to this binding so the binding can be found again from the view.
    setRootTag(root);
    // Id 1 comes back as sourceId in _internalCallbackOnClick; with a single callback it is not
    // checked there.
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 forces a full rebind and 0x1 marks the frag variable.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (BR.frag == variableId) {
      setFrag((MusicPlayerFragment) variable);
      return true;
    }
    // Any other variable id yields false, telling the caller this layout has no such variable.
    return false;
  }

  @Override
  public void setFrag(@Nullable MusicPlayerFragment Frag) {
    this.mFrag = Frag;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of the binding hear about the change first; the rebind that follows, with only bit
    // 0x1 set, changes no view.
    notifyPropertyChanged(BR.frag);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setFrag from another thread during binding sets
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The click reads mFrag when it happens, so only a full rebind attaches the listener.
    if ((dirtyFlags & 0x2L) != 0) {
        this.btPauseResume.setOnClickListener(mCallback1);
    }
  }

  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    MusicPlayerFragment frag = mFrag;
    // A click before frag is set does nothing.
    if (frag != null) {
      frag.pauseOrResume();
    }
  }
}
