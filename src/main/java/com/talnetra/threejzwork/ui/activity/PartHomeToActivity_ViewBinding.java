/*
 * Binds the activity's list, pull-to-refresh layout and text views from the inflated layout into
 * its fields, and sends taps on four row containers to the activity's onViewClicked. The
 * constructor does every lookup and listener hookup in one pass. unbind undoes both. Only the
 * target reference and the four clickable views are kept, so that their listeners can be removed
 * later. unbind may run once per binding, because a second call finds target null and throws.
 */
package com.talnetra.threejzwork.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnetra.putorefresh.PullToBothLayout;
import com.talnetra.threejzwork.R;

/**
 * Generic over the activity type so a subclass of PartHomeToActivity can reuse these bindings, as
 * long as the same view ids exist in its layout.
 */
public class PartHomeToActivity_ViewBinding<T extends PartHomeToActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach its click listener, which captures target.
   */
  private View lastView;

  private View zqView;

  private View highView;

  private View nearView;

  @UiThread
  public PartHomeToActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails at bind time when the id is missing or has a different view type.
    // The quoted text names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pullToBothLayout = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullToBothLayout'", PullToBothLayout.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.tvZq = Utils.findRequiredViewAsType(source, R.id.tv_zq, "field 'tvZq'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvNear = Utils.findRequiredViewAsType(source, R.id.tv_near, "field 'tvNear'", TextView.class);
    target.title_mid = Utils.findRequiredViewAsType(source, R.id.title_mid, "field 'title_mid'", TextView.class);
    target.line_1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line_1'", TextView.class);
    target.line_2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line_2'", TextView.class);
    target.line_3 = Utils.findRequiredViewAsType(source, R.id.line_3, "field 'line_3'", TextView.class);
    target.line_4 = Utils.findRequiredViewAsType(source, R.id.line_4, "field 'line_4'", TextView.class);
    // The description names the handler method so a missing ll_last view is reported against
    // onViewClicked.
    lastView = Utils.findRequiredView(source, R.id.ll_last, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled on the main thread.
    lastView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    zqView = Utils.findRequiredView(source, R.id.ll_zq, "method 'onViewClicked'");
    zqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    highView = Utils.findRequiredView(source, R.id.ll_high, "method 'onViewClicked'");
    highView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    nearView = Utils.findRequiredView(source, R.id.ll_near, "method 'onViewClicked'");
    nearView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A null target means unbind already ran, so a repeated call is rejected instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.pullToBothLayout = null;
    target.tvLast = null;
    target.tvZq = null;
    target.tvHigh = null;
    target.tvNear = null;
    target.title_mid = null;
    target.line_1 = null;
    target.line_2 = null;
    target.line_3 = null;
    target.line_4 = null;

    // Removing the listener breaks the view's link to the anonymous class and, through it, to the
    // activity.
    lastView.setOnClickListener(null);
    lastView = null;
    zqView.setOnClickListener(null);
    zqView = null;
    highView.setOnClickListener(null);
    highView = null;
    nearView.setOnClickListener(null);
    nearView = null;

    // Clearing target last is what makes a later unbind call throw.
    this.target = null;
  }
}
