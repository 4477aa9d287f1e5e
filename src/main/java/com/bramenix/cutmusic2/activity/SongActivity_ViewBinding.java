/*
 * Binds SongActivity's annotated fields to views from a root view by id, and each lookup fails if
 * the view is missing or of the wrong type. It also wires zhun and no_zhun to target.onClick. It
 * keeps those two views so unbind can detach their listeners and null the target's fields; a
 * second unbind throws.
 */
package com.bramenix.cutmusic2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramenix.cutmusic2.R;
import com.youth.banner.Banner;

public class SongActivity_ViewBinding implements Unbinder {
  private SongActivity target;

  private View view7f09081d;

  private View view7f090633;

  public SongActivity_ViewBinding(SongActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SongActivity_ViewBinding(final SongActivity target, View source) {
    this.target = target;

    View view;
    target.table_back = Utils.findRequiredViewAsType(source, R.id.table_back, "field 'table_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhun, "field 'zhun' and method 'onClick'");
    target.zhun = Utils.castView(view, R.id.zhun, "field 'zhun'", TextView.class);
    // Keeps the zhun view so unbind can remove its listener later.
    view7f09081d = view;
    // DebouncingOnClickListener ignores taps that follow one another too quickly, then forwards
    // the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_zhun, "field 'no_zhun' and method 'onClick'");
    target.no_zhun = Utils.castView(view, R.id.no_zhun, "field 'no_zhun'", TextView.class);
    view7f090633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    SongActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table_back = null;
    target.zhun = null;
    target.no_zhun = null;
    target.banner = null;

    view7f09081d.setOnClickListener(null);
    view7f09081d = null;
    view7f090633.setOnClickListener(null);
    view7f090633 = null;
  }
}
