/*
 * Binds LoginActivity's views and clicks from a layout root. The constructor looks up each
 * required view, stores it in the activity's fields, and sets debouncing click listeners that call
 * doLogin, doSetPassword and toAgreement. The three clicked views are kept so that unbind can
 * detach their listeners. unbind clears the activity's fields and these listeners, and it may be
 * called only once.
 */
package com.wellero.dqzj.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiang.common.widget.EditTextWithDelete;
import com.wellero.dqzj.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View forgetPasswordView;

  private View agreementView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text only names the
    // field or method in that error.
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditTextWithDelete.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'doLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // double tap calls doLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    target.chkAgreement = Utils.findRequiredViewAsType(source, R.id.chk_agreement, "field 'chkAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'doSetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'toAgreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled first, so a second unbind finds null and throws instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAccount = null;
    target.edtPassword = null;
    target.btnLogin = null;
    target.chkAgreement = null;

    loginView.setOnClickListener(null);
    loginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
