package com.talnetra.threejzwork.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnetra.threejzwork.R;

/**
 * Binds ed_phone and the three clickable texts of PartLoginActivity. Construction throws if any id
 * is missing from the layout.
 */
public class PartLoginActivity_ViewBinding<T extends PartLoginActivity> implements Unbinder {
  protected T target;

  private View view2131296744;

  private View view2131296737;

  private View view2131296757;

  @UiThread
  public PartLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    // All three clicks go to onViewClicked, which switches on the view id.
    view2131296744 = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131296744.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view2131296737 = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view2131296737.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view2131296757 = Utils.findRequiredView(source, R.id.tv_user, "method 'onViewClicked'");
    view2131296757.setOnClickListener(new DebouncingOnClickListener() {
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
    // Calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_phone = null;

    // Detaching the listeners drops the views' references to target before the fields are cleared.
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;

    this.target = null;
  }
}
