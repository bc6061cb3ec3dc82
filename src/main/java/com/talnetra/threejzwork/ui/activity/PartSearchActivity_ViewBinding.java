/*
 * Wires PartSearchActivity's annotated fields to the views found under a given root view, and
 * sends taps on the close button to onViewClicked. unbind undoes this by clearing every field and
 * the click listener.
 */
package com.talnetra.threejzwork.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnetra.putorefresh.PullToBothLayout;
import com.talnetra.threejzwork.R;

public class PartSearchActivity_ViewBinding<T extends PartSearchActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards, which makes a second unbind throw.
   */
  protected T target;

  /**
   * The close view is kept so that unbind can remove its listener.
   */
  private View closeView;

  @UiThread
  public PartSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist under source; the quoted text names the field in the
    // error raised when it is missing.
    target.statusBarPlace = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'statusBarPlace'");
    target.recycle_1 = Utils.findRequiredViewAsType(source, R.id.recycle_1, "field 'recycle_1'", RecyclerView.class);
    target.recycle_2 = Utils.findRequiredViewAsType(source, R.id.recycle_2, "field 'recycle_2'", RecyclerView.class);
    target.ll_rm = Utils.findRequiredViewAsType(source, R.id.ll_rm, "field 'll_rm'", LinearLayout.class);
    target.pullToBothLayout = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullToBothLayout'", PullToBothLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.search_noData = Utils.findRequiredViewAsType(source, R.id.search_noData, "field 'search_noData'", ImageView.class);
    target.no_text = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'no_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener filters repeated clicks before onViewClicked, which also runs its
    // own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.statusBarPlace = null;
    target.recycle_1 = null;
    target.recycle_2 = null;
    target.ll_rm = null;
    target.pullToBothLayout = null;
    target.edit_search = null;
    target.search_noData = null;
    target.no_text = null;

    // The listener is removed so the view no longer calls the activity.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
