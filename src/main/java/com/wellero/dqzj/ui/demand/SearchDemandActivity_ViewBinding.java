/*
 * Binds SearchDemandActivity's views. The constructor finds the result recycler and the search
 * field in the source view, and sends debounced clicks on the cancel button to onViewClicked.
 * unbind clears those fields and removes the click listener. The one-argument constructor searches
 * the window's decor view, so the layout must already be set when it runs.
 */
package com.wellero.dqzj.ui.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.wellero.dqzj.R;

public class SearchDemandActivity_ViewBinding implements Unbinder {
  private SearchDemandActivity target;

  private View cancelView;

  @UiThread
  public SearchDemandActivity_ViewBinding(SearchDemandActivity target) {
    // Uses the whole window as the place to look for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDemandActivity_ViewBinding(final SearchDemandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another view type, and the
    // message names the field.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.irv_demand, "field 'mRecycler'", IRecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search_cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDemandActivity target = this.target;
    // A second call to unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.edtSearch = null;

    // Removing the listener means the cancel button no longer holds a reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
