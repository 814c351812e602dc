/*
 * Binds PlanFragment's indicator and pager from the given root view and sets strTitle from
 * resources; findRequiredViewAsType throws if either id is missing or has another type. unbind
 * works once: it clears the held fragment first, so a second call throws, then nulls the two views
 * and leaves strTitle as it was.
 */
package com.wellero.dqzj.ui.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jiang.common.widget.viewpaper.ViewPagerIndicator;
import com.wellero.dqzj.R;

public class PlanFragment_ViewBinding implements Unbinder {
  private PlanFragment target;

  @UiThread
  public PlanFragment_ViewBinding(PlanFragment target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.vpi_plan, "field 'mIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_plan, "field 'mViewPager'", ViewPager.class);
    target.strTitle = source.getContext().getResources().getString(R.string.title_plan);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
