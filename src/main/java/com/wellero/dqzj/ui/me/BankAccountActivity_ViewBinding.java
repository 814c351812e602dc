/*
 * Butter Knife binding for BankAccountActivity: the constructor finds the two input fields and the
 * bank label, attaches debounced click listeners that call expand and doCommit, and loads the
 * title string into strTitle. The one-argument form searches the window's decor view, so the
 * activity's layout must already be set. unbind nulls the view fields and detaches both listeners,
 * and a second call throws.
 */
package com.wellero.dqzj.ui.me;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiang.common.widget.EditTextWithDelete;
import com.wellero.dqzj.R;

public class BankAccountActivity_ViewBinding implements Unbinder {
  private BankAccountActivity target;

  private View imgSpreadView;

  private View btnCommitView;

  @UiThread
  public BankAccountActivity_ViewBinding(BankAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAccountActivity_ViewBinding(final BankAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or has another type;
    // the quoted text names the field in that message.
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditTextWithDelete.class);
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", EditTextWithDelete.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBankName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_spread, "method 'expand'");
    imgSpreadView = view;
    // The debouncing listener drops extra taps that arrive right after one click, so a fast double
    // tap cannot open the dialog or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expand();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'doCommit'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCommit();
      }
    });

    Context context = source.getContext();
    target.strTitle = context.getResources().getString(R.string.title_modify_bank);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccountActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so only the first unbind gets past
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAccount = null;
    target.edtNumber = null;
    target.tvBankName = null;

    // Listeners are removed so the views no longer reach back into the activity once it is
    // unbound.
    imgSpreadView.setOnClickListener(null);
    imgSpreadView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
