/*
 * Connects a SettingActivity to its layout. It looks up the two TextViews by id and attaches click
 * listeners that call the activity's five handler methods. It also loads the title string from
 * resources. Each clickable view is kept in a field so that unbind can remove its listener later.
 * unbind then clears these references and can run only once.
 */
package com.wellero.dqzj.ui.setting;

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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View lySettingAboutView;

  private View btnSettingLogoutView;

  private View lySettingClearCacheView;

  private View lySettingFeedbackView;

  private View lySettingCheckUpdateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent from the layout or the
    // view is not a TextView. The quoted description is only used in that error message.
    target.tvItemCache = Utils.findRequiredViewAsType(source, R.id.tv_item_cache, "field 'tvItemCache'", TextView.class);
    target.tvSettingNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_new_version, "field 'tvSettingNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_setting_about, "method 'toAboutUs'");
    lySettingAboutView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has finished
    // being handled, which keeps a double tap from opening two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_logout, "method 'doLogout'");
    btnSettingLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_setting_clear_cache, "method 'toClearCache'");
    lySettingClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_setting_feedback, "method 'toFeedBack'");
    lySettingFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_setting_check_update, "method 'toUpdate'");
    lySettingCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUpdate();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the source view's context, so the title is in place before the activity's init
    // uses it.
    target.strTitle = res.getString(R.string.title_setting);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemCache = null;
    target.tvSettingNewVersion = null;

    // Detaching each listener ensures the views no longer hold the anonymous classes that capture
    // the activity.
    lySettingAboutView.setOnClickListener(null);
    lySettingAboutView = null;
    btnSettingLogoutView.setOnClickListener(null);
    btnSettingLogoutView = null;
    lySettingClearCacheView.setOnClickListener(null);
    lySettingClearCacheView = null;
    lySettingFeedbackView.setOnClickListener(null);
    lySettingFeedbackView = null;
    lySettingCheckUpdateView.setOnClickListener(null);
    lySettingCheckUpdateView = null;
  }
}
