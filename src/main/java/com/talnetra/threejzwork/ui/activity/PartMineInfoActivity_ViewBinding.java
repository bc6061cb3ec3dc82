/*
 * Binds PartMineInfoActivity's views. The constructor fills the target's circleImageView and
 * tv_name from the source view, and sends clicks on the confirm, head and name views to
 * target.onViewClicked. unbind undoes all of this once, clearing the fields, the listeners and its
 * own references. Each lookup requires its id to exist in source.
 */
package com.talnetra.threejzwork.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnetra.threejzwork.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the avatar and the name of PartMineInfoActivity and its three clickable rows.
 */
public class PartMineInfoActivity_ViewBinding<T extends PartMineInfoActivity> implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View confirmView;

  private View headView;

  private View nameView;

  @UiThread
  public PartMineInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The view must exist and be a CircleImageView. The text names the field for the error raised
    // when it is not.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'circleImageView'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    confirmView = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores clicks that follow too quickly, so a double tap
    // calls onViewClicked only once.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three views share onViewClicked, which tells them apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    headView = Utils.findRequiredView(source, R.id.rel_head, "method 'onViewClicked'");
    headView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    nameView = Utils.findRequiredView(source, R.id.rel_name, "method 'onViewClicked'");
    nameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleImageView = null;
    target.tv_name = null;

    // Removing the listeners stops the views from calling back into the target after unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;

    // Cleared last, after every field that depends on it.
    this.target = null;
  }
}
