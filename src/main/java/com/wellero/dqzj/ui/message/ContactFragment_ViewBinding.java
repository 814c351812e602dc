/*
 * Wires ContactFragment's three clickable rows to its navigation methods and detaches them in
 * unbind. No field of the fragment is set. The row views are kept here only so unbind can clear
 * their listeners. It must be built from the fragment's inflated root view, and unbound once.
 */
package com.wellero.dqzj.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellero.dqzj.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Kept only for unbind, since the fragment has no field for these rows.
   */
  private View lyMyGroupView;

  private View lyContactCollectView;

  private View lyContactRobotView;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the method, when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.ly_my_group, "method 'toGroupList'");
    lyMyGroupView = view;
    // Debounced, so a fast double tap opens the group list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGroupList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_contact_collect, "method 'toCollectList'");
    lyContactCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollectList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_contact_robot, "method 'toRobotList'");
    lyContactRobotView = view;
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
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the rows from calling into the released fragment.
    lyMyGroupView.setOnClickListener(null);
    lyMyGroupView = null;
    lyContactCollectView.setOnClickListener(null);
    lyContactCollectView = null;
    lyContactRobotView.setOnClickListener(null);
    lyContactRobotView = null;
  }
}
