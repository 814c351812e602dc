package com.wellero.dqzj.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellero.dqzj.R;

/**
 * Binds only click handlers for the three navigation rows. No fields are assigned.
 */
public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  private View view2131296693;

  private View view2131296652;

  private View view2131296653;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this row, naming the method it was meant for.
    view = Utils.findRequiredView(source, R.id.ly_my_group, "method 'toGroupList'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGroupList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_contact_collect, "method 'toCollectList'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollectList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_contact_robot, "method 'toRobotList'");
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRobotList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws. The target is cleared first so any re-entry fails too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes every click listener so the rows no longer reference the fragment.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
  }
}
