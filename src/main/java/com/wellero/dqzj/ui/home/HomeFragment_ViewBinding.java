/*
 * Ties a HomeFragment to its inflated layout. The constructor looks up the carousel, scroll view
 * and list by id, stores them in the fragment's fields and loads the title string. It also routes
 * clicks on the "more" link to toMore through a listener that drops rapid repeat clicks. unbind
 * undoes the view fields and the listener and may run only once per binding.
 */
package com.wellero.dqzj.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiang.common.widget.flashview.FlashView;
import com.wellero.dqzj.R;
import com.wellero.dqzj.helper.nestedscrollview.MyNestedScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View moreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has the wrong type, so the
    // layout must contain all three views.
    target.flashView = Utils.findRequiredViewAsType(source, R.id.fv_home, "field 'flashView'", FlashView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'scrollView'", MyNestedScrollView.class);
    target.irvNote = Utils.findRequiredViewAsType(source, R.id.irv_home_note, "field 'irvNote'", RecyclerView.class);
    View view;
    // The link view is kept in moreView only so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'toMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMore();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTitle = res.getString(R.string.title_home);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashView = null;
    target.scrollView = null;
    target.irvNote = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
