/*
 * Butter Knife binding for MeFragment: the constructor takes the fragment and its inflated root
 * view, finds ten views by id into the fragment's fields, attaches a debounced listener that calls
 * toNotification, and loads the title string into strTitle. There is no one-argument form, because
 * a fragment has no window of its own to search. Other clicks on this screen are wired by the
 * fragment's init, not here. unbind clears the fields and the notification listener and throws if
 * called twice.
 */
package com.wellero.dqzj.ui.me;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellero.dqzj.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View lyMeNotifView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_me_label, "field 'tvLabel'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_me_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvAllOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_me_allorder_num, "field 'tvAllOrderNum'", TextView.class);
    target.tvCompleteness = Utils.findRequiredViewAsType(source, R.id.tv_item_completeness, "field 'tvCompleteness'", TextView.class);
    target.lyAllOrder = Utils.findRequiredViewAsType(source, R.id.ly_me_allorder, "field 'lyAllOrder'", LinearLayout.class);
    target.lyItemContainer = Utils.findRequiredViewAsType(source, R.id.ly_me_item, "field 'lyItemContainer'", LinearLayout.class);
    target.lyOrderBtn = Utils.findRequiredViewAsType(source, R.id.ly_order_btn, "field 'lyOrderBtn'", LinearLayout.class);
    // This assigns radioGroup, which init also looks up again from the root view before setting
    // its listener.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rb_me_container, "field 'radioGroup'", RadioGroup.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ly_me_notif, "method 'toNotification'");
    lyMeNotifView = view;
    // Only the notification row gets its listener here; debouncing drops an immediate second tap
    // so the list is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNotification();
      }
    });

    Context context = source.getContext();
    target.strTitle = context.getResources().getString(R.string.title_me);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // target is cleared before the fields, so any later unbind call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLabel = null;
    target.imgAvatar = null;
    target.tvAllOrderNum = null;
    target.tvCompleteness = null;
    target.lyAllOrder = null;
    target.lyItemContainer = null;
    target.lyOrderBtn = null;
    target.radioGroup = null;
    target.tvNew = null;

    // Detaching the listener ends the view's reference to the fragment after unbinding.
    lyMeNotifView.setOnClickListener(null);
    lyMeNotifView = null;
  }
}
