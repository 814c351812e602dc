/*
 * Binds DemandListActivity's recycler field to irv_demand and routes debounced taps on ly_search
 * to toSearch. The one-argument constructor searches under the window's decor view. unbind nulls
 * the field, detaches the listener, and throws if it is called a second time.
 */
package com.wellero.dqzj.ui.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.wellero.dqzj.R;

public class DemandListActivity_ViewBinding implements Unbinder {
  private DemandListActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for this
   * view.
   */
  private View lySearchView;

  @UiThread
  public DemandListActivity_ViewBinding(DemandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandListActivity_ViewBinding(final DemandListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.irv_demand, "field 'mRecycler'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ly_search, "method 'toSearch'");
    lySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of running twice.
    this.target = null;

    target.mRecycler = null;

    lySearchView.setOnClickListener(null);
    lySearchView = null;
  }
}
