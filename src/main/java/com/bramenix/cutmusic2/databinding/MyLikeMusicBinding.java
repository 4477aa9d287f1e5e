/*
 * Declares the data-binding class for the my_like_music layout, with public references to its back
 * button, music list and top bar and a bindable activity variable. The static inflate and bind
 * factories all resolve to the same layout resource and differ only in the parent, attach flag and
 * binding component they pass on. The concrete subclass supplies setActivity and applies the
 * bindings.
 */
package com.bramenix.cutmusic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.activity.MyLikeMusicActivity;

public abstract class MyLikeMusicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btBack;

  @NonNull
  public final RecyclerView listMusic;

  @NonNull
  public final View myTopbar;

  @Bindable
  protected MyLikeMusicActivity mActivity;

  protected MyLikeMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btBack, RecyclerView listMusic, View myTopbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBack = btBack;
    this.listMusic = listMusic;
    this.myTopbar = myTopbar;
  }

  /**
   * Implemented by the subclass, which stores the value in mActivity, marks it dirty and schedules
   * a rebind.
   */
  public abstract void setActivity(@Nullable MyLikeMusicActivity activity);

  @Nullable
  public MyLikeMusicActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static MyLikeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyLikeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic inflateInternal call creates the views from my_like_music and returns the typed
    // binding for them.
    return ViewDataBinding.<MyLikeMusicBinding>inflateInternal(inflater, R.layout.my_like_music, root, attachToRoot, component);
  }

  @NonNull
  public static MyLikeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyLikeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<MyLikeMusicBinding>inflateInternal(inflater, R.layout.my_like_music, null, false, component);
  }

  public static MyLikeMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyLikeMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to views that are already inflated, and expects the view to come from the
    // my_like_music layout.
    return (MyLikeMusicBinding)bind(component, view, R.layout.my_like_music);
  }
}
