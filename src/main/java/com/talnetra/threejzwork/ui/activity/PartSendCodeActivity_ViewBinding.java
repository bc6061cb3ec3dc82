/*
 * Binds PartSendCodeActivity's views. The constructor fills the target's editText and the four
 * edit_1..edit_4 TextViews from the source view, and sends clicks on the login, privacy and user
 * texts to target.onViewClicked. unbind clears those fields, removes the three listeners and drops
 * the target, and it can run only once. Each lookup requires its id in source with the given type.
 */
package com.talnetra.threejzwork.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnetra.threejzwork.R;

/**
 * Binds the code input, its four boxes and the three clickable texts of PartSendCodeActivity.
 */
public class PartSendCodeActivity_ViewBinding<T extends PartSendCodeActivity> implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View loginView;

  private View privacyView;

  private View userView;

  @UiThread
  public PartSendCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The view with id edit must be an EditText. The text names the field for the error raised
    // when it is missing.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    // edit_1 to edit_4 are bound only as TextViews, so code in the target sees only TextView
    // methods on them.
    target.edit_1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'edit_1'", TextView.class);
    target.edit_2 = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'edit_2'", TextView.class);
    target.edit_3 = Utils.findRequiredViewAsType(source, R.id.edit_3, "field 'edit_3'", TextView.class);
    target.edit_4 = Utils.findRequiredViewAsType(source, R.id.edit_4, "field 'edit_4'", TextView.class);
    loginView = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops clicks that follow too quickly, so one tap on login
    // calls onViewClicked once.
    loginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The login, privacy and user texts all share onViewClicked, which must tell them apart by
        // the clicked view's id.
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
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are nulled so it no longer holds the views after unbind.
    target.editText = null;
    target.edit_1 = null;
    target.edit_2 = null;
    target.edit_3 = null;
    target.edit_4 = null;

    // Each listener is removed before its reference is dropped, so the views stop calling the
    // target.
    loginView.setOnClickListener(null);
    loginView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    userView.setOnClickListener(null);
    userView = null;

    // Cleared last, after every field that depends on it.
    this.target = null;
  }
}
