/*
 * Connects a TaskDetailFragment to the views of its inflated layout and to its handler methods.
 * The constructor looks up each required view by id and writes it into the fragment's fields. It
 * also attaches listeners that forward clicks and the appeal checkbox's checked state to fragment
 * methods. Every view that carries a listener is also kept in a field here, so unbind can detach
 * it later. unbind reverses all of this, clearing the fragment's view fields and every listener,
 * and a binding can be unbound only once. The status views forward each click to one or more of
 * test1 to test5 in a fixed order.
 */
package com.wellero.dqzj.ui.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellero.dqzj.R;

public class TaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It becomes null in unbind, and that null is how a second
   * unbind call is detected.
   */
  private TaskDetailFragment target;

  /**
   * Views with listeners attached, held only so unbind can remove those listeners. chkAppeal and
   * every statu view have no matching field on the fragment, so these references are the only
   * handle to them.
   */
  private View btnConfirmView;
  private View btnSetAccountView;
  private View chkAppealView;
  private View statu0View;
  private View statu10View;
  private View statu20View;
  private View statu30_51View;
  private View statu30_52_100View;
  private View statu30_50_110_120View;
  private View statu30_50_110_130View;
  private View statu30_40View;
  private View statu30_50_60View;
  private View statu30_50_51_70View;
  private View statu30_50_52_70_100View;
  private View statu30_50_52_70_110_120View;
  private View statu30_50_52_70_110_130View;
  private View statu30_50_70_80View;
  private View statu30_50_70_90_100View;
  private View statu30_50_70_90_110_120View;
  private View statu30_50_70_90_110_130View;
  private View statu30_50_100View;
  private View statu30_80View;
  private View statu30_90_100View;
  private View statu30_90_110_120View;
  private View statu30_90_110_130View;

  /**
   * Must run on the main thread after the layout has been inflated into source. A missing id or a
   * wrong view type makes the lookup throw IllegalStateException, and the quoted description
   * string names the field or method in that error.
   */
  @UiThread
  public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call is a required lookup followed by a checked cast. The quoted
    // text is used only to build the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'mRecyclerView'", RecyclerView.class);
    target.lyAim = Utils.findRequiredViewAsType(source, R.id.ly_task_aim, "field 'lyAim'", LinearLayout.class);
    target.lyVerify = Utils.findRequiredViewAsType(source, R.id.ly_task_verify, "field 'lyVerify'", LinearLayout.class);
    target.tvVerifyDone = Utils.findRequiredViewAsType(source, R.id.tv_verify_done, "field 'tvVerifyDone'", TextView.class);
    target.tvVerifyResult = Utils.findRequiredViewAsType(source, R.id.tv_task_verify_result, "field 'tvVerifyResult'", TextView.class);
    target.lyVerifyStatus = Utils.findRequiredViewAsType(source, R.id.ly_task_verify_status, "field 'lyVerifyStatus'", LinearLayout.class);
    target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_verify_status, "field 'tvVerifyStatus'", TextView.class);
    // The class argument must match the view's real type in the layout: lyVerifyResult is a
    // RelativeLayout, while most ly views are LinearLayout. A type changed in the layout but not
    // here fails with IllegalStateException at bind time.
    target.lyVerifyResult = Utils.findRequiredViewAsType(source, R.id.ly_task_verify_result, "field 'lyVerifyResult'", RelativeLayout.class);
    target.lyVerifyBreakReason = Utils.findRequiredViewAsType(source, R.id.ly_task_break_reason, "field 'lyVerifyBreakReason'", LinearLayout.class);
    target.tvVerifyResultPay = Utils.findRequiredViewAsType(source, R.id.tv_task_verify_result_pay, "field 'tvVerifyResultPay'", TextView.class);
    target.tvVerifyTime = Utils.findRequiredViewAsType(source, R.id.tv_task_verify_time, "field 'tvVerifyTime'", TextView.class);
    target.lyVerifyFeedback = Utils.findRequiredViewAsType(source, R.id.ly_task_verify_feedback, "field 'lyVerifyFeedback'", LinearLayout.class);
    target.tvVerifyFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_task_verify_feedback_time, "field 'tvVerifyFeedbackTime'", TextView.class);
    target.lyAppeal = Utils.findRequiredViewAsType(source, R.id.ly_task_appeal, "field 'lyAppeal'", RelativeLayout.class);
    target.lyAppealDone = Utils.findRequiredViewAsType(source, R.id.ly_task_appeal_done, "field 'lyAppealDone'", LinearLayout.class);
    target.tvAppealDone = Utils.findRequiredViewAsType(source, R.id.tv_task_appeal_done, "field 'tvAppealDone'", TextView.class);
    target.lyAppealHandle = Utils.findRequiredViewAsType(source, R.id.ly_task_appeal_handle, "field 'lyAppealHandle'", LinearLayout.class);
    target.tvAppealHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_task_appeal_handle_time, "field 'tvAppealHandleTime'", TextView.class);
    target.edtAppeal = Utils.findRequiredViewAsType(source, R.id.edt_task_appeal, "field 'edtAppeal'", EditText.class);
    target.tvAppealStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_appeal_status, "field 'tvAppealStatus'", TextView.class);
    target.lyAppealResult = Utils.findRequiredViewAsType(source, R.id.ly_task_appeal_result, "field 'lyAppealResult'", RelativeLayout.class);
    target.lyAppealBreakReason = Utils.findRequiredViewAsType(source, R.id.ly_task_appeal_break_reason, "field 'lyAppealBreakReason'", LinearLayout.class);
    target.tvAppealResultStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_appeal_result_status, "field 'tvAppealResultStatus'", TextView.class);
    target.lyAppealResultContent = Utils.findRequiredViewAsType(source, R.id.ly_task_appeal_result_content, "field 'lyAppealResultContent'", LinearLayout.class);
    target.tvAppealResultContent = Utils.findRequiredViewAsType(source, R.id.tv_task_appeal_result_content, "field 'tvAppealResultContent'", TextView.class);
    target.lyEndding = Utils.findRequiredViewAsType(source, R.id.ly_task_endding, "field 'lyEndding'", LinearLayout.class);
    target.tvEnddingTime = Utils.findRequiredViewAsType(source, R.id.tv_task_endding_time, "field 'tvEnddingTime'", TextView.class);
    target.tvBreakReason = Utils.findRequiredViewAsType(source, R.id.tv_task_break_reason, "field 'tvBreakReason'", TextView.class);
    target.tvAppealBreakReason = Utils.findRequiredViewAsType(source, R.id.tv_task_appeal_break_reason, "field 'tvAppealBreakReason'", TextView.class);
    target.lyPaying = Utils.findRequiredViewAsType(source, R.id.ly_task_pay, "field 'lyPaying'", LinearLayout.class);
    target.lyPaid = Utils.findRequiredViewAsType(source, R.id.ly_task_paid, "field 'lyPaid'", LinearLayout.class);
    target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tv_task_paid, "field 'tvPaid'", TextView.class);
    target.tvPaidTime = Utils.findRequiredViewAsType(source, R.id.tv_task_paid_time, "field 'tvPaidTime'", TextView.class);
    // A view that is both a fragment field and a click target is looked up once with
    // findRequiredView and cast into the field with castView. It is then remembered in
    // btnConfirmView so unbind can reach its listener.
    View view = Utils.findRequiredView(source, R.id.btn_task_confirm, "field 'btnConfirm' and method 'doConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_task_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one. Only near-simultaneous repeats are filtered; ordinary
    // repeated taps still reach doConfirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doConfirm();
      }
    });
    target.tvAim = Utils.findRequiredViewAsType(source, R.id.tv_task_aim, "field 'tvAim'", TextView.class);
    target.lyAccount = Utils.findRequiredViewAsType(source, R.id.ly_task_account, "field 'lyAccount'", RelativeLayout.class);
    // The local variable view is reused for every listener view. Each value is copied into its own
    // field before the next reassignment, because unbind needs all of them.
    view = Utils.findRequiredView(source, R.id.btn_task_account_modify, "field 'btnSetAccount' and method 'doModify'");
    target.btnSetAccount = Utils.castView(view, R.id.btn_task_account_modify, "field 'btnSetAccount'", Button.class);
    btnSetAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doModify();
      }
    });
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_task_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_task_account_number, "field 'tvAccountNumber'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_task_bank_name, "field 'tvBankName'", TextView.class);
    // The appeal checkbox has no fragment field, so only its listener is bound. Every change of
    // checked state, including one made with setChecked from code, passes the new state straight
    // to doAppeal, so checking and then unchecking calls it twice.
    view = Utils.findRequiredView(source, R.id.chk_task_appeal, "method 'doAppeal'");
    chkAppealView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.doAppeal(p1);
      }
    });
    // statu_0, statu_10 and statu_20 share one handler shape. A click calls test5, test4, test3,
    // test1 and test2 in that order, all with the clicked view, and if one of them throws, the
    // later ones are not reached.
    view = Utils.findRequiredView(source, R.id.statu_0, "method 'test5', method 'test4', method 'test3', method 'test1', and method 'test2'");
    statu0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test5(p0);
        target.test4(p0);
        target.test3(p0);
        target.test1(p0);
        target.test2(p0);
      }
    });
    // Same five calls in the same order as statu_0.
    view = Utils.findRequiredView(source, R.id.statu_10, "method 'test5', method 'test4', method 'test3', method 'test1', and method 'test2'");
    statu10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test5(p0);
        target.test4(p0);
        target.test3(p0);
        target.test1(p0);
        target.test2(p0);
      }
    });
    // Last view with the full five-call sequence; the views after it call smaller subsets of the
    // same methods.
    view = Utils.findRequiredView(source, R.id.statu_20, "method 'test5', method 'test4', method 'test3', method 'test1', and method 'test2'");
    statu20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test5(p0);
        target.test4(p0);
        target.test3(p0);
        target.test1(p0);
        target.test2(p0);
      }
    });
    // statu_30_51 and statu_30_52_100 call test5 alone. Only these two and the five-call views
    // reach test5 without test1 following it.
    view = Utils.findRequiredView(source, R.id.statu_30_51, "method 'test5'");
    statu30_51View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test5(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statu_30_52_100, "method 'test5'");
    statu30_52_100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test5(p0);
      }
    });
    // statu_30_50_110_120 and statu_30_50_110_130 call test5 then test1, so one click runs both
    // with the same view argument.
    view = Utils.findRequiredView(source, R.id.statu_30_50_110_120, "method 'test5' and method 'test1'");
    statu30_50_110_120View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test5(p0);
        target.test1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statu_30_50_110_130, "method 'test5' and method 'test1'");
    statu30_50_110_130View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test5(p0);
        target.test1(p0);
      }
    });
    // Calls test4, test3 and test1, keeping the same relative order as the five-call views without
    // test5 and test2.
    view = Utils.findRequiredView(source, R.id.statu_30_40, "method 'test4', method 'test3', and method 'test1'");
    statu30_40View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test4(p0);
        target.test3(p0);
        target.test1(p0);
      }
    });
    // Calls test4 then test3 only.
    view = Utils.findRequiredView(source, R.id.statu_30_50_60, "method 'test4' and method 'test3'");
    statu30_50_60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test4(p0);
        target.test3(p0);
      }
    });
    // This view and the next three each call test4 alone.
    view = Utils.findRequiredView(source, R.id.statu_30_50_51_70, "method 'test4'");
    statu30_50_51_70View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test4(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statu_30_50_52_70_100, "method 'test4'");
    statu30_50_52_70_100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test4(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statu_30_50_52_70_110_120, "method 'test4'");
    statu30_50_52_70_110_120View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test4(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statu_30_50_52_70_110_130, "method 'test4'");
    statu30_50_52_70_110_130View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test4(p0);
      }
    });
    // This view and the next three each call test3 alone.
    view = Utils.findRequiredView(source, R.id.statu_30_50_70_80, "method 'test3'");
    statu30_50_70_80View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statu_30_50_70_90_100, "method 'test3'");
    statu30_50_70_90_100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statu_30_50_70_90_110_120, "method 'test3'");
    statu30_50_70_90_110_120View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statu_30_50_70_90_110_130, "method 'test3'");
    statu30_50_70_90_110_130View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test3(p0);
      }
    });
    // The only view that calls test1 by itself. Across the binding, test1 is also reached from
    // statu_0 to statu_20, the statu_30_50_110 pair and statu_30_40.
    view = Utils.findRequiredView(source, R.id.statu_30_50_100, "method 'test1'");
    statu30_50_100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test1(p0);
      }
    });
    // This view and the last three call test2 alone. Together with statu_0 to statu_20, they are
    // the only views that reach test2.
    view = Utils.findRequiredView(source, R.id.statu_30_80, "method 'test2'");
    statu30_80View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statu_30_90_100, "method 'test2'");
    statu30_90_100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statu_30_90_110_120, "method 'test2'");
    statu30_90_110_120View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statu_30_90_110_130, "method 'test2'");
    statu30_90_110_130View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the fragment outlive its view hierarchy without holding the
    // old views. Fragment code that touches these fields after unbind will see null.
    target.mRecyclerView = null;
    target.lyAim = null;
    target.lyVerify = null;
    target.tvVerifyDone = null;
    target.tvVerifyResult = null;
    target.lyVerifyStatus = null;
    target.tvVerifyStatus = null;
    target.lyVerifyResult = null;
    target.lyVerifyBreakReason = null;
    target.tvVerifyResultPay = null;
    target.tvVerifyTime = null;
    target.lyVerifyFeedback = null;
    target.tvVerifyFeedbackTime = null;
    target.lyAppeal = null;
    target.lyAppealDone = null;
    target.tvAppealDone = null;
    target.lyAppealHandle = null;
    target.tvAppealHandleTime = null;
    target.edtAppeal = null;
    target.tvAppealStatus = null;
    target.lyAppealResult = null;
    target.lyAppealBreakReason = null;
    target.tvAppealResultStatus = null;
    target.lyAppealResultContent = null;
    target.tvAppealResultContent = null;
    target.lyEndding = null;
    target.tvEnddingTime = null;
    target.tvBreakReason = null;
    target.tvAppealBreakReason = null;
    target.lyPaying = null;
    target.lyPaid = null;
    target.tvPaid = null;
    target.tvPaidTime = null;
    target.btnConfirm = null;
    target.tvAim = null;
    target.lyAccount = null;
    target.btnSetAccount = null;
    target.tvAccountName = null;
    target.tvAccountNumber = null;
    target.tvBankName = null;

    // Each anonymous listener holds the fragment, so leaving one attached would keep the fragment
    // reachable from any view that survives. Every listener view gets the same two steps: detach
    // the listener, then drop the reference.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnSetAccountView.setOnClickListener(null);
    btnSetAccountView = null;
    ((CompoundButton) chkAppealView).setOnCheckedChangeListener(null);
    chkAppealView = null;
    // These steps follow the constructor's order but do not depend on one another. A new listener
    // view can be added anywhere here, as long as both its listener and its field are cleared.
    statu0View.setOnClickListener(null);
    statu0View = null;
    statu10View.setOnClickListener(null);
    statu10View = null;
    statu20View.setOnClickListener(null);
    statu20View = null;
    statu30_51View.setOnClickListener(null);
    statu30_51View = null;
    statu30_52_100View.setOnClickListener(null);
    statu30_52_100View = null;
    statu30_50_110_120View.setOnClickListener(null);
    statu30_50_110_120View = null;
    statu30_50_110_130View.setOnClickListener(null);
    statu30_50_110_130View = null;
    statu30_40View.setOnClickListener(null);
    statu30_40View = null;
    statu30_50_60View.setOnClickListener(null);
    statu30_50_60View = null;
    statu30_50_51_70View.setOnClickListener(null);
    statu30_50_51_70View = null;
    statu30_50_52_70_100View.setOnClickListener(null);
    statu30_50_52_70_100View = null;
    statu30_50_52_70_110_120View.setOnClickListener(null);
    statu30_50_52_70_110_120View = null;
    statu30_50_52_70_110_130View.setOnClickListener(null);
    statu30_50_52_70_110_130View = null;
    statu30_50_70_80View.setOnClickListener(null);
    statu30_50_70_80View = null;
    statu30_50_70_90_100View.setOnClickListener(null);
    statu30_50_70_90_100View = null;
    statu30_50_70_90_110_120View.setOnClickListener(null);
    statu30_50_70_90_110_120View = null;
    statu30_50_70_90_110_130View.setOnClickListener(null);
    statu30_50_70_90_110_130View = null;
    statu30_50_100View.setOnClickListener(null);
    statu30_50_100View = null;
    statu30_80View.setOnClickListener(null);
    statu30_80View = null;
    statu30_90_100View.setOnClickListener(null);
    statu30_90_100View = null;
    statu30_90_110_120View.setOnClickListener(null);
    statu30_90_110_120View = null;
    statu30_90_110_130View.setOnClickListener(null);
    statu30_90_110_130View = null;
  }
}
