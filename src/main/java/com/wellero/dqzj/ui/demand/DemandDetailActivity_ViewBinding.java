/*
 * Connects DemandDetailActivity to its layout. The two-argument constructor looks up each view by
 * id under a root view and stores it in the activity's matching field. For six of those views it
 * also installs a click listener that forwards to an activity method. The one-argument constructor
 * uses the window's decor view as that root, so the activity's content view must already be set.
 * The clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after it has nulled every activity field. unbind may run only once; a second call
 * throws.
 */
package com.wellero.dqzj.ui.demand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiang.common.base.irecyclerview.IRecyclerView;
import com.wellero.dqzj.R;

public class DemandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; a null here means the binding has already
   * been released.
   */
  private DemandDetailActivity target;

  /**
   * Each of these view fields keeps one click target, so unbind can remove its listener after the
   * activity's own fields are gone.
   */
  private View btnTochatView;

  private View lyFoldView;

  private View lyCommentInputView;

  private View lyCommentView;

  private View lyEvaluationView;

  /**
   * Unlike the other five click views, tv_toall has no field on the activity, so this reference is
   * the only handle to it.
   */
  private View tvToallView;

  @UiThread
  public DemandDetailActivity_ViewBinding(DemandDetailActivity target) {
    // Delegates with the window's decor view, which contains the whole layout, as the root to
    // search under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandDetailActivity_ViewBinding(final DemandDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // under source or the view has a different type. A layout without any of these ids therefore
    // fails here rather than later through a null field.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLabelTwoL = Utils.findRequiredViewAsType(source, R.id.tv_label_twoL, "field 'tvLabelTwoL'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvContent'", TextView.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
    target.irvDetail = Utils.findRequiredViewAsType(source, R.id.irv_detail, "field 'irvDetail'", IRecyclerView.class);
    // A view that is both a field and a click target is fetched once as a plain View and then
    // cast, so the listener goes on the same instance the field holds. The description names both
    // the field and the method so that either use appears in the error.
    view = Utils.findRequiredView(source, R.id.btn_tochat, "field 'btnTochat' and method 'toChat'");
    target.btnTochat = Utils.castView(view, R.id.btn_tochat, "field 'btnTochat'", Button.class);
    btnTochatView = view;
    // DebouncingOnClickListener ignores a tap that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap reaches toChat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChat();
      }
    });
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_fold, "field 'lyFold' and method 'fold'");
    target.lyFold = Utils.castView(view, R.id.ly_fold, "field 'lyFold'", LinearLayout.class);
    lyFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fold();
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_comment_input, "field 'lyInput' and method 'showInput'");
    target.lyInput = Utils.castView(view, R.id.ly_comment_input, "field 'lyInput'", LinearLayout.class);
    lyCommentInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInput();
      }
    });
    target.lineBlueComment = Utils.findRequiredViewAsType(source, R.id.line_blue_comment, "field 'lineBlueComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_comment, "field 'lyComment' and method 'showComment'");
    target.lyComment = Utils.castView(view, R.id.ly_comment, "field 'lyComment'", LinearLayout.class);
    lyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showComment();
      }
    });
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    target.lineBlueEvaluation = Utils.findRequiredViewAsType(source, R.id.line_blue_evaluation, "field 'lineBlueEvaluation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_evaluation, "field 'lyEvaluation' and method 'showEvaluation'");
    target.lyEvaluation = Utils.castView(view, R.id.ly_evaluation, "field 'lyEvaluation'", LinearLayout.class);
    lyEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEvaluation();
      }
    });
    target.irvDetailComment = Utils.findRequiredViewAsType(source, R.id.irv_detail_comment, "field 'irvDetailComment'", IRecyclerView.class);
    // Only a method is bound to this view, so the lookup error mentions toAll alone.
    view = Utils.findRequiredView(source, R.id.tv_toall, "method 'toAll'");
    tvToallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local and nulling the field first means a repeat call hits the exception
    // instead of touching views that were already cleared.
    DemandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references into its view tree.
    target.imgAvatar = null;
    target.tvCompanyName = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.imgBg = null;
    target.tvLabel = null;
    target.tvTime = null;
    target.tvLabelTwoL = null;
    target.tvContent = null;
    target.wb = null;
    target.irvDetail = null;
    target.btnTochat = null;
    target.rlDetail = null;
    target.flContent = null;
    target.lyFold = null;
    target.tvComment = null;
    target.lyInput = null;
    target.lineBlueComment = null;
    target.lyComment = null;
    target.tvEvaluation = null;
    target.lineBlueEvaluation = null;
    target.lyEvaluation = null;
    target.irvDetailComment = null;

    // Each anonymous listener captures the activity, so it is removed from its view before the
    // reference is dropped. Otherwise the view would keep the activity reachable.
    btnTochatView.setOnClickListener(null);
    btnTochatView = null;
    lyFoldView.setOnClickListener(null);
    lyFoldView = null;
    lyCommentInputView.setOnClickListener(null);
    lyCommentInputView = null;
    lyCommentView.setOnClickListener(null);
    lyCommentView = null;
    lyEvaluationView.setOnClickListener(null);
    lyEvaluationView = null;
    tvToallView.setOnClickListener(null);
    tvToallView = null;
  }
}
