/*
 * Attaches a SecurityActivity to its views. It finds the phone text view, stores it in the
 * activity and loads the title string. The change-phone and change-password rows get listeners
 * that drop rapid repeat clicks and call setPhone and setpassword. unbind clears the field and
 * both listeners and may run only once.
 */
package com.wellero.dqzj.ui.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellero.dqzj.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  private View modifyPhoneView;

  private View modifyPasswordView;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    // Throws if tv_phone is missing or is not a TextView.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    View view;
    // The local view is reused for both rows, while each row is kept in its own field so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.ly_modify_phone, "method 'setPhone'");
    modifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_modify_password, "method 'setpassword'");
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setpassword();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTitle = res.getString(R.string.title_security);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    // Removing the listeners drops their references to the activity.
    modifyPhoneView.setOnClickListener(null);
    modifyPhoneView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
  }
}
