/*
 * Binds SetNewPhoneActvity's phone and code fields, the verify button and the countdown TimeButton
 * from a layout root. It wires debounced clicks to onVerfy and getVerify and fills strTitle from
 * the key_set_phone string resource. The two clicked views are kept so that unbind can detach
 * their listeners; unbind clears the activity's view fields and works only once.
 */
package com.wellero.dqzj.ui.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiang.common.widget.EditTextWithDelete;
import com.jiang.common.widget.TimeButton;
import com.wellero.dqzj.R;

public class SetNewPhoneActvity_ViewBinding implements Unbinder {
  private SetNewPhoneActvity target;

  private View verifyView;

  private View timeView;

  @UiThread
  public SetNewPhoneActvity_ViewBinding(final SetNewPhoneActvity target, View source) {
    this.target = target;

    View view;
    target.etwPhone = Utils.findRequiredViewAsType(source, R.id.etw_phone, "field 'etwPhone'", EditTextWithDelete.class);
    target.etwIdentiffying = Utils.findRequiredViewAsType(source, R.id.etw_identiffying, "field 'etwIdentiffying'", EditTextWithDelete.class);
    // One lookup serves both the field and the click method; castView checks that the view is a
    // Button and throws with the quoted name if it is not.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onVerfy'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerfy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbtn_time, "field 'tbtnTime' and method 'getVerify'");
    target.tbtnTime = Utils.castView(view, R.id.tbtn_time, "field 'tbtnTime'", TimeButton.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerify();
      }
    });

    // The string comes from the layout root's context, so it follows that context's resources and
    // locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strTitle = res.getString(R.string.key_set_phone);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPhoneActvity target = this.target;
    // Throws on a second call, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etwPhone = null;
    target.etwIdentiffying = null;
    target.btnVerify = null;
    target.tbtnTime = null;

    verifyView.setOnClickListener(null);
    verifyView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
