/*
 * Binds the phone input into PartLoginActivity's field and sends taps on three text views to its
 * onViewClicked. unbind clears the field, detaches the listeners and nulls target. A second unbind
 * call throws because target is already null.
 */
package com.talnetra.threejzwork.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnetra.threejzwork.R;

public class PartLoginActivity_ViewBinding<T extends PartLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept, like the two views below, only so unbind can remove the listener that captures target.
   */
  private View shareView;

  private View privacyView;

  private View userView;

  @UiThread
  public PartLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails immediately if ed_phone is missing or is not an EditText.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    shareView = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    privacyView = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    privacyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    userView = Utils.findRequiredView(source, R.id.tv_user, "method 'onViewClicked'");
    userView.setOnClickListener(new DebouncingOnClickListener() {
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_phone = null;

    shareView.setOnClickListener(null);
    shareView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    userView.setOnClickListener(null);
    userView = null;

    this.target = null;
  }
}
